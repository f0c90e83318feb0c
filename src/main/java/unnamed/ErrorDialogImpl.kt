/*
 * Shows the error_dialog layout in a dialog with no title. Its exit button calls the optional
 * callback's onDismiss and then dismisses the dialog. The layout is set in init, so the button can
 * be looked up in onCreate; if the layout has no btn_exit view, no listener is attached.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AppCompatDialog
import th.co.fensalia.android.dtacone.R

class ErrorDialogImpl(
    context: Context,
    cancelable: Boolean,
    cancelListener: DialogInterface.OnCancelListener?,
    @JvmField val callback: ErrorDialog.Callback?
) : AppCompatDialog(context, cancelable, cancelListener) {

    constructor(context: Context, callback: ErrorDialog.Callback): this(context, false, null, callback)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.error_dialog)
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Button>(R.id.btn_exit)?.run {
            setOnClickListener {
                callback?.onDismiss()
                dismiss()
            }
        }
    }
}
