package th.co.fensalia.android.dtacone.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import th.co.fensalia.android.dtacone.R

/**
 * Asks before a package is removed: the package (code and name), the expiry option chosen and a
 * confirm and a cancel button. Confirm goes to the screen's blocking check (the removal itself
 * follows that check); cancel only closes the dialog and tells the screen.
 */
class CustomDialogRemovePackageSummaryConfirm private constructor(
    activity: Activity,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : Dialog(activity) {

    /** The package summary screens' answers. */
    interface Listener {
        fun checkBlocking() {}
        fun onConfirmRemove() = checkBlocking()
        fun onRemoveCancel() {}
        fun onCancelRemove() = onRemoveCancel()
    }

    /** The remove-options screen's answers: confirm runs the blocking check, cancel onAction. */
    interface ActionCallback {
        fun checkBlocking()
        fun onAction()
    }

    constructor(activity: Activity, listener: Listener) :
        this(activity, { listener.onConfirmRemove() }, { listener.onCancelRemove() })

    constructor(activity: Activity, callback: ActionCallback) :
        this(activity, { callback.checkBlocking() }, { callback.onAction() })

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var expireOption: CharSequence? = null
    private var buttonText: CharSequence? = null
    private var iconRes: Int = 0
    private var optionVisibility: Int = View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_remove_package_summary_confirm)
        findViewById<TextView>(R.id.dialog_title).apply {
            text = title ?: context.getString(R.string.remove_package)
        }
        findViewById<TextView>(R.id.tvRemovePackageMessage).text = message
        findViewById<TextView>(R.id.tvRemovePackageExpireOption).apply {
            text = expireOption
            visibility = optionVisibility
        }
        findViewById<ImageView>(R.id.ivRemovePackageIcon).apply {
            if (iconRes != 0) setImageResource(iconRes) else visibility = View.GONE
        }
        findViewById<Button>(R.id.btnRemovePackageConfirm).apply {
            buttonText?.let { text = it }
            setOnClickListener {
                dismiss()
                onConfirm()
            }
        }
        findViewById<Button>(R.id.btnRemovePackageCancel).setOnClickListener {
            dismiss()
            onCancel()
        }
    }

    fun setMessage(message: String) {
        this.message = message
    }

    /** The package line ("[code] name") of the remove-options screen. */
    fun setPackageTitle(title: String) = setMessage(title)

    fun setTitle(title: String) {
        this.title = title
    }

    fun setExpireOption(option: String) {
        expireOption = option
    }

    fun setButtonText(text: String) {
        buttonText = text
    }

    /** 0 shows no icon. */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
    }

    /** Shows or hides (View.VISIBLE / View.GONE) the expiry option line. */
    fun setViewVisibility(visibility: Int) {
        optionVisibility = visibility
    }

    /** The same choice under the name the next-package screen sets it by. */
    fun setType(visibility: Int) = setViewVisibility(visibility)
}
