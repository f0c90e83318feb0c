/*
 * Provides a form fragment for entering a 13-digit ID card number. It can prefill that number from
 * its arguments, and it shows a laser ID field only when the kyc flag is set. newInstance stores
 * both values in the arguments bundle. After onCreateView binds the views, setupViews reads those
 * arguments back to mask and prefill the ID field and to show or hide the OCR intro panel and the
 * laser ID field. Pressing done on the keyboard forwards to the parent form's submit handler, and
 * taps on the laser field's drawable or on the intro panel open help dialogs.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.form

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidFormFragment
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.BaseFragment
import unnamed.ConfirmDialogFragment
import unnamed.EditTextHelper
import unnamed.makeGone
import unnamed.makeVisible

class MrtrPrepaidIdCardFormFragment : BaseFragment(), DrawableClickListener {
    @BindView(R.id.edtLaserIdEditText)
    lateinit var edtLaserIdEditText: DtacLaserIdEditText
    @BindView(R.id.edtNRCTwoEditText)
    lateinit var edtidIdEditText: DtacClearableEditText
    @BindView(R.id.layoutOcrIntro)
    lateinit var layoutOcrIntro: ConstraintLayout
    /**
     * Null when the fragment has no arguments or when newInstance was given a null card number.
     */
    private val cardId: String?
        get() = arguments?.getString(EXTRA_CARD_ID)

    /**
     * Every drawable position opens the same tutorial dialog, and nothing is shown while
     * fragmentManager is null.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        val dialog = TutorialLaserIdDialog()
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * Null only when arguments are absent, because newInstance always stores a boolean here.
     */
    private val kyc: Boolean?
        get() = arguments?.getBoolean(EXTRA_KYC)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_id_card_form, container, false)
        // Binding must run before setupViews, which dereferences the lateinit views.
        ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Id card"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        // 17 is the 13 mask digits plus the 4 separating spaces, as in "1 2345 67890 12 3".
        edtidIdEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))
        EditTextHelper.setMask(edtidIdEditText, "9 9999 99999 99 9")
        // The parentFragment cast requires this fragment to be a child of MrtrPrepaidFormFragment.
        // Returning false leaves the keyboard's default done handling in place.
        edtidIdEditText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (parentFragment as MrtrPrepaidFormFragment).onClickSubmit(edtidIdEditText)
            }
            false
        }
        setupLaserIdEditText()
        val cardId = cardId
        // The intro panel is visible only when a non-empty card number was supplied.
        if (!cardId.isNullOrEmpty()) {
            layoutOcrIntro.visibility = View.VISIBLE
        } else {
            layoutOcrIntro.visibility = View.GONE
        }
        if (!cardId.isNullOrEmpty()) {
            // Clears any existing text before the supplied number is added.
            edtidIdEditText.setText("")
            edtidIdEditText.append(cardId)
        }
        layoutOcrIntro.setOnClickListener { showLaserIdDialog() }
    }

    private fun setupLaserIdEditText() {
        edtLaserIdEditText.setDrawableClickListener(this)
        // Only an explicit true shows the laser ID field.
        if (kyc != null && kyc!!) {
            edtLaserIdEditText.makeVisible()
        } else {
            edtLaserIdEditText.makeGone()
        }
    }

    private fun showLaserIdDialog() {
        val dialog = ConfirmDialogFragment.newInstance()
        dialog.setListener(CloseCallback(dialog))
        dialog.isCancelable = true
        fragmentManager?.let { dialog.show(it, null) }
    }

    /**
     * OK simply dismisses the dialog it was created for.
     */
    private class CloseCallback(private val dialog: ConfirmDialogFragment) : ConfirmDialogFragment.OkListener {
        override fun onOk() {
            dialog.dismiss()
        }
    }

    companion object {
        private const val EXTRA_CARD_ID = "EXTRA_CARD_ID"
        private const val EXTRA_KYC = "EXTRA_KYC"
        fun newInstance(kyc: Boolean?, cardId: String?): MrtrPrepaidIdCardFormFragment {
            val fragment = MrtrPrepaidIdCardFormFragment()
            val bundle = Bundle()
            // A null kyc is stored as false.
            bundle.putBoolean(EXTRA_KYC, kyc ?: false)
            bundle.putString(EXTRA_CARD_ID, cardId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
