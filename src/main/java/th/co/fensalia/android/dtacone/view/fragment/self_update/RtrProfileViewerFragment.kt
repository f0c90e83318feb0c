/*
 * Shows a retailer profile read-only and leads into editing its contact person or address. A
 * ViewModel holds the profile; its callbacks drive the spinner and snackbar, and an observer
 * routes each emitted profile by status, either rendering it or swapping in an edit fragment.
 * Tapping an edit icon asks the consent presenter to load consent with request code 0 (contact) or
 * 1 (address). That code rides through the consent dialog's target fragment and comes back to
 * saveConsent and onConsentAccepted. onAttach must inject dependencies before the presenter is
 * attached, and onCreateView must bind views before building the ViewModel.
 */
package th.co.fensalia.android.dtacone.view.fragment.self_update

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentResponse
import th.co.fensalia.android.dtacone.model.consent.SaveConsentRequest
import th.co.fensalia.android.dtacone.model.self_update.RtrCommissionInformation
import th.co.fensalia.android.dtacone.model.self_update.RtrContactPerson
import th.co.fensalia.android.dtacone.model.self_update.RtrInformation
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileResponse
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileStatus
import th.co.fensalia.android.dtacone.presenter.self_update.SelfUpdateConsentPresenter
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.viewmodel.self_update.RtrProfileViewModel
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh

import unnamed.BaseFragment
import unnamed.DependencyInjector
import unnamed.FileNameUtils
import unnamed.NumberFormatter
import unnamed.UdidService
import unnamed.RtrProfileActivityInjector
import unnamed.RtrProfileViewModelFactory
import unnamed.RtrRepository
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.startRefreshing
import unnamed.stopRefreshing

