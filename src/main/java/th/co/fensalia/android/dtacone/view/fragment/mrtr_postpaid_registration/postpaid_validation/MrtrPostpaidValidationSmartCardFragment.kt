/*
 * A screen in postpaid registration that reads the customer's ID card from a card reader. The
 * reader is started in onResume with a read 500 ms later and stopped in onPause after the pending
 * read is cancelled. A successful read compresses and saves the card photo as face.jpg, stores the
 * card data and smart-card flag in the registration view model, then asks the validation view
 * model to check for an existing customer. Images listed by the registration view model are
 * deleted when the view is created, and the manual-entry and skip controls go to the input
 * fragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zxy.tiny.Tiny
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_mrtr_postpaid_smart_card.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.bitmap.BitmapCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidationViewModel
import unnamed.BaseFragment
import unnamed.CardReaderPresenter
import unnamed.ConstantCodes
import unnamed.DatabaseFiles
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.MrtrPostpaidRegistrationView
import unnamed.SaveBitmapPresenter
import unnamed.ViewModelFactory
import unnamed.normalizeNumber

class MrtrPostpaidValidationSmartCardFragment : BaseFragment(), CardReaderPresenter.CardReaderView, View.OnClickListener, DeleteBitmapPresenter.DeleteBitmapView, SaveBitmapPresenter.SaveListener {
    // The loading overlay of BaseFragment, which SaveBitmapPresenter's listener also declares.
    override fun showLoading() = super<BaseFragment>.showLoading()

    override fun hideLoading() = super<BaseFragment>.hideLoading()

    /** The card's face photo is only kept on the device; nothing follows its save. */
    override fun onBitmapSaved() {}


    @Inject
    lateinit var cardReaderPresenter: CardReaderPresenter
    @Inject
    lateinit var deleteBitmapPresenter: DeleteBitmapPresenter
    @Inject
    lateinit var saveBitmapPresenter: SaveBitmapPresenter
    @Inject
    lateinit var factory: ViewModelFactory
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity
    private val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel
    /**
     * Obtained from this fragment's own ViewModelStore, so its state is dropped with this fragment
     * and not shared with the input fragment's activity-scoped instance.
     */
    lateinit var viewModelPostpaidValidation: MrtrPostpaidValidationViewModel
    /**
     * Assigned in initView, so showWarning before the view exists throws.
     */
    lateinit var tvWarningHelper: TextView
    /**
     * Holds the last error dialog; each showErrorDialog replaces the reference, so
     * dismissLoadingDialog closes only the newest one.
     */
    private var loadingDialog: ErrorDialog2? = null
    private var fragmentHelper: DatabaseFiles? = null
    /**
     * Used only to delay readCard; all its pending work is cleared in onPause.
     */
    private val readHandler = Handler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must precede the attachView calls, since the presenters are lateinit until
        // filled.
        Injector.get(this.activity, MrtrPostpaidRegistrationView::class.java).showValidationSmartCardFragment(this)
        cardReaderPresenter.attachView(this)
        deleteBitmapPresenter.attachView(this)
        saveBitmapPresenter.attachView(this)
    }

    override fun getScreenName(): String = MrtrPostpaidValidationSmartCardFragment::class.java.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_smart_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes images listed by the registration view model, when the list is non-null, before
        // a new card is read.
        registrationViewModel.getImageList()?.let { deleteBitmapPresenter.deleteBitmaps(it) }
        initViewModel()
        initView()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buttonSkip, R.id.linearLayoutTextEnterManually -> registrationActivity.replaceFragment(MrtrPostpaidValidationInputIdCardFragment.newInstance())
        }
    }

    override fun onCardRead(cardInformationCollection: IdCardInformationCollection) {
        // Card data and flags are stored before validateExistingCustomer, so they are in place
        // when its result drives navigation.
        cardInformationCollection?.let {
            compressCardPhoto(it)
            registrationViewModel.cardInformation = it
            registrationViewModel.isSmartCardRead = true
            registrationViewModel.code = ConstantCodes.FIRST_CODE
            viewModelPostpaidValidation.validateExistingCustomer(it.idCard.normalizeNumber())
        }
    }

    fun onCardReaderIdle() {}

    fun onCardReadError(message: String) {}
    /**
     * Closes the current error dialog, then shows a simple message dialog.
     */
    override fun stop() {
        dismissLoadingDialog()
        DialogUtils.showDialog(context, getString(R.string.mnp_mobile_no_success))
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, so a delayed readCard cannot fire after
        // stopReader.
        readHandler.removeCallbacksAndMessages(null)
        cardReaderPresenter.stopReader()
    }

    override fun onResume() {
        super.onResume()
        cardReaderPresenter.startReader()
        // Example: a pause 300 ms after resume cancels this read; the next resume schedules a
        // fresh one 500 ms on.
        readHandler.postDelayed({
            cardReaderPresenter.readCard()
        }, 500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposed only when the fragment itself is destroyed, not with its view.
        deleteBitmapPresenter.dispose()
        super.onDestroy()
    }

    override fun showWarning(messageRes: Int) {
        tvWarningHelper.setText(messageRes)
    }

    override fun showErrorDialog(messageRes: Int) {
        // Hides any progress indicator so the dialog is not covered.
        hideProgress()
        loadingDialog = ErrorDialog2(context)
        loadingDialog?.setMessageRes(messageRes)
        loadingDialog?.show()
    }

    private fun compressCardPhoto(cardInformationCollection: IdCardInformationCollection) {
        // The compress callback gets three values; only the output bitmap is used and is passed on
        // even if null.
        Tiny.getInstance().source(cardInformationCollection.photo).asBitmap().compress { _, outBitmap: Bitmap?, _ ->
            val imageBitmap = BitmapCollection("face.jpg", outBitmap)
            saveBitmapPresenter.saveBitmap(imageBitmap)
        }
    }

    private fun handleStatus(statusResource: StatusResource?) {
        when (statusResource) {
            StatusResource.LOADING -> {
                onDismiss()
            }
            StatusResource.DISMISS -> {
                onAction()
            }
            else -> {}
        }
    }

    private fun initView() {
        tvWarningHelper = tvWarning
        linearLayoutTextEnterManually.setOnClickListener(this)
        buttonSkip.setOnClickListener(this)
        viewModelPostpaidValidation.navigateNextLiveData.observe(viewLifecycleOwner, EventObserver {
            registrationActivity.replaceFragmentWithBackStack(it.createFragment(), it.tag)
        })
        viewModelPostpaidValidation.statusLiveData.observe(viewLifecycleOwner, Observer {
            handleStatus(it)
        })
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun initViewModel() {
        // Checks the activity but uses the fragment's own store.
        if (this.activity != null) {
            viewModelPostpaidValidation = ViewModelProvider(viewModelStore, factory).get(MrtrPostpaidValidationViewModel::class.java)
        }
    }

    companion object {

        /**
         * Arguments are an empty Bundle.
         */
        fun newInstance(): MrtrPostpaidValidationSmartCardFragment {
            val fragment = MrtrPostpaidValidationSmartCardFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
