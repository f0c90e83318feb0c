package unnamed

import th.co.fensalia.android.dtacone.R

/**
 * The standard button labels of the confirm dialogs (agree / cancel). A dialog built with
 * CustomDialogBoxConfirmBuilder.setStrings takes them for the buttons its caller left unlabelled.
 */
class DialogStrings(val positiveRes: Int, val negativeRes: Int) {

    companion object {
        private val DEFAULT = DialogStrings(R.string.agree, R.string.cancel)

        @JvmStatic
        fun defaults(): DialogStrings = DEFAULT

        @JvmStatic
        fun defaultStrings(): DialogStrings = DEFAULT

        @JvmStatic
        fun createDefault(): DialogStrings = DEFAULT

        @JvmStatic
        fun getDefault(): DialogStrings = DEFAULT

        @JvmStatic
        fun getStrings(): DialogStrings = DEFAULT

        @JvmStatic
        fun getInstance(): DialogStrings = DEFAULT
    }
}
