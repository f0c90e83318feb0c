/*
 * Reads a national ID card through the injected IdCardReadPresenter, which calls back into this
 * fragment through its View2 methods, and then looks up the subscriber by the card's ID number. On
 * each resume the presenter is resumed and, 500 ms later, asked to start reading. A successful
 * read passes the ID number to IdentityInfoViewModel.searchByIdentityNumber. The subscriber-by-ID
 * observer then stores the trimmed subscriber ID, sets the identity mode and ID enquiry type, and
 * replaces the container with IDEnquiryContainerFragment. The switch-mode button goes a different
 * way: it raises a navigation event on CustomerEnquiryInputViewModel, and setUpViewModel turns
 * that event into a fragment replacement.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberByIDModel
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.util.enum_.CustomerEnquiryMode
import th.co.fensalia.android.dtacone.util.enum_.EnquiryType
import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.CustomerEnquiryInputViewModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.CustomerEnquiryInputViewModelFactory
import unnamed.DependencyInjector
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.IdCardReadPresenter
import unnamed.IdentityInfoViewModelFactory
import unnamed.RtrRx2Repository

class CustomerEnquirySmartCardFragment : BaseFragment(), IdCardReadPresenter.View2, CustomDialogBoxConfirm.ConfirmListener<Void?> {

    companion object

    @Inject
    lateinit var cardReaderPresenter: IdCardReadPresenter

    @Inject
    lateinit var cardDataSource: RtrRx2Repository

    @Inject
    lateinit var customerEnquiryInputViewModelFactory: CustomerEnquiryInputViewModelFactory

    lateinit var customerEnquiryInputViewModel: CustomerEnquiryInputViewModel

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    lateinit var identityInfoViewModel: IdentityInfoViewModel

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Smart card reader"

    /** The card reader's progress shows and hides the fragment's loading overlay. */
    override fun showProgress() = super<BaseFragment>.showProgress()

    override fun hideProgress() = super<BaseFragment>.hideProgress()

    /**
     * Holds the dialog opened by showProgressDialog so that stop and onDestroyView can close it;
     * null until the first call.
     */
    private var progressDialog2: ErrorDialog? = null

    private lateinit var btnSwitchMode: DtacFontButton
    private lateinit var tvCameraMode: DtacFontButton
    private lateinit var tvWarning: DtacFontTextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first, because the presenter attached on the next line is one of
        // the injected fields.
        DependencyInjector.getComponent(activity, CustomerEnquiryComponent::class.java).inject(this)
        cardReaderPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so state such as the saved subscriber ID
        // and enquiry mode is shared with the fragments navigated to from here.
        customerEnquiryInputViewModel = ViewModelProvider(requireActivity(), customerEnquiryInputViewModelFactory).get(CustomerEnquiryInputViewModel::class.java)
        identityInfoViewModel = ViewModelProvider(requireActivity(), identityInfoViewModelFactory).get(IdentityInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_enquiry_smartcard, container, false)
    }


    private fun observeSubscriberByIdResource() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and registered
        // again each time onViewCreated runs.
        identityInfoViewModel.getSubscriberByIdResource().observe(viewLifecycleOwner, Observer setDataResult@{ subscriberByIDModelResource ->
            subscriberByIDModelResource ?: return@setDataResult
            val payload = subscriberByIDModelResource

            // Only SUCCESS is handled here; any other status returns without touching the UI.
            when (payload.status) {
                StatusResource.SUCCESS -> {
                    dismissLoading()
                    val data = payload.data
                    // If the payload is not a SubscriberByIDModel, loading is dismissed but no
                    // navigation happens.
                    if (data is SubscriberByIDModel) {
                        val subscriberId = data.subscriberId
                        // A null subscriber ID skips the save, but the mode, type and navigation
                        // below still run; a value such as " 0812 " is saved as "0812".
                        if (subscriberId != null) {
                            identityInfoViewModel.saveSelectedSubscriberId(subscriberId.trim())
                        }

                        // These are set before the replacement so that the next fragment, which
                        // reads the same activity-scoped view model, sees the identity mode and ID
                        // type.
                        identityInfoViewModel.customerEnquiryMode = CustomerEnquiryMode.IDENTITY
                        identityInfoViewModel.enquiryType = EnquiryType.ID
                        requireActivity().replaceFragment(R.id.frameLayoutContainer, IDEnquiryContainerFragment.newInstance(), "IDEnquiryContainerFragment")
                    }
                }
                else -> return@setDataResult
            }
        })
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnSwitchMode = view.findViewById(R.id.btnSwitchMode)
        tvCameraMode = view.findViewById(R.id.tvCameraMode)
        tvWarning = view.findViewById(R.id.tvWarning)
        bindSwitchMode()
        setUpViewModel()
        observeSubscriberByIdResource()
    }

    /**
     * Read progress values are ignored; no progress is shown from them.
     */
    override fun onProgress(progress: Int) {
    }

    /**
     * Closes any open progress dialog first, then shows the card_id_not_found message in a
     * separate dialog.
     */
    override fun stop() {
        dismissProgressDialog()
        DialogUtils.showDialog(context, getString(R.string.card_id_not_found))
    }

    private fun dismissProgressDialog() {
        progressDialog2?.dismiss()
    }

    private fun bindSwitchMode() {
        // Does not navigate directly; the view model's navigateNextEvent, observed in
        // setUpViewModel, performs the replacement.
        btnSwitchMode.setOnClickListener { customerEnquiryInputViewModel.navigateToStartPage() }
    }

    override fun showIdCardInfo(idCardInformationCollection: IdCardInformationCollection?) {
        dismissLoading()
        // A null collection or a null ID number shows the invalid_id_number_id warning and returns
        // without searching.
        val idNumber = idCardInformationCollection?.idNumber ?: return showWarning(R.string.invalid_id_number_id)
        // The search result comes back later through the observer set up in
        // observeSubscriberByIdResource.
        identityInfoViewModel.searchByIdentityNumber(idNumber)
    }

    override fun showWarning(messageId: Int) {
        tvWarning.setText(messageId)
    }

    override fun onConfirm(requestCode: Int, data: Void?) {
    }

    private fun setUpViewModel() {
        // The cast requires this fragment to be hosted by CustomerEnquiryActivity; the event
        // supplies both the new fragment and its tag.
        customerEnquiryInputViewModel.navigateNextEvent.observe(viewLifecycleOwner, EventObserver {
            (requireActivity() as CustomerEnquiryActivity).replaceFragment(
                R.id.frameLayoutContainer,
                it.createFragment(),
                it.tag
            )
        })
    }

    override fun showProgressDialog(resId: Int) {
        dismissLoading()
        // Any earlier dialog is closed before the stored reference is replaced.
        dismissProgressDialog()
        progressDialog2 = ErrorDialog(context).also {
            it.setMessageRes(resId)
        }
        progressDialog2?.show()
    }

    override fun onPause() {
        // The presenter is paused before the superclass pause, so card reading stops while the
        // fragment is still in its resumed state.
        cardReaderPresenter.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cardReaderPresenter.resume()
        // Handler() is bound to the looper of the calling thread, here the main thread, so the
        // read observable is created there 500 ms after the presenter resumes.
        val handler = Handler()
        handler.postDelayed({
            cardReaderPresenter.createReadObservable()
        }, 500)
    }

    override fun onDestroyView() {
        // The dialog is closed before the view is torn down so that it does not outlive the
        // fragment's view.
        dismissProgressDialog()
        super.onDestroyView()
    }
}
