package unnamed;

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;

/** A rule on an input: validate throws ValidatedRuleException (with the message's string id) when the value breaks it. */
public interface Validator<T> {
    void validate(T value) throws ValidatedRuleException;
}
