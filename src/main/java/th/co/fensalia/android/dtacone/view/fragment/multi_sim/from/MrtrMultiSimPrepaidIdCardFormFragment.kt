/*
 * Builds the prepaid ID-card entry screen. onCreateView inflates the layout, binds the annotated
 * views with ButterKnife and then configures them, so setupViews must run after binding. The ID
 * field is length-limited and masked, and pressing Done hands it to the parent form fragment's
 * submit handler. Drawable clicks and OCR-intro clicks each open a dialog through the fragment
 * manager.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim.from

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidFormFragment
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.BaseFragment
import unnamed.ConfirmDialogFragment
import unnamed.EditTextHelper
import unnamed.makeGone

class MrtrMultiSimPrepaidIdCardFormFragment : BaseFragment(), DrawableClickListener {
    @BindView(R.id.laser_id_edit_text)
    lateinit var edtLaserIdEditText: DtacLaserIdEditText

    @BindView(R.id.id_edit_text)
    lateinit var edtidIdEditText: DtacClearableEditText

    @BindView(R.id.layout_ocr_intro)
    lateinit var layoutOcrIntro: ConstraintLayout

    private var unbinder: Unbinder? = null

    companion object FACTORY {
        fun newInstance() = MrtrMultiSimPrepaidIdCardFormFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = inflater.inflate(R.layout.fragment_mrtr_multi_sim_prepaid_card_form, container, false)
        unbinder = ButterKnife.bind(this, mainView)
        setupViews()
        return mainView
    }

    private fun setupViews() {
        // 17 matches the mask below: 13 digits plus 4 separating spaces.
        val maxLength = 17
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        edtidIdEditText.filters = fArray
        EditTextHelper.applyMask(edtidIdEditText, "9 9999 99999 99 9")

        // The parent must be a MrtrMultiSimPrepaidFormFragment, or the cast throws on Done.
        // Returning false leaves the action unconsumed, so default IME handling still runs.
        edtidIdEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                (parentFragment as MrtrMultiSimPrepaidFormFragment).onClickSubmit(edtidIdEditText)
            }
            false
        }
        // Both the laser-ID field and the OCR intro start hidden, so the click listener below only
        // acts once the intro is visible.
        edtLaserIdEditText.makeGone()
        layoutOcrIntro.visibility = View.GONE

        layoutOcrIntro.setOnClickListener {
            showOcrIntroDialog()
        }
    }

    /**
     * Opens the laser-ID tutorial for any drawable position; with no fragment manager nothing is
     * shown.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        val dialog = TutorialLaserIdDialog()
        fragmentManager?.let { dialog.show(it, null) }
    }

    private fun showOcrIntroDialog() {
        // Cancelable, so back or an outside touch also dismisses it besides OK.
        val dialog = ConfirmDialogFragment.newInstance()
        dialog.setListener(DismissCallback(dialog))
        dialog.setCancelable(true)
        fragmentManager?.let { dialog.show(it, null) }
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Id card"
    }

    override fun onDestroyView() {
        // Unbinding and nulling drops view references so a recreated view is bound afresh.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

}
