/*
 * Shows a form for a phone number and a SIM change reason, then decides which identity screen
 * comes next. onClickNext sends the number and reason code to the verify-reason view model. Its
 * result comes back through an observer that stores it on the activity's view model and asks the
 * validate view model to check the phone. The current-SIM and existing-eSIM observers then save a
 * card type, or navigate, or show a confirm dialog that leads to the eSIM QR screen. Both view
 * models are scoped to the host activity, so other screens of that activity see the same
 * instances.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRegisterCardType
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimRequestVerifyReason
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.current_sim.response.MrtrChangeSimGetCurrentSimResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.existing_change_to_esi.ExistingChangeToESIMResponse
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.ReasonsItem
import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimGetRegisterCardTypePresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.camera.MrtrChangeSimIdFormFragment
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimValidateViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * Implements three callbacks: ReasonListDialog calls onReasonSelected, the presenter calls
 * showRegisterCardType, and the warning dialog calls onConfirm.
 */
class MrtrChangeSimPhoneFragment : BaseFragment(), ReasonListDialog.SimChoiceListener,
    ChangeSimGetRegisterCardTypePresenter.View,
    CustomDialogBoxConfirm.ConfirmListener<Void> {

    /**
     * These injected fields are lateinit, so reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var verifyReasonFactory: VerifyReasonFactory
    @Inject
    lateinit var changeSimGetRegisterCardTypePresenter: ChangeSimGetRegisterCardTypePresenter
    @Inject
    lateinit var mrtrChangeSimValidateViewModelFactory: MrtrChangeSimValidateViewModelFactory
    /**
     * Both view models are assigned in setupViewModels, which must run before any click handler or
     * observer that uses them.
     */
    private lateinit var mrtrChangeSimValidateViewModel: MrtrChangeSimValidateViewModel
    private lateinit var verifyReasonViewModel: ChangeSimVerifyReasonViewModel
    /**
     * Stays empty unless onCreate finds a "subs_numb" argument; the empty value means no number is
     * filled in.
     */
    private var subsNumber: String = ""

    /**
     * Kept as a field so that one and the same observer instance is registered with the LiveData.
     */
    private val verifyReasonObserver = Observer<ChangeSimRequestVerifyReason> {
        onVerifyReasonResult(it)
    }

    override fun getScreenName(): String =
            "Mrtr Change Sim : Form"

    /**
     * The cast throws if the fragment is detached (activity is null) or hosted by a different
     * activity type.
     */
    private val changeSimActivity: MrtrChangeSimActivity
        get() = (activity as MrtrChangeSimActivity)

    /**
     * Read again from the activity's view model on every access, and null while no reason response
     * is present.
     */
    private val reasons: List<ReasonsItem>?
        get() {
            return changeSimActivity.mrtrChangeSimViewModel.reasonResponse()?.reasons
        }

    companion object {
        /**
         * A null number leaves the key out of the bundle, so onCreate falls back to an empty
         * string.
         */
        fun newInstance(subsNumb: String?): MrtrChangeSimPhoneFragment {
            val bundle = Bundle()
            if (subsNumb != null) {
                bundle.putString("subs_numb", subsNumb)
            }
            return MrtrChangeSimPhoneFragment().apply {
                arguments = bundle
            }
        }
    }

    fun onReasonClick(view: View) {
        showReasonPicker()
    }

    fun onNextButtonClick(view: View) {
        onClickNext()
    }

    private fun observeStatus(resource: StatusResource?) {
        showStatus(resource)
    }

    /**
     * Acts only on SUCCESS with non-null data; loading, error and null resources are ignored here.
     */
    private fun observeCurrentSim(resource: Resource<MrtrChangeSimGetCurrentSimResponse>?) {
        resource?.resource?.let {
            if (it.status == StatusResource.SUCCESS) {
                it.data?.let { data ->
                    // Card type "01" is used when the current SIM has no ID type
                    showRegisterCardType(
                        ChangeSimRegisterCardType(
                            data.idType ?: "01"
                        )
                    )
                }
            }
        }
    }

    /**
     * A captured eSIM with a null message does nothing, so the user stays on this screen.
     */
    private fun observeExistingChangeToEsim(resource: Resource<ExistingChangeToESIMResponse>?) {
        resource?.resource?.let {
            if (it.status == StatusResource.SUCCESS) {
                it.data?.let { ece ->
                    if (ece.isNotCaptured) {
                        navigateNext()
                    } else {
                        ece.message?.let {
                            showConfirmDialog(
                                it
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * The result is stored on the activity first, and phone verification starts only when the
     * result carries a phone number.
     */
    private fun onVerifyReasonResult(it: ChangeSimRequestVerifyReason?) {
        it?.let {
            changeSimActivity.mrtrChangeSimViewModel.setVerifyReason(it)
            it.phoneNumber?.let {
                mrtrChangeSimValidateViewModel.verifyPhone(it)
            }
        }

    }

    /**
     * LiveData hands its current value to a newly active observer, so calling reset before observe
     * decides what verifyReasonObserver receives first.
     */
    private fun setupViewModels() {
        verifyReasonViewModel = ViewModelProviders.of(changeSimActivity, verifyReasonFactory)
            .get(ChangeSimVerifyReasonViewModel::class.java)

        mrtrChangeSimValidateViewModel = ViewModelProviders.of(
            changeSimActivity,
            mrtrChangeSimValidateViewModelFactory
        )
            .get(MrtrChangeSimValidateViewModel::class.java)

        verifyReasonViewModel.reset()
        verifyReasonViewModel.requestVerifyReason.observe(viewLifecycleOwner, verifyReasonObserver)

        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again when the view is recreated.
        mrtrChangeSimValidateViewModel.currentSimLiveData.observe(viewLifecycleOwner) {
            observeCurrentSim(it)
        }

        mrtrChangeSimValidateViewModel.existingEsimLiveData.observe(viewLifecycleOwner) {
            observeExistingChangeToEsim(it)
        }

        mrtrChangeSimValidateViewModel.statusLiveData.observe(viewLifecycleOwner) {
            observeStatus(it)
        }
    }


    /**
     * View models are set up before the click listeners are attached, because those handlers read
     * the lateinit view model fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModels()
        requireView().findViewById<EditText>(R.id.edtPhoneNumber)
            .addTextChangedListener(PhoneNumberTextWatcher(requireView().findViewById(R.id.edtPhoneNumber)))
        requireView().findViewById<DtacFontTextView>(R.id.tvReasonSelectText)
            .setOnClickListener { onReasonClick(it) }
        requireView().findViewById<DtacFontTextView>(R.id.btn_change_sim_next)
            .setOnClickListener { onNextButtonClick(it) }
        if (subsNumber.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.edtPhoneNumber).setText(subsNumber)
            // For postpaid, a prefilled number is locked; if no number was passed, the field stays
            // editable.
            if (changeSimActivity.isPostpaid()) {
                requireView().findViewById<EditText>(R.id.edtPhoneNumber).isEnabled = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This Injector call comes before the presenter is used, because
        // changeSimGetRegisterCardTypePresenter is lateinit and reading it unset would throw.
        Injector.get(activity, MrtrChangeSimView::class.java).showPhone(this)
        changeSimGetRegisterCardTypePresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so subsNumber is ready when the field is prefilled.
        subsNumber = arguments?.getString("subs_numb") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mrtr_fragment_change_sim_phone, container, false)
    }

    /**
     * Null descriptions are dropped, and a missing reason list passes a null array; the target
     * fragment routes the choice back to onReasonSelected.
     */
    private fun showReasonPicker() {
        ReasonListDialog
            .newInstance(
                reasons?.map { it.changeReasonDescription }?.filterNotNull()?.toTypedArray(),
                R.string.reason_sim_change_message
            ).apply {
            setTargetFragment(this@MrtrChangeSimPhoneFragment, 0)
        }.show(fragmentManager ?: return, null)
    }

    /**
     * requestCode and value are not used; every confirm opens the eSIM QR screen with
     * "CHANGE_REASON".
     */
    override fun onConfirm(requestCode: Int, value: Void?) {
        changeSimActivity.replaceFragmentWithTag(
            EsimChangeSimQrCodeFragment.newInstance("CHANGE_REASON"),
            screenName
        )
    }

    /**
     * The reason is found by matching the label's text against each description, so the first item
     * with that text wins; with no match, the reason is null and its code is sent as an empty
     * string.
     */
    fun onClickNext() {
        val phoneNumber =
            PhoneNumberFormatter.format(requireView().findViewById<EditText>(R.id.edtPhoneNumber).text.toString())

        val selectedReasonForm =
            requireView().findViewById<DtacFontTextView>(R.id.tvReasonSelectText).text.toString()
        val selectedReason =
            reasons?.firstOrNull { it.changeReasonDescription == selectedReasonForm }
        // The matched reason, or null, is stored before verify runs, so later screens read the
        // reason chosen in this tap.
        changeSimActivity.mrtrChangeSimViewModel.setSelectedReason(selectedReason)
        val formDescription =
            ChangeSimRequestVerifyReason(phoneNumber, "", selectedReason?.changeReasonCode ?: "")
        verifyReasonViewModel.verify(formDescription)
    }

    /**
     * The card type is saved as a string; if verification is required, the fragment stays here
     * instead of navigating.
     */
    override fun showRegisterCardType(result: ChangeSimRegisterCardType) {
        changeSimActivity.changeSimSaveViewModel.setValue(result.cardType.toString())
        if (!mrtrChangeSimValidateViewModel.isVerificationRequired()) {
            navigateNext()
        }
    }

    override fun onReasonSelected(reason: String) {
        requireView().findViewById<DtacFontTextView>(R.id.tvReasonSelectText).text = reason
    }

    /**
     * The position argument is not used; this only clears the visible reason text.
     */
    fun onReasonCleared(position: Int) {
        requireView().findViewById<DtacFontTextView>(R.id.tvReasonSelectText).text = ""
    }

    /**
     * Reader availability is checked on each call, so the smart card form or the ID form is picked
     * at the moment of navigation.
     */
    private fun navigateNext() {
        if (cardReaderService.isReaderAvailable()) {
            openSmartCardForm()
        } else {
            openIdForm()
        }
    }

    private fun openSmartCardForm() {
        // Owners get the variant created with true, and other users get the default instance.
        if (changeSimActivity.mrtrChangeSimViewModel.isOwner()) {
            changeSimActivity.replaceFragmentWithTag(
                MrtrChangeSimSmartCardFragment.newOwnerInstance(true),
                screenName
            )
        } else {
            changeSimActivity.replaceFragmentWithTag(
                MrtrChangeSimSmartCardFragment.newInstance(),
                screenName
            )
        }
    }

    private fun openIdForm() {
        // The ID form follows the same owner split as openSmartCardForm.
        if (changeSimActivity.mrtrChangeSimViewModel.isOwner()) {
            changeSimActivity.replaceFragmentWithTag(
                MrtrChangeSimIdFormFragment.create(true),
                screenName
            )
        } else {
            changeSimActivity.replaceFragmentWithTag(
                MrtrChangeSimIdFormFragment.create(),
                screenName
            )
        }
    }


    /**
     * Null and any status other than LOADING and DISMISS leave the screen unchanged.
     */
    private fun showStatus(statusResource: StatusResource?) {
        when (statusResource) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {
            }
        }
    }

    /**
     * With setCancelable(false), the OK button is the way to close the dialog; with no
     * fragmentManager, nothing is shown.
     */
    private fun showConfirmDialog(message: String) {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_warning)
            .setMessage(message)
            .setTitle(R.string.Menu_1_2_COMFIRM_TITLE_CONFIG)
            .setButtonText(R.string.Common_Popup_OK)
            .setCancelable(false)
            .build().apply {
                // Target fragment routes the OK press to onConfirm, which opens the eSIM QR
                // screen.
                setTargetFragment(this@MrtrChangeSimPhoneFragment, 0)
            }.show(fragmentManager ?: return, null)
    }
}
