package unnamed

import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/** Rules checked together: validate runs each rule in turn and throws at the first one broken. */
open class RuleSet<T> {
    val rules: MutableList<Validator2<T>> = ArrayList()

    @Throws(ValidatedRuleException::class)
    open fun validate(t: T?): Boolean {
        for (rule in rules) rule.validate(t)
        return true
    }
}
