/*
 * Runs the prepaid SIM registration and activation flow as one screen that swaps fragments in
 * R.id.container, starting with a barcode scan fragment built from the config passed in the
 * intent. Fragments call its public methods to check files, upload or delete images, submit
 * registration data and start activation. The injected presenters report back through the view
 * callbacks here, which choose the next fragment: complete, activation menu, retry or error. After
 * a successful registration the flow either stops at the complete screen or goes to one of two
 * activation presenters, and a wait-time reply schedules a delayed repeat request on
 * activationHandler. onCreate must inject and attach the presenters before anything calls them,
 * and onDestroy cancels the pending delay and detaches them.
 */
package th.co.fensalia.android.dtacone.view.activity.prepaid

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.file.ClearFileObserver
import th.co.fensalia.android.dtacone.life_cycle.mixpanel.MixpanelObserver
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.prepaid.PrepaidMixpanelData
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.NationWideCollection
import th.co.fensalia.android.dtacone.model.prepaid.PermissionActivation
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationRequest
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidActivationResponse
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidConfig
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidNumber
import th.co.fensalia.android.dtacone.model.prepaid.PrepaidStatusResponse
import th.co.fensalia.android.dtacone.model.prepaid.WaitTimeResponse
import th.co.fensalia.android.dtacone.model.prepaid.config.PrepaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidCompleteFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidErrorActivateFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidMenuActivationFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidRetryActivateFragment
import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidScanBarcodeFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CardReaderService
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import unnamed.ExcludedNumbers
import com.mixpanel.android.mpmetrics.MixpanelAPI
import unnamed.FontUtils
import unnamed.Injector
import unnamed.MessageDialog
import unnamed.PrepaidActivationPresenter
import unnamed.PrepaidActivationPresenter2
import unnamed.PrepaidView
import unnamed.RtrRepository
import unnamed.SubmitPresenter
import unnamed.TemporaryCache
import unnamed.ThreadService
import unnamed.UploadPresenter

/**
 * Acts as the view for three presenters at once and as the listener for its own confirmation
 * dialog, so each callback below is reached from one of those objects rather than from a fragment.
 */
