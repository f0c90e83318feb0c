/*
 * Collects an ID card number for the change-SIM flow and sends the user on to the next screen,
 * either an ID card camera step or a smart card step. The screen varies by the host activity's
 * isAttorneyFlow flag and the EXTRA_IS_OWNER argument, which set the hint, the tag image and how
 * the entered number is stored. View models are scoped to the host MrtrChangeSimActivity, so
 * numbers saved here stay readable by later fragments. Validation and verify-reason results arrive
 * through LiveData observers that call openNextStep, so navigation may happen after a server round
 * trip rather than on the click itself.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimResponseVerifyReason as ChangeSimVerifyReasonResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardReaderService
import unnamed.CustomerInfo2
import unnamed.ChangeSimSaveViewModel
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.IdCardCameraFragment
import unnamed.Injector
import unnamed.MrtrChangeSimSmartCardFragment
import unnamed.MrtrChangeSimValidateViewModelFactory
import unnamed.MrtrChangeSimView
import unnamed.ResourceSuccessListener
import unnamed.StringValidator
import unnamed.VerifyReasonFactory
import unnamed.clearText
import unnamed.disableView
import unnamed.enableView
import unnamed.maxLength
import unnamed.trimmedText

/**
 * A simple [Fragment] subclass.
 * Use the [MrtrChangeSimIdFormFragment.create] factory method to
 * create an instance of this fragment.
 */
