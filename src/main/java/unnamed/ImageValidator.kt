package unnamed

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException

/**
 * The photo a form needs: the image view's tag names the saved photo once one is shown, so a
 * missing tag means no photo was taken yet.
 */
class ImageValidator : Validator2<Any?> {
    override fun validate(value: Any?) {
        if (value == null) throw ValidatedRuleException(R.string.exception_image_empty)
    }
}