class PrepaidActivity : BaseActivity(),
        ComponentProvider<PrepaidView>,
        CustomDialogBoxConfirm.ConfirmListener<Void>,
        SubmitPresenter.SubmitView,
        PrepaidActivationPresenter.PrepaidActivationView,
        PrepaidActivationPresenter2.View2 {

    var position = 0
    /**
     * Both are plain public counters with no logic of their own here; resetAttempt is the only
     * method in this class that writes attempt.
     */
    var attempt = 0
    /**
     * Set in onCreate from the intent extra and reused by showError to restart the screen with the
     * same config, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var config: PrepaidConfigResponse


    @BindView(R.id.coordinate)
    lateinit var coordinate: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvToolbar)
    lateinit var tvToolbar: TextView

    @Inject
    lateinit var cardReaderService: CardReaderService

    @Inject
    lateinit var submitPresenter: SubmitPresenter

    @Inject
    lateinit var uploadPresenter: UploadPresenter

    @Inject
    lateinit var activationPresenter: PrepaidActivationPresenter

    @Inject
    lateinit var requestSubscriberPresenter: PrepaidActivationPresenter2

    @Inject
    lateinit var repository: RtrRepository

    @Inject
    lateinit var temporaryCache: TemporaryCache

    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var threadService: ThreadService

    @Inject
    lateinit var mixpanelAPI: MixpanelAPI

    /**
     * Created on the thread that builds the activity, so the delayed activation retry in
     * showActivationResult runs on that thread and can touch views and presenters directly.
     */
    private val activationHandler = Handler()

    /**
     * Kept only so onDestroy can dismiss the wait dialog if the activity goes away before the
     * delayed retry fires.
     */
    private var waitProgressDialog: ProgressDialog? = null

    /**
     * If a fragment with this tag is already registered, the call replaces the container content;
     * otherwise it adds on top. Either way the transaction goes on the back stack, so Back returns
     * to the previous screen.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment, tag)
                    .addToBackStack(null)
                    .commit()
        } else {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Only warns; it returns nothing and does not stop the flow, so callers carry on even when the
     * device cannot use a USB card reader.
     */
    fun checkUsbOtgSupport() {
        if (!cardReaderService.isUsbOtgSupported()) {
            MessageDialog(this).showMessage(getString(R.string.error_device_support_usb_connection_message), null)
        }
    }

    fun getUploadToken() =
            uploadPresenter.getUploadToken()


    /**
     * Blocks the calling thread until the file observable finishes, and falls back to an empty
     * list if it emits nothing.
     */
    fun getExistingImageNames(listOfImage: List<String>): List<String> =
            fileUtil.getExistingFiles(listOfImage)
                    .toBlocking()
                    .singleOrDefault(emptyList())

    /**
     * Unlike getExistingImageNames there is no default here: single() throws if the observable
     * emits no value or more than one.
     */
    fun getNonExistingImageNames(listOfImage: List<String>): List<String> =
            fileUtil.getMissingFiles(listOfImage)
                    .toBlocking()
                    .single()

    fun replaceFragmentWithBackStack(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * No back stack entry is added, so this is used for the first screen; pressing Back there
     * empties the stack and the activity finishes.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    /**
     * The key must match the one showError uses when it restarts this activity; if the extra is
     * missing, the !! throws during onCreate.
     */
    fun getConfigExtra(): PrepaidConfigResponse =
            intent.getParcelableExtra<PrepaidConfigResponse>("EXTRA_PREPAID_CONFIG")!!

    /**
     * Adds on top without removing the current fragment, so both stay in the container until the
     * back stack is popped.
     */
    fun attachFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * When e is null, the message and the code are both null. The dialog action opens HomeActivity
     * with NEW_TASK and CLEAR_TASK, which clears this task, so the prepaid flow and its back stack
     * are gone.
     */
    fun showServerError(e: ServerErrorException?) {
        val f = ErrorDialog2(this) {
            val intent = Intent(this@PrepaidActivity, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("retailerNumberDummy", repository.getUser().rtrCode)
            startActivity(intent)
        }
        f.setMessage(e?.error()?.desc)
        f.setErrorCode(e?.error()?.code)
        f.show()
    }

    fun resetAttempt() {
        attempt = 0
    }

    /**
     * Used for every activation type except NORMAL_SIM. The subscriber number is sent as an empty
     * string, and the call goes to requestSubscriberPresenter rather than activationPresenter.
     * transactionId and permissionActivation must be non-null, or the !! throws.
     */
    fun requestActivation(barcodeResult: PrepaidStatusResponse,
                          orderType: String,
                          nationWide: CardCollection,
                          config: PrepaidConfig,
                          data: PrepaidMixpanelData?,
                          prepaidConsentType: String, version: String) {

        val request = PrepaidActivationRequest(barcodeResult.transactionId!!, prepaidConsentType, version, true, orderType, "")
        requestSubscriberPresenter.activate(request, nationWide, config.permissionActivation!!, data)
    }

    /**
     * After this call the toolbar shows no up arrow, so the home branch in onOptionsItemSelected
     * can no longer be reached.
     */
    fun disableToolbarNavigation() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_prepaid)

        // Injection must come before the attachView calls, because the presenters are lateinit
        // fields filled in by the component.
        getComponent().inject(this)
        submitPresenter.attachView(this)
        activationPresenter.attachView(this)
        requestSubscriberPresenter.attachView(this)
        // Each new instance, including the one that showError starts, gets a fresh request id.
        generateRequestId()

        // Views must be bound before setupToolbar, which reads toolbar and tvToolbar.
        ButterKnife.bind(this)
        setupToolbar()

        config = getConfigExtra()

        replaceFragment(PrepaidScanBarcodeFragment.newInstance(config))

        lifecycle.addObserver(MixpanelObserver(mixpanelAPI))
        // Lifecycle observers are registered last; they receive the events this activity passes
        // through from now on.
        lifecycle.addObserver(ClearFileObserver(fileUtil, threadService))
    }

    override fun onDestroy() {
        // Removing pending callbacks first stops a queued activation retry from calling a
        // presenter after its view has been detached below.
        activationHandler.removeCallbacksAndMessages(null)
        waitProgressDialog?.dismiss()
        uploadPresenter.destroy()
        activationPresenter.detachView()
        requestSubscriberPresenter.detachView()
        submitPresenter.detachView()
        super.onDestroy()
    }

    override fun generateRequestId() {
        // Overwrites any earlier id in temporaryCache with a new random UUID on every call.
        temporaryCache.setRequestId(UUID.randomUUID().toString())
    }

    /**
     * Builds a new activity component from the application component on each call; onCreate calls
     * it once, for injection.
     */
    override fun getComponent(): PrepaidView {
        return Injector.getApplicationComponent(application).activityComponent(ActivityModule(this))
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.prepaid_name)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Called by submitPresenter once registration succeeds. REGISTER_ONLY goes straight to the
     * complete screen with no activation; any other type is handed to activateByType, along with
     * the consent type and version label.
     */
    override fun onRegisterSuccess(card: CardCollection,
                                   cardInformation: CardInformationCollection,
                                   nationWide: PrepaidConfig,
                                   statusResponse: PrepaidStatusResponse,
                                   registerType: String,
                                   data: PrepaidMixpanelData?,
                                   nontelcoConsentType: String, consentVersionLabel: String) {

        if (registerType == "REGISTER_ONLY") {
            replaceFragmentWithBackStack(
                    PrepaidCompleteFragment.newInstance(card, statusResponse, data)
            )
        } else {
            activateByType(
                    statusResponse,
                    card,
                    nationWide,
                    registerType,
                    data,
                    nontelcoConsentType, consentVersionLabel
            )
        }
    }

    /**
     * Works only as a switch. activateType becomes the order type of the request, and the
     * CardCollection and PrepaidConfig pass through in the same places, so only the target method
     * changes.
     */
    fun activateByType(statusResponse: PrepaidStatusResponse,
                       card: CardCollection,
                       nationWide: PrepaidConfig,
                       activateType: String,
                       data: PrepaidMixpanelData?,
                       prepaidConsentType: String, version: String) {
        if (activateType == "NORMAL_SIM") {
            activateNormalSim(
                    statusResponse,
                    activateType,
                    card,
                    nationWide,
                    data,
                    prepaidConsentType, version
            )
        } else {
            requestActivation(
                    statusResponse,
                    activateType,
                    card,
                    nationWide,
                    data,
                    prepaidConsentType, version
            )
        }
    }

    /**
     * Unlike requestActivation, this sends the card's subscriberNumber in the request and goes
     * through activationPresenter. Its replies come back as showActivationSuccess,
     * showActivationError or showActivationResult.
     */
    fun activateNormalSim(barcodeResult: PrepaidStatusResponse,
                          orderType: String,
                          nationWide: CardCollection,
                          config: PrepaidConfig,
                          data: PrepaidMixpanelData?,
                          prepaidConsentType: String, version: String) {

        val transactionId = barcodeResult.transactionId!!
        val subscribeNumber = nationWide.subscriberNumber

        val request = PrepaidActivationRequest(
                transactionId,
                prepaidConsentType,
                version,
                true,
                orderType,
                subscribeNumber
        )
        activationPresenter.requestActivation(request, nationWide, config.permissionActivation!!, data)
    }

    /**
     * An image counts as optional only when the config has a non-empty optional list that holds
     * its base name. For example, "front.jpg" is checked as "front". With no optional list,
     * isOptional stays false.
     */
    fun uploadImage(prepaidConfig: PrepaidConfig, imageName: String) {
        var isOptional = false

        val opImagesList = prepaidConfig.optionalImage?.images

        if (opImagesList?.isNotEmpty() == true) {
            // Compare the name without its ".jpg" extension against the optional image names
            val imageNameRequest = imageName.split(".jpg").first()
            isOptional = imageNameRequest in opImagesList
        }

        // A missing nationWide section sends empty strings for both numbers rather than failing.
        val msisdn = prepaidConfig.nationWide?.subscriberNumber ?: ""
        val iccId = prepaidConfig.nationWide?.simCardNumber ?: ""
        uploadPresenter.uploadImage(
                msisdn,
                iccId,
                imageName,
                isOptional
        )
    }

    /**
     * Counts only the optional images that exist on disk, blocking the calling thread until the
     * file query finishes.
     */
    fun countOptionalImages(prepaidConfig: PrepaidConfig): Int {
        return fileUtil
                .getExistingFiles(prepaidConfig.optionalImage?.images)
                .toBlocking()
                .single()
                .size
    }

    fun showConfirmDialog() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setIcon(R.drawable.ic_32_notice)
                .setTitle(R.string.prepaid_ac_l_cancel_title)
                .setBackground(R.drawable.rounded_fill_rectangle)
                .build()
                .show(supportFragmentManager, null)
    }

    /**
     * Finishes the activity whichever button value is passed in which.
     */
    override fun onConfirm(which: Int, result: Void?) {
        finish()
    }

    /**
     * There must be a fragment in the container, or the !! throws. Back is ignored on the listed
     * screens; on every other screen it pops the back stack, or finishes when the stack is empty.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        fragment!!.javaClass.simpleName.let {
            if (it !in arrayOf(PrepaidMenuActivationFragment::class.java.simpleName,
                            PrepaidCompleteFragment::class.java.simpleName,
                            PrepaidErrorActivateFragment::class.java.simpleName,
                            PrepaidRetryActivateFragment::class.java.simpleName,
                            CustomDialogBoxConfirm::class.java.simpleName
                    )) {
                super.onBackPressed()
            }
        }
    }

    /**
     * A PrepaidNumber is built only when both numbers are present. If either simCardNumber or
     * subscriberNumber is null, submitPresenter receives null.
     */
    fun setNationWideNumber(nationWide: NationWideCollection) {
        val simCardNumber = nationWide.simCardNumber
        submitPresenter.setPrepaidNumber(
                if (simCardNumber != null) {
                    nationWide.subscriberNumber?.let { PrepaidNumber(it, simCardNumber) }
                } else {
                    null
                })
    }

    /**
     * When the error code is in ExcludedNumbers.numbers, the retry screen gets the original
     * request and permission so it can resend them; any other code leads to the plain error
     * screen.
     */
    override fun showActivationError(errorMessage: String,
                                     error: String,
                                     activationRequest: PrepaidActivationRequest,
                                     permissionActivation: PermissionActivation,
                                     errorCode: String,
                                     data: PrepaidMixpanelData?) {
        if (errorCode in ExcludedNumbers.numbers) {
            replaceFragmentWithBackStack(
                    PrepaidRetryActivateFragment.newInstance(
                            errorMessage,
                            error,
                            activationRequest,
                            permissionActivation,
                            data
                    ))
        } else {
            replaceFragmentWithBackStack(
                    PrepaidErrorActivateFragment.newInstance(errorMessage, error, prepaidMixpanelData = data)
            )
        }
    }

    /**
     * The activation response itself is not passed on; the menu fragment gets only the card, the
     * permission, the request and the analytics data.
     */
    override fun showActivationSuccess(activationPrepaidResult: PrepaidActivationResponse,
                                       card: CardCollection?,
                                       permissionActivation: PermissionActivation,
                                       activationRequest: PrepaidActivationRequest,
                                       data: PrepaidMixpanelData?) {
        replaceFragmentWithBackStack(
                PrepaidMenuActivationFragment.newInstance(card, permissionActivation, activationRequest, data)
        )
    }

    override fun showErrorMessage(errorMessage: String,
                                  errorCode: String,
                                  data: PrepaidMixpanelData?) {
        replaceFragmentWithBackStack(
                PrepaidErrorActivateFragment.newInstance(errorMessage, errorCode, prepaidMixpanelData = data)
        )
    }

    /** Lifecycle2's names for the same two (the request-subscriber presenter calls them). */
    override fun stop() = showProgress()

    /**
     * All the loading aliases below lead to the same two methods, so showing and hiding stay in
     * step whichever presenter calls them.
     */
    fun showProgress() = showLoadingDialog()

    fun hideProgress() = dismissLoadingDialog()

    /**
     * start3 is the hide counterpart of stop for the request-subscriber presenter.
     */
    override fun start3() = hideProgress()

    override fun showLoading() = showProgress()

    override fun hideLoading() = hideProgress()

    /**
     * The dialog action finishes this instance and starts a new one with the same config. The flow
     * starts over at the barcode scan with a new request id.
     */
    override fun showError(message: String, errorCode: String) {
        val f = ErrorDialog2(this) {
            finish()
            val intent = Intent(this@PrepaidActivity, PrepaidActivity::class.java)
            intent.putExtra("EXTRA_PREPAID_CONFIG", config)
            startActivity(intent)
        }
        f.setMessage(message)
        f.setErrorCode(errorCode)
        f.show()
    }

    /**
     * The toolbar up arrow goes through the same back logic, so it is blocked on the same screens
     * as the hardware Back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return false
    }

    /**
     * Shows a dialog the user cannot cancel, then after waitTime milliseconds (3000 means three
     * seconds) copies the returned subscriberNumber onto the card and sends the same request again
     * through activationPresenter.
     */
    override fun showActivationResult(waitTimeResponse: WaitTimeResponse,
                                      card: CardCollection,
                                      permissionActivation: PermissionActivation,
                                      activationRequest: PrepaidActivationRequest,
                                      data: PrepaidMixpanelData?) {
        val progressDialog = createProgressDialog()
        waitProgressDialog = progressDialog
        progressDialog.show()
        activationHandler.postDelayed({
            progressDialog.dismiss()
            card.subscriberNumber = waitTimeResponse.subscriberNumber
            activationPresenter.requestActivation(activationRequest, card, permissionActivation, data)
        }, waitTimeResponse.waitTime)
    }

    /**
     * Same as submitRegisterWithConsent but with empty consent type and version label; the upload
     * token and image lists are read at the moment of the call.
     */
    fun submitRegisterData(card: CardCollection,
                           cardInformation: CardInformationCollection,
                           prepaidConfig: PrepaidConfig,
                           registerType: String,
                           it: FaceCompareResponse?,
                           data: PrepaidMixpanelData?) {
        submitPresenter.submitRegister(
                card,
                cardInformation,
                prepaidConfig,
                getUploadedImages(),
                registerType,
                it, getUploadToken(), data,
                "", ""
        )
    }

    /**
     * First holds the uploaded image list, second the image map, both read from uploadPresenter on
     * each call.
     */
    fun getUploadedImages() = Pair(uploadPresenter.getUploadedImages(), uploadPresenter.getImageMap())

    fun submitRegisterWithConsent(card: CardCollection,
                                  cardInformation: CardInformationCollection,
                                  prepaidConfig: PrepaidConfig,
                                  registerType: String,
                                  it: FaceCompareResponse?,
                                  data: PrepaidMixpanelData?,
                                  nontelcoConsentType: String,
                                  consentVersionLabel: String) {
        submitPresenter.submitRegister(
                card,
                cardInformation,
                prepaidConfig,
                getUploadedImages(),
                registerType,
                it, getUploadToken(), data,
                nontelcoConsentType, consentVersionLabel
        )
    }

    override fun showLoadingDialog() {
        DialogUtils.showLoading()
    }

    override fun dismissLoadingDialog() {
        DialogUtils.hideLoading(this)
    }

    /**
     * Deletes the local file and also tells uploadPresenter to remove the image, so the file and
     * the upload record change together.
     */
    fun deleteImage(imageName: String) {
        fileUtil.deleteFile(imageName)
        uploadPresenter.removeImage(imageName)
    }

    /**
     * Not cancelable, so the user cannot close it during the wait. If the message TextView is not
     * found, the safe cast leaves the default font.
     */
    fun createProgressDialog(): ProgressDialog {
        val progressDialog = ProgressDialog.show(this, "",
                "ดำเนินการขอเบอร์", true)
        progressDialog.isIndeterminate = false
        progressDialog.setCancelable(false)
        val msgId = progressDialog.findViewById<View>(android.R.id.message) as? TextView
        val mFont = FontUtils.getFont(this@PrepaidActivity, R.raw.font_cordiaupc)
        msgId?.typeface = mFont
        return progressDialog
    }

    companion object {}

    /**
     * Cancelling the confirm dialog keeps the user on the current screen.
     */
    override fun onCancel(type: Int) {
        // no-op
    }

    /**
     * A fixed label that does not change with the fragment on screen.
     */
    override fun getScreenName(): String {
        return "Prepaid : Prepaid"
    }
}
