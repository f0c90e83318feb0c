/*
 * Screen where a user enters another card's ID number, ticks a consent box and submits it for
 * verification. onAttach injects the view model factory and onCreate takes the view model from the
 * activity, so it is shared with the activity's other screens. Submit validates the input and
 * calls verifyIDNumber. onStart observes three LiveData streams that drive the loading state, a
 * confirm dialog and a follow-up dialog. The follow-up dialog's buttons replace this screen with
 * either the reference-document capture or the IMEI scan screen.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostScanIMEIFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import androidx.lifecycle.ViewModelProviders

class MrtrPre2PostInputOtherCardFragment : BaseFragment(), CustomDialogBoxConfirm.ConfirmListener<Void> {

    companion object {
        fun newInstance(): MrtrPre2PostInputOtherCardFragment = MrtrPre2PostInputOtherCardFragment().apply {
            val b = Bundle()
            arguments = b
        }
    }

    var  navigator:DatabaseFiles? = null
    lateinit var viewModel: MrtrPre2PostViewModel
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so state written by other fragments of
        // the same activity is visible here; viewModelFactory must already be injected, which
        // onAttach does first.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCancel(requestCode: Int) {}
    fun onCardSelected(requestCode: Int, cloudParams: Void?) {}

    override fun onStart() {
        super.onStart()


            // Observers are removed before being added again because onStart can run many times
            // for one view; without this each restart would add another observer and repeat the
            // callbacks.
            viewModel.verifyIDNumberLiveData.removeObservers(viewLifecycleOwner)
            viewModel.verifyIDNumberLiveData.observe(viewLifecycleOwner, { r ->
                onLoadingStatusChanged(r)
            })

            viewModel.showWarningDialog.removeObservers(viewLifecycleOwner)
            viewModel.showWarningDialog.observe(viewLifecycleOwner, { resource ->
                onDeviceChecked(resource)
            })



        // Observer of showTakeReferenceDocDialog; a true result opens the take-photo choice
        // dialog.
        viewModel.showTakeReferenceDocDialog.removeObservers(viewLifecycleOwner)
        viewModel.showTakeReferenceDocDialog.observe(viewLifecycleOwner, { resource ->
            onConfirmResult(resource)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(R.layout.fragment_mrtr_pre2post_input_other_card, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etOtherCardId = requireView().findViewById<DtacClearableEditText>(R.id.edtOtherCard)
        // Caps the card ID at 50 characters.
        EditTextHelper.setMaxLength(etOtherCardId, 50)

        val btnSubmit = requireView().findViewById<DtacFontButton>(R.id.btnSubmit)

        btnSubmit.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        try {
            val etOtherCard = requireView().findViewById<DtacClearableEditText>(R.id.edtOtherCard)
            val txtCardID = etOtherCard.getTrimmedText()
            // Both validators throw ValidatedRuleException carrying a message resource; the card
            // ID is checked first, so its error wins, and verifyIDNumber runs only when both
            // checks pass.
            OtherCardValidator().validate(txtCardID)
            CheckedBoxValidator().validate(requireView().findViewById<DtacCheckBox>(R.id.cbConscent))
            // The ID is sent trimmed, with the fixed second argument "15".
            viewModel.verifyIDNumber(txtCardID.trim(), "15")
        } catch (e: ValidatedRuleException) {
            this.showMessageRes(e.resId)
        }

    }

    /**
     * Acts only on SUCCESS. A missing response, title or message becomes an empty string in the
     * confirm dialog.
     */
    private fun onDeviceChecked(resource: Resource<Check1IDXDeviceResponse>?) {

        resource?.getContentIfNotHandled()?.run {
            if (this.status == StatusResource.SUCCESS) {
                onAction()

                // The response title is handed on as msisdn and its message as imei;
                // showConfirmDialog puts them in the dialog's title and message.
                val msisdn = this.data?.title ?: ""
                val imei = this.data?.message ?: ""
                showConfirmDialog(msisdn, imei)

            }
        }


    }

    /**
     * Opens the take-photo dialog only for SUCCESS with data exactly true; false, null or any
     * other status does nothing.
     */
    private fun onConfirmResult(resource: Resource<Boolean>?) {

        resource?.getContentIfNotHandled()?.run {
            if (this.status == StatusResource.SUCCESS) {
                if (this.data == true) {

                    showTakePhotoDialog()
                }
            }
        }
    }

    /**
     * Only LOADING calls showLoading; every other status, SUCCESS and ERROR included, calls
     * onAction in the same way.
     */
    private fun onLoadingStatusChanged(resource: Resource<*>?) {

        resource?.getContentIfNotHandled()?.run {
            when (this.status) {
                StatusResource.LOADING -> {
                    showLoading()
                }
                StatusResource.SUCCESS -> {
                    onAction()
                }
                StatusResource.ERROR -> {
                    onAction()

                }
                else -> { onAction() }
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate, because onCreate reads the lateinit
        // viewModelFactory and would throw if it were not yet set.
        val component = Injector.getComponent(requireActivity(), MrtrPre2PostComponent::class.java)
        component.inject(this)
    }

    /**
     * The cast throws ClassCastException if the host activity is not MrtrPre2PostActivity.
     */
    private fun openScanImei() {

        (requireActivity() as MrtrPre2PostActivity).replaceFragment(MrtrPre2PostScanIMEIFragment.newInstance(),
                MrtrPre2PostScanIMEIFragment::class.java.name)

    }



    private fun openTakeReferenceDoc() {

        (requireActivity() as MrtrPre2PostActivity).replaceFragment(MrtrPre2PostTakeReferenceDocFragment.newInstance(),
                MrtrPre2PostTakeReferenceDocFragment::class.java.name)
    }

    private fun showConfirmDialog(msisdn: String, imei: String) {
        // Built non-cancelable, with title and message taken from the verify response.
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setLayout(R.layout.dialog_confirm_result)
                .setTitle(msisdn)
                .setMessage(imei)
                .setCancelText(R.string.cancel_button)
                .setOkText(R.string.ok_button)
                .setHeaderText(R.string.dialog_pre_post_title)
                .setStrings(DialogStrings.createDefault())
                .setCancelable(false)
                .build()



        // This fragment, which implements CustomDialogBoxConfirm.ConfirmListener with an empty
        // onCancel, is set as the dialog's target with request code 0.
        dialog.setTargetFragment(this, 0)
        val fm = fragmentManager
        // With no fragmentManager, as after detaching, the dialog is simply not shown.
        fm?.run { dialog.show(this, null) }

    }

    private fun showTakePhotoDialog() {
        // Clears any scanned IMEI before offering the choice, so both paths start without one.
        viewModel.clearScanIMEI()

        val message = getString(R.string.prepaid_take_more_photo)
        val confirmDialog = ConfirmDialog.newInstance(
                message = message,
                negativeText = getString(R.string.i_have_customer_reference_doc_use_msg_no),
                positiveText = getString(R.string.i_have_customer_reference_doc_use_msg_yes),
                cancelable = true

        )


        // Yes opens the reference-document screen and No opens the IMEI scan screen; each
        // dismisses the dialog after navigating.
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {

                openTakeReferenceDoc()
                confirmDialog.dialog?.dismiss()
            }

            override fun onNegativeClick() {
                openScanImei()
                confirmDialog.dialog?.dismiss()
            }
        })

        val fm = fragmentManager

        fm?.run {
            this.beginTransaction()
            confirmDialog.show(this, null)
        }
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : Input other card"
    }

}
