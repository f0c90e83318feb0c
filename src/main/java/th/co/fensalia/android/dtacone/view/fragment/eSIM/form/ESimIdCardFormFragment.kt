/*
 * Builds the identity-card tab of the eSIM prepaid form from the arguments set by newInstance. It
 * binds an ID-number field, a laser-ID field and an OCR introduction panel. Pressing Done on the
 * ID field hands that field to the parent ESimPrepaidFormFragment's onClickSubmit, and tapping the
 * OCR panel opens a ConfirmDialogFragment. Arguments must be set before the view is created,
 * because every read goes through requireArguments.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.form

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.BaseFragment
import unnamed.ConfirmDialogFragment
import unnamed.EditTextHelper
import unnamed.makeGone
import unnamed.makeVisible

class ESimIdCardFormFragment : BaseFragment(), DrawableClickListener {

    /**
     * Read from the arguments on every access; it is null when newInstance was given a null
     * cardId, and requireArguments throws if the fragment has no arguments.
     */
    val cardId: String?
        get() = requireArguments().getString("EXTRA_CARD_ID")
    /**
     * Declared nullable, but getBoolean returns a primitive that is false when the key is absent,
     * so this is never null in practice.
     */
    val kycFlag: Boolean?
        get() = requireArguments().getBoolean("EXTRA_KYC")

    @BindView(R.id.edt_laser_id_number)
    lateinit var edtLaserIdEditText: DtacLaserIdEditText

    @BindView(R.id.edt_id_number)
    lateinit var edtidIdEditText: DtacClearableEditText

    @BindView(R.id.ocr_introduction)
    lateinit var layoutOcrIntro: ConstraintLayout

    override fun getScreenName(): String {
        return ESimIdCardFormFragment::class.java.name
    }

    /**
     * Called by the laser-ID field once setupLaserIdInput registers this fragment; the tutorial is
     * shown only while fragmentManager is non-null.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        val alertDialog = TutorialLaserIdDialog()
        fragmentManager?.let {
           alertDialog.show(it, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_prepaid_esim_id_card, container, false)
        // Binding must run before initViews, because every lateinit view field is assigned here.
        ButterKnife.bind(this, root)
        initViews()
        return root
    }

    private fun initViews() {
        // The 17-character limit fits the 13 digits plus 4 spaces of the mask below, e.g. "1 2345
        // 67890 12 3".
        edtidIdEditText.filters = arrayOf(InputFilter.LengthFilter(17))
        EditTextHelper.setInputMask(edtidIdEditText, "9 9999 99999 99 9")
        // Returning false leaves the action unconsumed, so default IME handling still runs after
        // the parent's submit.
        edtidIdEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && parentFragment is ESimPrepaidFormFragment) {
                (parentFragment as ESimPrepaidFormFragment).onClickSubmit(edtidIdEditText)
            }
            false
        }

        setupLaserIdInput()

        // The OCR panel is shown only when a non-empty card number was passed in.
        if(!cardId.isNullOrEmpty()){
            layoutOcrIntro.visibility = View.VISIBLE
        }else{
            layoutOcrIntro.visibility = View.GONE
        }

        if(!cardId.isNullOrEmpty()){
            // Prefills the ID field under the same condition that shows the OCR panel.
            edtidIdEditText.setText("")
            edtidIdEditText.append(cardId)
        }

        layoutOcrIntro.setOnClickListener {
            showCardIdDialog()
        }
    }

    private fun setupLaserIdInput(){
        edtLaserIdEditText.setDrawableClickListener(this)
        // Null and false both hide the laser-ID field.
        if(kycFlag == true){
            edtLaserIdEditText.makeVisible()
        }else{
            edtLaserIdEditText.makeGone()
        }
    }

    private fun showCardIdDialog(){
        val dialog = ConfirmDialogFragment.newInstance()
        // The callback holds the dialog so that OK can call hideKeyboard on it.
        dialog.setListener(DismissCallback(dialog))
        dialog.isCancelable = true
        fragmentManager ?.let{
            dialog.show(it, null)
        }
    }

    /**
     * A nested class without inner, so it keeps a reference only to the dialog and none to the
     * fragment.
     */
    class DismissCallback(private val dialog: ConfirmDialogFragment) : ConfirmDialogFragment.OkListener {
        override fun onOk() {
            dialog.hideKeyboard()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(kycFlag: Boolean?, cardId: String?): ESimIdCardFormFragment {
            val fragment = ESimIdCardFormFragment()

            val bundle = Bundle()
            // A null kycFlag is stored as false, which keeps the laser-ID field hidden.
            bundle.putBoolean("EXTRA_KYC", kycFlag ?: false)
            bundle.putString("EXTRA_CARD_ID", cardId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
