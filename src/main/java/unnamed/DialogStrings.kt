package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import th.co.fensalia.android.dtacone.R

/**
 * The standard button labels of the confirm dialogs (agree / cancel). A dialog built with
 * CustomDialogBoxConfirmBuilder.setStrings takes them for the buttons its caller left unlabelled.
 * Also the error dialogs' date line and the "don't show again" check box text.
 */
class DialogStrings(val positiveRes: Int, val negativeRes: Int) {

    /** The footer line of a confirm dialog: the time it is shown, as the error dialogs show it. */
    fun footerText(): String = currentDate()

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
        fun getDialogText(): DialogStrings = DEFAULT

        @JvmStatic
        fun getStrings(): DialogStrings = DEFAULT

        @JvmStatic
        fun getInstance(): DialogStrings = DEFAULT

        /** The standard strings under the property name the eSIM other-card form reads. */
        @get:JvmName("instanceValue")
        val instance: DialogStrings get() = DEFAULT

        /** The close button's text. */
        @JvmStatic
        fun closeValue(): Int = R.string.close

        /** The current time as the error dialogs show it under the code, e.g. "14-12-2026 23:41". */
        @JvmStatic
        fun currentDate(): String = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())

        @JvmStatic
        fun appendTimestamp(): String = currentDate()

        /** The check box of a confirmation the user may ask not to see again. */
        @JvmStatic
        fun getNeverShownAgainConfirmString(): String = "ไม่ต้องแสดงข้อความนี้อีก"
    }
}
