package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text pieces of the error dialogs: the date line ("วันที่ <date>") that an activation error
 * dialog shows above the server's error code, so the retailer can quote when it happened.
 */
object DialogStrings {
    /** The current time as the error dialogs show it, e.g. "14-12-2026 23:41". */
    @JvmStatic
    fun currentDate(): String = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date())

    @JvmStatic
    fun appendTimestamp(): String = currentDate()

    /** The check box of a confirmation the user may ask not to see again. */
    @JvmStatic
    fun getNeverShownAgainConfirmString(): String = "ไม่ต้องแสดงข้อความนี้อีก"
}
