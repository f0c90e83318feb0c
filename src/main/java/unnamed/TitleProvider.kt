package unnamed

import android.content.Context
import th.co.fensalia.android.dtacone.R

/** The welcome line of the login screen, with the app's name. */
object TitleProvider {
    @JvmStatic
    fun format(context: Context): String =
        context.getString(R.string.login_welcome_message, context.applicationInfo.loadLabel(context.packageManager))
}
