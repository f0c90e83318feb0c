package unnamed

import android.app.Activity

/** A subscriber number for display, as the prepaid and postpaid result screens show it. */
fun String.formatPrepaidNumber(): String = PhoneNumberFormatter.toDisplayFormat(this)

/** An ID number shown masked: all but the last four characters as X (FileNameUtils.maskValue). */
fun String?.mask(): String = FileNameUtils.maskValue(this)

/** The component the activity hands its screens, as the screens that call it without Injector name it. */
fun <T> getComponent(activity: Activity?, type: Class<T>): T = Injector.getComponent(activity, type)

/** The card type an optional photo is filed under: its image name without the extension ("passport.jpg" -> "passport"). */
fun String.toCardType(): String = FileNameUtils.toBaseName(this)
