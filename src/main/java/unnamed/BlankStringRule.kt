package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

class BlankStringRule : Validator2<String> {
    fun String?.isBlank(): Boolean = this.isNullOrBlank()

    /** Whether the text is null, empty or whitespace only (the form checks it while typing). */
    @JvmName("isBlankText")
    fun isBlank(text: String?): Boolean = text.isBlank()

    /**
     * Null, empty and whitespace-only text all fail with the blank-field error.
     */
    override fun validate(text: String?) {
        if (text.isBlank()) throw ValidatedRuleException(R.string.error_api_cannot_blank)
    }
}
