package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id as the consent record sends it (Android's per-device id; empty when unknown). */
class UdidService(private val context: Context) {
    @SuppressLint("HardwareIds")
    fun getUdid(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

/** The same service under the name the buy-DOL consent presenter uses. */
typealias UDIDService = UdidService
