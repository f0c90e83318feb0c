/*
 * Rejects empty or whitespace-only strings with ValidatedRuleException carrying
 * error_msg_invalid_input, while a null value passes without error.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonBlankStringValidator : Validator<String> {
	@Throws(ValidatedRuleException::class)
	override fun validate(type: String?) {
		if (type != null && type.isNotBlank().not()) {
			throw ValidatedRuleException(R.string.error_msg_invalid_input)
		}
	}
}
