/*
 * Checks two validation rules. NonBlankStringValidator lets null and real text through, but throws
 * ValidatedRuleException with the invalid-input string id for whitespace-only text. RuleSet runs
 * its rules in order and lets the first failure escape.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException;

public class ValidatorTest {

    @Test
    public void aBlankAddressIsRejectedWithItsMessageButAMissingOneIsNot() {
        NonBlankStringValidator validator = new NonBlankStringValidator();
        validator.validate(null);
        validator.validate("12/3 Moo 4");
        try {
            validator.validate("   ");
            fail("a blank value passed");
        } catch (ValidatedRuleException e) {
            assertEquals(R.string.error_msg_invalid_input, e.getResId());
        }
    }

    @Test
    public void aRuleSetStopsAtTheFirstBrokenRule() {
        RuleSet<String> rules = new RuleSet<>();
        rules.getRules().add(value -> { if (value.isEmpty()) throw new ValidatedRuleException(1); });
        // This rule always throws with id 2, so catching id 1 proves that the second rule never
        // ran.
        rules.getRules().add(value -> { throw new ValidatedRuleException(2); });
        try {
            rules.validate("");
            fail("an empty value passed");
        } catch (ValidatedRuleException e) {
            assertEquals(1, e.getResId());
        }
    }
}