class MrtrChangeSimIdFormFragment : BaseFragment(), BusPresenter.BusView, DrawableClickListener, ErrorDialog.ErrorDialogListener {
    /**
     * Both factories yield an instance whose isOwner() reads false unless create(true) is used,
     * because the no-argument form sets no arguments bundle.
     */
    companion object {
        const val EXTRA_IS_OWNER = "EXTRA_IS_OWNER"

        fun create() =
            MrtrChangeSimIdFormFragment()

        fun create(isOwner: Boolean): MrtrChangeSimIdFormFragment {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_OWNER, isOwner)
            return MrtrChangeSimIdFormFragment().apply {
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter

    @Inject
    lateinit var cardReaderService: CardReaderService

    @Inject
    lateinit var verifyReasonFactory: VerifyReasonFactory
    lateinit var verifyReasonViewModel: ChangeSimVerifyReasonViewModel

    @Inject
    lateinit var mrtrChangeSimValidateViewModelFactory: MrtrChangeSimValidateViewModelFactory
    lateinit var mrtrChangeSimValidateViewModel: MrtrChangeSimValidateViewModel

    /**
     * The lateinit presenter is used right after the Injector call; if it were still unset,
     * attachView would throw UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrChangeSimView::class.java).showIdForm(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        smartCardEventPresenter.onDestroy()
    }

    fun onCardReaderFinished() {

    }

    /**
     * A non-null value from the activity-scoped verify-reason view model advances to the camera
     * step; the observer is tied to viewLifecycleOwner, so it is removed when the view is
     * destroyed.
     */
    fun observeVerifyReasonLiveData() {
        verifyReasonViewModel.verifyReasonResponse.observe(
            viewLifecycleOwner,
            ResourceSuccessListener<ChangeSimVerifyReasonResponse>()
                .createObserver {
                    if (it != null) {
                        openNextStep()
                    }
                })
    }

    /**
     * Order matters: initViewModels must run before observeVerifyReasonLiveData, which reads the
     * lateinit verifyReasonViewModel, and setNextButtonEnabled needs the view that exists only
     * from this callback on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smartCardEventPresenter.start()
        initViewModels()
        setNextButtonEnabled(cardReaderService.isCardReady)
        setupViews()
        observeVerifyReasonLiveData()
        getChangeSimRouter().isEnableVerifyCustomer =
            false
    }

    /**
     * Both view models come from the activity's ViewModelProvider, so this fragment shares their
     * instances and state with any other fragment in MrtrChangeSimActivity that asks for the same
     * classes.
     */
    fun initViewModels() {
        verifyReasonViewModel =
            ViewModelProviders.of(getChangeSimActivity(), verifyReasonFactory)[ChangeSimVerifyReasonViewModel::class.java]
        mrtrChangeSimValidateViewModel =
            ViewModelProviders.of(getChangeSimActivity(), mrtrChangeSimValidateViewModelFactory)[MrtrChangeSimValidateViewModel::class.java]
        mrtrChangeSimValidateViewModel.validateResult().observe(viewLifecycleOwner) { resource ->
            resource?.innerResource?.let {
                openNextStep()
            }
        }
        // An error dialog is shown only when the inner resource has ERROR status and carries a
        // non-null ErrorCollection; optional fields are copied only when present.
        mrtrChangeSimValidateViewModel.errorResult().observe(viewLifecycleOwner) { resource ->
            resource?.let {
                val errorResource = it.innerResource
                errorResource?.let { innerErrorResource ->
                    if (innerErrorResource.status == StatusResource.ERROR) {
                        val collection = innerErrorResource.data
                        collection?.let { errorCollection ->
                            val errorDialog = ErrorDialog(activity, null)
                            // Any exception while filling the dialog is caught here, so the dialog
                            // is still shown with whatever fields were set before the failure.
                            try {
                                errorDialog.description = errorCollection.desc
                                errorDialog.code = errorCollection.code
                                if (errorCollection.responseDateTime != null) {
                                    errorDialog.responseDateTime = errorCollection.responseDateTime
                                }
                                if (errorCollection.additionalInfo != null) {
                                    errorDialog.additionalInfo = errorCollection.additionalInfo
                                }
                                if (errorCollection.systemMessage != null) {
                                    errorDialog.systemMessage = errorCollection.systemMessage
                                }
                            } catch (e: java.lang.Exception) {
                                val message = "ServerErrorException class cast error : " + e.message
                            }
                            errorDialog.show()
                        }
                    }
                }
            }
        }
        mrtrChangeSimValidateViewModel.statusResult().observe(viewLifecycleOwner) { resource ->
            handleLoadingStatus(resource)
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Change Sim : Id Form"
    }

    /**
     * Card reader events toggle the Next button; view is null before creation or after
     * destruction, and then these calls do nothing.
     */
    override fun onSuccess() {
        val btnNext = view?.findViewById<DtacFontButton>(R.id.btnNext)
        btnNext?.let {
            it.enableView()
        }
    }

    override fun onFailure() {
        val btnNext = view?.findViewById<DtacFontButton>(R.id.btnNext)
        btnNext?.let {
            it.disableView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unlike onSuccess and onFailure, this uses requireView and throws if called without a view.
     */
    fun setNextButtonEnabled(enable: Boolean) {
        requireView().findViewById<DtacFontButton>(R.id.btnNext).isEnabled = enable
    }

    /**
     * Only the attorney-plus-owner case gets the owner instance; every other case gets
     * newInstance. The step is added without back stack, so Back does not return to this form.
     */
    fun navigateToNextScreen() {
        val fragment = when {
            getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow &&
                isOwner() -> MrtrChangeSimSmartCardFragment.newOwnerInstance(isOwner())
            getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow ->
                MrtrChangeSimSmartCardFragment.newInstance()
            else -> MrtrChangeSimSmartCardFragment.newInstance()
        }
        getChangeSimActivity().replaceFragmentNoBackStack(fragment)
    }

    /**
     * Checks run in order and stop at the first failure, so an empty number with an unchecked box
     * shows only the enter-ID message; the number is trimmed before the emptiness check.
     */
    fun validateInput(): Boolean {
        if (!StringValidator.isNotEmpty(requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).trimmedText)) {
            showMessageRes(R.string.change_sim_please_enter_id_number)
            return false
        } else if (!requireView().findViewById<DtacCheckBox>(R.id.cbIsConfirm).isChecked) {
            showMessageRes(R.string.change_sim_please_confirm)
            return false
        }
        return true
    }

    fun submitIdNumber() {
        mrtrChangeSimValidateViewModel.validateIdCard(
            requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).trimmedText,
            false
        )
    }

    /**
     * The clear action ignores which drawable position was tapped.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).clearText()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mrtr_change_sim_id_form, container, false)
    }

    fun getChangeSimRouter(): ChangeSimSaveViewModel {
        return getChangeSimActivity().changeSimSaveViewModel
    }

    /**
     * The cast throws if the fragment is detached, since activity is then null, or if it is hosted
     * by any other activity.
     */
    fun getChangeSimActivity(): MrtrChangeSimActivity {
        return (activity as MrtrChangeSimActivity)
    }

    /**
     * In the owner and non-attorney branches, navigation does not happen here: the number is
     * stored and sent for validation, and openNextStep runs later from the validateResult
     * observer.
     */
    fun onClickNext() {
        if(!validateInput()){
            return
        }
        when {
            getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow &&
                isOwner() -> {
                getChangeSimActivity().mrtrChangeSimViewModel.setIdCardNumber(requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).trimmedText)
                submitIdNumber()
            }
            // The attorney branch skips server validation and moves on directly, unless the owner
            // and customer names match.
            getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow -> {
                getChangeSimActivity().mrtrChangeSimViewModel.setAttorneyIdCardNumber(requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).trimmedText)

                // run is inline, so the return inside it exits onClickNext itself and openNextStep
                // is not reached; the dialog's callback empties the ID field.
                getChangeSimActivity().mrtrChangeSimViewModel.run {
                    if(ownerName == customerName){
                        ErrorDialog2(context) {
                            requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).setText("")
                        }.also {
                            it.setup()
                            it.setMessageRes(R.string.change_sim_attorney_card_cannot_same_as_owner)
                            it.show()
                        }
                        return
                    }
                }
                openNextStep()
            }
            else -> {
                getChangeSimActivity().mrtrChangeSimViewModel.setIdCardNumber(requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).trimmedText)
                submitIdNumber()
            }
        }
    }

    /**
     * Unlike navigateToNextScreen, this pushes onto the back stack, so Back returns the user to
     * this form.
     */
    fun openNextStep() {
        val fragment = when {
            getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow &&
                isOwner() -> IdCardCameraFragment.newInstanceForOwner(isOwner())
            getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow ->
                IdCardCameraFragment.newInstance()
            else -> IdCardCameraFragment.newInstance()
        }
        getChangeSimActivity().replaceFragmentWithBackStack(fragment)
    }

    fun handleLoadingStatus(statusResource: StatusResource?) {
        when (statusResource) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {
            }
        }
    }

    /**
     * The ID field is capped at 50 characters in every flow; only the attorney flows show the tag
     * image, with a different drawable for owner and attorney.
     */
    fun setupViews() {
        requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).maxLength(50)
        if (getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow && isOwner()) {
            requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).setHint(R.string.change_sim_owner_id_number)
            requireView().findViewById<ImageView>(R.id.ivTag).visibility = View.VISIBLE
            loadImageInto(requireView().findViewById<ImageView>(R.id.ivTag), R.drawable.icn_blank_card)
        } else if (getChangeSimActivity().mrtrChangeSimViewModel.isAttorneyFlow) {
            requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).setHint(R.string.change_sim_attorney_id_number)
            requireView().findViewById<ImageView>(R.id.ivTag).visibility = View.VISIBLE
            loadImageInto(requireView().findViewById<ImageView>(R.id.ivTag), R.drawable.icn_blurred_card)
        } else {
            requireView().findViewById<DtacClearableEditText>(R.id.edtIdCard).setHint(R.string.change_sim_owner_id_number)
            requireView().findViewById<ImageView>(R.id.ivTag).visibility = View.GONE
        }
        // The option text runs the manual-entry path through validation, while btnNext goes
        // straight to the smart card step without reading the field.
        requireView().findViewById<DtacFontTextView>(R.id.txtOptionForGetCardForm).setOnClickListener { onClickNext() }
        requireView().findViewById<DtacFontButton>(R.id.btnNext).setOnClickListener {
            navigateToNextScreen()
        }
    }

    /**
     * Glide.with(this) binds the load to the fragment lifecycle, so requests are managed as the
     * fragment stops or is destroyed.
     */
    fun loadImageInto(view: ImageView, drawableId: Int) {
        Glide.with(this)
            .load(drawableId)
            .into(view)
    }

    /**
     * Falls back to false both when there is no arguments bundle and when the key is absent.
     */
    fun isOwner() = arguments?.getBoolean(EXTRA_IS_OWNER, false) ?: false
}