class RtrProfileViewerFragment : BaseFragment(),
    SelfUpdateConsentPresenter.View2,
    ConsentDialog.ConsentListener,
    RtrProfileViewModel.ViewCallback {

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is never null for this fragment.
         */
        fun newInstance() = RtrProfileViewerFragment().apply {
            arguments = Bundle()
        }
    }

    // inject
    @Inject lateinit var selfUpdateConsentPresenter: SelfUpdateConsentPresenter
    @Inject lateinit var rtrRepository: RtrRepository
    @Inject lateinit var udidService: UdidService
    @Inject lateinit var viewModelFactory: RtrProfileViewModelFactory

    // view
    @BindView(R.id.tv_rtr_name) lateinit var tvRtrName: TextView
    @BindView(R.id.tv_rtr_code) lateinit var tvRtrCode: TextView
    @BindView(R.id.tv_address) lateinit var tvAddress: TextView
    @BindView(R.id.tv_contact_name) lateinit var tvContactName: TextView
    @BindView(R.id.tv_id_card) lateinit var tvIdCard: TextView
    @BindView(R.id.tv_phone_number) lateinit var tvPhoneNumber: TextView
    @BindView(R.id.tv_commission_type) lateinit var tvCommissionType: TextView
    @BindView(R.id.tv_bank_account) lateinit var tvBankAccount: TextView
    @BindView(R.id.iv_edit_rtr_address) lateinit var ivEditRtrAddress: ImageView
    @BindView(R.id.tv_manager) lateinit var tvManager: TextView
    @BindView(R.id.swipeRefreshRtrProfile) lateinit var swipeRefreshRtrProfile: DtacSwipeRefresh
    @BindView(R.id.tv_bank_account_label) lateinit var tvBankAccountLabel: TextView
    @BindView(R.id.box_bank_name) lateinit var bankNameBox: LinearLayout
    @BindView(R.id.tv_bank_name) lateinit var tvBankName: TextView
    @BindView(R.id.iv_edit_profile) lateinit var ivEditProfile: ImageView

    private var consentDialog: ConsentDialog? = null
    private lateinit var viewModel: RtrProfileViewModel

    /**
     * The safe cast yields null when another activity hosts the fragment, so every title, snackbar
     * and fragment change routed through it is then skipped.
     */
    private val rtrProfileActivity get() = activity as? RtrProfileActivity

    //region Initialize
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().run {
            DependencyInjector.get(this, RtrProfileActivityInjector::class.java)
                .injectRtrProfileViewerFragment(this@RtrProfileViewerFragment)
        }
        // Must follow injection, because the presenter is a lateinit field and reading it earlier
        // throws.
        selfUpdateConsentPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.rtr_profile_viewer_fragment, container, false).also {
            // Views must be bound first, since setupRefresh and the observer write to the bound
            // fields.
            ButterKnife.bind(this, it)
            setupRefresh()
            // The ViewModel is a lateinit field, so it must be created before observeProfile and
            // the initial refresh read it.
            setupViewModel()
            observeProfile()

            // A fresh ViewModel holds no profile, so only then is a load started. A ViewModel kept
            // from an earlier view already has one, and the observer re-delivers it without a new
            // request.
            if (viewModel.getProfile().value == null) {
                viewModel.refresh()
            }

            swipeRefreshRtrProfile.setOnRefreshListener {
                viewModel.refresh()
            }
        }
    }
    //endregion

    //region Render
    private fun setupRefresh() {
        // Passes scale true, start 0 and end 200. invalidate then asks for a redraw.
        swipeRefreshRtrProfile.setProgressViewOffset(true, 0, 200)
        swipeRefreshRtrProfile.invalidate()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(RtrProfileViewModel::class.java)
        // Registers this fragment for showLoading, hideLoading and showMessage.
        viewModel.setCallback(this)
    }
    //endregion

    //region Implement from BaseFragment
    override fun getScreenName(): String = "Rtr Profile: Rtr-Profile"
    //endregion

    //region Implement callback from RtrProfileViewModel
    override fun showLoading() {
        swipeRefreshRtrProfile.startRefreshing()
    }

    override fun hideLoading() {
        swipeRefreshRtrProfile.stopRefreshing()
    }

    override fun showMessage(message: String?) {
        rtrProfileActivity?.showSnackbar(message)
    }
    //endregion

    //region Renderer
    private fun observeProfile() {
        // viewLifecycleOwner ties the observer to the view, so updates stop when the view is
        // destroyed and a new view does not stack a second observer.
        viewModel.getProfile().observe(viewLifecycleOwner, Observer {
            // A null profile or any other status is ignored.
            when (it?.status) {
                RtrProfileStatus.VIEWER -> renderProfile(it)
                RtrProfileStatus.UPDATE_ADDRESS -> openUpdateAddress(it)
                RtrProfileStatus.UPDATE_RTR_CONTACT -> openUpdateProfile(it)
                else -> Unit
            }
        })
    }

    private fun renderProfile(viewer: RtrProfileResponse) {
        renderContactPerson(viewer.contactPerson)
        renderRtrInformation(viewer.rtrInformation)
        renderCommission(viewer.commissionInformation)
        tvManager.text = viewer.areaManager?.manager
    }

    private fun renderContactPerson(contactPerson: RtrContactPerson?) {
        // Null or empty parts are dropped before joining. First "A" and last null gives "A", and
        // both missing gives an empty string.
        tvContactName.text = listOf(contactPerson?.firstName, contactPerson?.lastName).filterNot {
            it.isNullOrEmpty()
        }.joinToString(" ")
        tvIdCard.text = FileNameUtils.maskValue(contactPerson?.idCardNumber)
        tvPhoneNumber.text = contactPerson?.phoneNumber?.let { NumberFormatter.format(it) }

        // The icon shows if any one of the four flags is true. A null flag or a null contact
        // person counts as not editable.
        val editable = listOf(
            contactPerson?.isPhoneNumberEditable,
            contactPerson?.isFirstNameEditable,
            contactPerson?.isLastNameEditable,
            contactPerson?.isIdCardNumberEditable
        ).any { it == true }

        if (editable) {
            ivEditProfile.makeVisible()
        } else {
            ivEditProfile.makeGone()
        }
    }

    private fun renderRtrInformation(rtrInformation: RtrInformation?) {
        tvRtrName.text = rtrInformation?.rtrName
        tvRtrCode.text = rtrInformation?.rtrCode
        // Missing address parts are skipped, so no double spaces appear. address1 "12", province
        // "X" and the rest null gives "12 X".
        tvAddress.text = listOf(
            rtrInformation?.address1,
            rtrInformation?.address2,
            rtrInformation?.subDistrict,
            rtrInformation?.district,
            rtrInformation?.province,
            rtrInformation?.postcode
        ).filterNot {
            it.isNullOrEmpty()
        }.joinToString(" ")

        // The icon shows only when isEditable is explicitly true. null counts as false.
        if (rtrInformation?.isEditable == true) {
            ivEditRtrAddress.makeVisible()
        } else {
            ivEditRtrAddress.makeGone()
        }
    }

    private fun renderCommission(commission: RtrCommissionInformation?) {
        tvCommissionType.text = commission?.type
        // Only an exact match with this literal type shows the phone-number layout. Any other
        // value, including null, falls through to the bank-account layout.
        if (commission?.type == "แอร์ไทม์") {
            renderBankInfoViewer(commission)
        } else {
            renderBankInfoUpdate(commission)
        }
    }

    private fun renderBankInfoViewer(information: RtrCommissionInformation) {
        // Hides the bank name row and relabels the account field to show a formatted phone number
        // instead.
        bankNameBox.makeGone()
        tvBankAccountLabel.text = getString(R.string.rtr_profile_viewer_view_phone_number)
        tvBankAccount.text = information.phoneNumber?.let { NumberFormatter.format(it) }
    }

    private fun renderBankInfoUpdate(information: RtrCommissionInformation?) {
        bankNameBox.makeVisible()
        // The account number is masked before display. A null information or number is passed
        // straight to the masking helper.
        val bankAccount: String? = FileNameUtils.maskAccountNumber(information?.bankAccountNumber)
        tvBankAccountLabel.text = getString(R.string.rtr_profile_viewer_view_bank_account)
        tvBankAccount.text = bankAccount
        tvBankName.text = information?.bankName
    }
    //endregion

    //region Implement from ConsentDialog
    override fun onConsentAccepted(requestCode: Int, data: Any?) {
        val profile = viewModel.getProfile().value
        profile?.let {
            // request codes come from resolveEditType: 0 = contact person, 1 = address
            when (requestCode) {
                // With a profile already loaded, the editor opens at once with that profile.
                0 -> openUpdateProfile(it)
                1 -> openUpdateAddress(it)
            }
        } ?: run {
            // With no profile yet, the request code is handed to loadProfile.
            viewModel.loadProfile(requestCode)
        }
    }
    //endregion

    // Implement from View2
    override fun showConsentDialog(consent: ConsentResponse, requestCode: Int) {
        // A null consent title becomes an empty string.
        consentDialog = ConsentDialog.newInstance(consent.title ?: "")
        consentDialog?.setConsentListener(this)
        consentDialog?.setContent(consent.content)
        // The target fragment carries the request code so the dialog's later callbacks can report
        // which edit was asked for.
        consentDialog?.setTargetFragment(this, requestCode)
        // If the fragment is detached and has no fragmentManager, the dialog is not shown.
        fragmentManager?.let { consentDialog?.show(it, null) }
    }

    // action
    @OnClick(R.id.iv_edit_profile, R.id.iv_edit_rtr_address)
    fun onClickEditRtrContact(iv: ImageView) {
        val type = resolveEditType(iv)
        // The edit type doubles as the request code that later returns to showConsentDialog,
        // saveConsent and onConsentAccepted.
        selfUpdateConsentPresenter.loadConsent(type)
    }

    // 0 = edit contact person, 1 = edit address
    private fun resolveEditType(iv: ImageView): Int {
        // Any view other than the profile icon maps to 1, so the address icon needs no explicit
        // check.
        return if (iv.id == R.id.iv_edit_profile) 0 else 1
    }

    /**
     * Sets the title and replaces this fragment with the contact editor, passing the whole
     * profile.
     */
    private fun openUpdateProfile(viewer: RtrProfileResponse) {
        rtrProfileActivity?.setTitleText(getString(R.string.title_update_rtr_contact))
        rtrProfileActivity?.replaceFragment(UpdateRtrProfileFragment.newInstance(viewer))
    }

    /**
     * Sets the title and replaces this fragment with the address editor, passing the whole
     * profile.
     */
    private fun openUpdateAddress(viewer: RtrProfileResponse) {
        rtrProfileActivity?.setTitleText(getString(R.string.title_update_rtr_address))
        rtrProfileActivity?.replaceFragment(UpdateRtrAddressFragment.newInstance(viewer))
    }

    override fun saveConsent(requestCode: Int, value: Any?) {
        // Any value that is not a Long becomes a null consentId rather than failing.
        val id = value as? Long
        // The dialog is closed before the save request is sent, so it does not wait on the result.
        consentDialog?.dismiss()
        val request = SaveConsentRequest(
            rtrId = rtrRepository.getRtrInfo().id,
            consentId = id,
            androidId = udidService.getUdid()
        )
        selfUpdateConsentPresenter.saveConsent(request, requestCode)
    }
}
