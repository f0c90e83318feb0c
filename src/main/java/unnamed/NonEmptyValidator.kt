package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class NonEmptyValidator : Validator2<String> {

	// Only a non-null empty input is rejected
	override fun validate(input: String?) {
		// Whitespace-only input has nonzero length and passes.
		if (input?.isEmpty() == true) {
			throw ValidatedRuleException(R.string.please_enter_password)
		}
	}
}
