/*
 * Throws ValidatedRuleException when the checkbox is unchecked; a null checkbox passes, because
 * the safe call yields null, not false.
 */
package unnamed

import android.widget.CheckBox
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

internal class CheckBoxValidator: Validator2<CheckBox?> {

  override fun validate(value: CheckBox?) {
    if (value?.isChecked == false) {
      throw ValidatedRuleException(R.string.validateTermAndcondition)
    }
  }
}
