package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import th.co.fensalia.android.dtacone.R

/**
 * Shows a confirm dialog and reports OK through an optional listener.
 */
class ConfirmDialogFragment : NoTitleDialogFragment() {

    lateinit var btnOk: Button

    interface OkListener {
        fun onOk()
    }

    /** The two-button form's answer (newInstance with texts). */
    interface Listener {
        fun onPositiveClick(dialog: DialogFragment)
        fun onNegativeClick(dialog: DialogFragment)
    }

    /** The two-button form's answer (create). */
    interface ActionCallback {
        fun onPositive(dialog: DialogFragment)
        fun onNegative(dialog: DialogFragment)
    }

    private var twoButtonListener: Listener? = null
    private var actionCallback: ActionCallback? = null

    /**
     * Kept only on this instance. A recreated fragment has no listener until set again, and clicks
     * then do nothing.
     */
    private var listener: OkListener? = null

    fun setListener(listener: OkListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Arguments start as an empty bundle.
         */
        fun newInstance(): ConfirmDialogFragment {
            val args = Bundle()
            val fragment = ConfirmDialogFragment()
            fragment.arguments = args
            return fragment
        }

        /** A dialog of [type] with a title, a message, a confirm and a cancel button. */
        fun newInstance(type: Int, title: String, message: String, confirmText: String,
                        cancelText: String, listener: Listener): ConfirmDialogFragment =
            withTexts(type, title, message, confirmText, cancelText).also { it.twoButtonListener = listener }

        fun create(type: Int, confirmTitle: String, confirmMessage: String, confirmText: String,
                   cancelText: String, callback: ActionCallback): ConfirmDialogFragment =
            withTexts(type, confirmTitle, confirmMessage, confirmText, cancelText).also { it.actionCallback = callback }

        private fun withTexts(type: Int, title: String, message: String, confirmText: String,
                              cancelText: String): ConfirmDialogFragment =
            newInstance().apply {
                // Answered only by its buttons: Back and a tap outside do not close it.
                isCancelable = false
                arguments!!.putInt("type", type)
                arguments!!.putString("title", title)
                arguments!!.putString("message", message)
                arguments!!.putString("confirmText", confirmText)
                arguments!!.putString("cancelText", cancelText)
            }
    }

    private fun onOkClicked(view: View) {
        listener?.onOk()
        twoButtonListener?.onPositiveClick(this)
        actionCallback?.onPositive(this)
    }

    private fun onCancelClicked(view: View) {
        twoButtonListener?.onNegativeClick(this)
        actionCallback?.onNegative(this)
    }

    /**
     * Called when the dialog is first created.
     *
     * @param savedInstanceState Previous saved state.
     *
     * @return The dialog that was created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancel behaviour is applied to the dialog built by the base class.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private fun bindViews(view: View) {
        btnOk = view.findViewById(R.id.btnOk)
    }

    private fun setupListeners() {
        // btnOk is lateinit, so bindViews must run before this.
        btnOk.setOnClickListener { v -> onOkClicked(v) }
        // The two-button form shows its texts and a cancel button; the plain form only OK.
        val args = arguments ?: return
        if (args.containsKey("message")) {
            val root = btnOk.rootView
            root.findViewById<TextView>(R.id.tvTitle).text = args.getString("title")
            root.findViewById<TextView>(R.id.tvMessage).text = args.getString("message")
            btnOk.text = args.getString("confirmText")
            root.findViewById<Button>(R.id.btnCancel).apply {
                visibility = View.VISIBLE
                text = args.getString("cancelText")
                setOnClickListener { v -> onCancelClicked(v) }
            }
        }
    }

    /** Hides the soft keyboard that a field of this dialog (or under it) opened. */
    fun hideKeyboard() {
        val focused = dialog?.currentFocus ?: view ?: return
        val input = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                as android.view.inputmethod.InputMethodManager
        input.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    fun setOkListener(listener: OkListener) {
        this.listener = listener
    }

    /**
     * This method is called when the fragment is first created to draw the UI.
     *
     * @param inflater           The [LayoutInflater] object that can be used to inflate any views in the fragment.
     *
     * @param container          The parent view that the fragment's UI should be attached to. The fragment should not add the view itself,
     * but this can be used to generate LayoutParams of the view.
     *
     * @param savedInstanceState A Bundle representing the fragment's previous saved state if it is being re-created.
     *
     * @return The fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        bindViews(view)

        setupListeners()

        return view
    }

    /**
     * The base class declares this method. This override empties this fragment's own cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * This method is called as part of the fragment destruction process. You
     * can use this method to clean up any resources before the fragment instance
     * is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the views are torn down, so no cached view outlives them.
        clearViewCache()
    }
}
