/*
 * Accepts a checked box or a null one, and throws ValidatedRuleException with a string resource id
 * for an unchecked box.
 */
package unnamed

import android.widget.CheckBox
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class CheckedBoxValidator : Validator2<CheckBox> {
    override fun validate(checkedBox: CheckBox?) {
        if (checkedBox != null && !checkedBox.isChecked) {
            throw ValidatedRuleException(th.co.fensalia.android.dtacone.R.string.checked_box_rule_error)
        }
    }
}
