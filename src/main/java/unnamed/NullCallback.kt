/*
 * All four overrides return at once and ignore their arguments, so passing an instance wherever a
 * Callback is required silently drops every event.
 */
package unnamed

import android.content.Context

/**
 * [Callback] with no action.
 */
internal class NullCallback : Callback {
    override fun onCanSignatureReady(context: Context, signatureID: String) {

    }

    override fun onTH1DCCStatus(context: Context, status: RegisterStatus) {

    }

    override fun onTH2DCCStatus(rawPDF417: String) {

    }

    override fun onThaiIDStatus(status: RegisterStatus) {

    }
}
