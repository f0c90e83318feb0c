/*
 * Runs the postpaid registration screen. It hosts the registration fragments and lets the
 * presenters report back to it. onCreate injects dependencies, attaches three presenters, binds
 * views, picks a session id and shows either the form fragment (with-device config) or the entry
 * fragment. Fragments call back here to upload or drop images, submit the registration and swap
 * fragments. After a save, a result dialog either fetches a campaign (on success) or goes home,
 * and a fetched campaign opens WithDeviceActivity and finishes this screen. transactionId,
 * subscriberNumber and legalAddress are stored on save or fetch and read later by the retry and
 * launch paths.
 */
package th.co.fensalia.android.dtacone.view.activity.postpaid_registration

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.subjects.AsyncSubject
import java.util.LinkedHashMap
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.file.ClearFileObserver
import th.co.fensalia.android.dtacone.life_cycle.mixpanel.MixpanelObserver
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mailing.AddressMailingData
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.request.GetCampaignRequest
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidSavePresenter
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.PostpaidGetCampaignPresenter
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form.PostpaidFormFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.DialogUtils
import unnamed.ErrorDialog2
import com.mixpanel.android.mpmetrics.MixpanelAPI
import unnamed.Injector
import unnamed.MixpanelPostpaidPresenter
import unnamed.PermissionUtils
import unnamed.PostpaidChooseContractFragment as PostpaidEntryFragment
import unnamed.PostpaidFragmentComponent
import unnamed.RetryErrorDialog
import unnamed.TemporaryCache
import unnamed.ThreadService
import androidx.core.app.ActivityCompat

/**
 * Implements the presenter View interfaces so that save, campaign and tracking results arrive
 * here, and acts as the component provider used for injection.
 */
class PostpaidRegistrationActivity : BaseActivity(), ComponentProvider<PostpaidFragmentComponent>,
  CustomDialogBoxConfirm.ConfirmListener<Void>, PostpaidSavePresenter.View,
  PostpaidGetCampaignPresenter.View, MixpanelPostpaidPresenter.View {

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.toolbar_title)
  lateinit var tvToolbarTitle: TextView

  /**
   * Starts empty and is filled by showSaveResult or fetchCampaign, then reused by campaign retries
   * and by the WithDeviceActivity launch.
   */
  private var transactionId: String = ""
  /**
   * onCreate switches this for with-device configs, and onErrorDismissed and the retry dialog's
   * cancel compare against that switched value to choose going home over finishing.
   */
  private var flow: String = "postpaid-blacklist"
  private var subscriberNumber: String = ""

  @Inject lateinit var threadService: ThreadService
  @Inject lateinit var fileUtil: DatabaseFiles
  @Inject lateinit var mixpanel: MixpanelAPI
  @Inject lateinit var temporaryCache: TemporaryCache
  @Inject lateinit var postpaidSavePresenter: PostpaidSavePresenter
  @Inject lateinit var mixpanelTrackerPresenter: MixpanelPostpaidPresenter
  @Inject lateinit var validateImeiPresenter: PostpaidGetCampaignPresenter

  var stepIndex = 0

  /**
   * Lazy because it needs injected fields; it is first touched in onCreate at addObserver, after
   * inject has run.
   */
  val clearFileObserver: ClearFileObserver by lazy {
    ClearFileObserver(fileUtil, threadService)
  }

  var signatureData : ByteArray? = null
  var retryCount = 0
  private var legalAddress: LegalAddress? = null

  /**
   * Falls back to "Wrong flow" when the extra is absent, and only the with-device branch of
   * initSessionId reads it.
   */
  private val prevSessionId: String get() = intent.getStringExtra("EXTRA_PREV_SESSION_ID") ?: "Wrong flow"

  /**
   * Each access reads the presenter's uploadMap, and submitRegistration passes that map into
   * submitPostpaid.
   */
  val uploadSubjects: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>> get() = postpaidSavePresenter.uploadMap

  /**
   * Read from the launching intent on every access, and `!!` throws if the extra is missing, so
   * the screen cannot run without it.
   */
  val postpaidConfig: PostpaidConfigResponse get() = intent.getParcelableExtra<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

  companion object

  /**
   * Drives the flow string, the session id source, the toolbar title and which first fragment is
   * shown.
   */
  val isWithDevice get(): Boolean = postpaidConfig.isWithDevice

  /**
   * Confirming this dialog reaches onDialogConfirmed, which finishes the activity.
   */
  fun showConfirmDialog() {
    CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
      .setLayout(R.layout.dialog_back_confirm)
      .setMessage(R.string.dialog_are_you_sure_desc_back_pre_paid_registration)
      .setIcon(R.drawable.ic_dialog_confirm)
      .build()
      .show(supportFragmentManager, null)
  }

  override fun onDestroy() {
    // Deletes the files named in the config, then disposes the save presenter, before the base
    // teardown runs.
    clearFileObserver.clearFiles(postpaidConfig.fileNames)

    postpaidSavePresenter.dispose()

    super.onDestroy()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must come before any line that touches an @Inject field, or those lateinit fields would
    // throw on access.
    getComponent().inject(this)
      setContentView(R.layout.postpaid_activity)
      mixpanelTrackerPresenter.attachView(this)
      postpaidSavePresenter.attachView(this)
      validateImeiPresenter.attachView(this)
      // Binds after setContentView so the views exist, and before setupToolbar, which uses toolbar
      // and tvToolbarTitle.
      ButterKnife.bind(this)
      setupToolbar()
      initSessionId()
      if (isWithDevice) {
        // The flow and config flags are set before the form fragment is built, so the fragment is
        // created from the updated config.
        flow = "dtacathome-with-devic"
        postpaidConfig.homeAutoFill = true
        postpaidConfig.otherIsWithDevice = true
        replaceFragment(PostpaidFormFragment.create(postpaidConfig))
      } else {
        replaceFragment(PostpaidEntryFragment.newInstance(postpaidConfig))
      }
      lifecycle.addObserver(clearFileObserver)
      lifecycle.addObserver(MixpanelObserver(mixpanel))

      // Clears any signature file left from an earlier run each time the screen is created.
      clearFileObserver.clearFiles(listOf("signature.jpg"))

  }
  /**
   * The with-device path keeps the session id handed over by the previous screen; otherwise each
   * new registration gets a random UUID.
   */
  fun initSessionId() {
    temporaryCache.setSessionId(
      if (isWithDevice) {
        prevSessionId
      } else {
        UUID.randomUUID().toString()
      }
    )
  }

  /**
   * Builds a fresh activity component from the application component on every call.
   */
  override fun getComponent(): PostpaidFragmentComponent =
    Injector.getApplicationComponent(application).plusActivityComponent(ActivityHelper(this))

  /**
   * Replaces the current fragment without a back stack entry, so Back does not return to the
   * replaced fragment.
   */
  fun replaceFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(R.id.replace_fragment_container, fragment).commit()
  }

  /**
   * Like replaceFragment, but records the transaction under tag so Back restores the previous
   * fragment.
   */
  fun replaceFragmentWithTag(fragment: Fragment, tag: String?) {

    supportFragmentManager.beginTransaction().replace(R.id.replace_fragment_container, fragment).addToBackStack(tag).commit()
  }

  /**
   * Adds on top of the current fragment, which stays in the container underneath, and records the
   * transaction for Back.
   */
  fun addFragment(fragment: Fragment, tag: String?) {
    supportFragmentManager.beginTransaction().add(R.id.replace_fragment_container, fragment).addToBackStack(tag).commit()

  }

  fun addFragmentToBackStack(fragment: Fragment, tag: String?) {
    supportFragmentManager.beginTransaction().add(R.id.replace_fragment_container, fragment).addToBackStack(tag).commit()
  }

  // Step changes need no handling in this screen
  override fun onStepSelected(step: Int) {
  }

  fun setupToolbar() {
    setSupportActionBar(toolbar)
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setDisplayShowHomeEnabled(true)
    }
    setToolbarTitle(if (isWithDevice) R.string.with_device else R.string.new_postpaid)
  }

  /**
   * Only the toolbar home arrow acts, by routing to onBackPressed, and every item is reported as
   * handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when {
      item.itemId == android.R.id.home -> {
        onBackPressed()
      }
    }
    return true
  }

  fun setToolbarTitle(titleRes: Int) {
    tvToolbarTitle.setText(titleRes)
  }

  override fun getScreenName(): String = "Postpaid Regis : Postpaid Registration"

  /**
   * Cancels the presenter's upload for that image name.
   */
  fun removeImage(imageName: String) {
    postpaidSavePresenter.cancelUpload(imageName)
  }

  /**
   * Stores the save results because the dialog callback and the later campaign launch need them.
   * The "Complete" event is tracked as soon as the dialog is shown, whether the save succeeded or
   * not.
   */
  override fun showSaveResult(mixpanelData: PostpaidMixpanelData, success: Boolean, transactionId: String, subscriberNumber: String, legalAddress: LegalAddress) {
    this.transactionId = transactionId
    this.subscriberNumber = subscriberNumber
    this.legalAddress = legalAddress
    ErrorDialog2(this) { onCampaignDialogResult(success) }
      .setSuccessMode()
      .setButtonText(R.string.ok)
      .show()

    mixpanelTrackerPresenter.trackEvent("Complete", mixpanelData)
  }

  /**
   * On success, fetches the campaign with the config's id number and the values just stored; on
   * failure, leaves for home.
   */
  private fun onCampaignDialogResult(success: Boolean) {
    if (success) {
      fetchCampaign(postpaidConfig.idNumber, transactionId, subscriberNumber)
    } else {
      goToHome()
    }
  }

  override fun showCampaignError(error: ErrorCollection) {
    ErrorDialog2(this){ onErrorDismissed() }
      .setDescription(error.desc)
      .setCode(error.codeType)
      .setErrorMode()
      .show()
  }

  /**
   * With-device runs go home and clear the task; other flows just close this screen.
   */
  private fun onErrorDismissed() {
    if (flow == "dtacathome-with-devic") {
      goToHome()
    } else {
      finish()
    }
  }

  /**
   * Finishes right after launching so that Back from the next screen does not return here.
   */
  override fun showCampaignDetails(getCampaignResponse: GetCampaignResponse) {
    openWithDeviceFlow(getCampaignResponse)
    finish()
  }

   fun openWithDeviceFlow(getCampaignResponse: GetCampaignResponse) {

    startActivity(Intent(this, WithDeviceActivity::class.java).apply {
      putExtra("EXTRA_FLOW", flow)
      putExtra("EXTRA_SUBSCRIBER_NUMBER", subscriberNumber)
      putExtra("EXTRA_SUCCESS_TRANSACION_ID", transactionId)
      // `!!` throws if no save result has stored legalAddress yet.
      putExtra("LEGAL_ADDRESS", legalAddress!!)
      putExtra("EXTRA_CAMPAIGN", getCampaignResponse)
      putExtra("EXTRA_WITH_CONTRACT", postpaidConfig.withContract)
      // Uses the same extra key that prevSessionId reads, so the session id is passed on to the
      // next screen.
      putExtra("EXTRA_PREV_SESSION_ID", temporaryCache.getSessionId())
    })
  }

  fun goToHome() {
    val intent = Intent(this, HomeActivity::class.java)

    // Start home as a fresh task
    intent.addFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK
        or Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
    intent.putExtra("retailerNumberDummy", temporaryCache.getRetailerNumberDummy())
    intent.putExtra("goBackToHome", true)
    startActivity(intent)
    overridePendingTransition(0, 0)
    ActivityCompat.finishAffinity(this)
  }

  /**
   * Starts one upload per image name, so an empty list starts none.
   */
  fun uploadOptionalImages(optionalImages: List<String>, phoneNumber: String, simCardNumber: String) {
    for (imageName in optionalImages) {
      postpaidSavePresenter.uploadBitmap(
        phoneNumber,
        simCardNumber,
        imageName,
      )
    }
  }

  override fun showLoading() {
    DialogUtils.showLoading(this)
  }

  override fun hideLoading() {
    DialogUtils.hideLoading(this)
  }

  override fun stop() = showLoading()

  override fun start3() = hideLoading()

  /**
   * Stores the arguments first so that a retry from showBlockedError repeats the same request.
   */
  fun fetchCampaign(pesel: String, transactionId: String, subscriberNumber: String) {
    this.transactionId = transactionId
    this.subscriberNumber = subscriberNumber
    validateImeiPresenter.fetchCampaign(flow,
      GetCampaignRequest(pesel, subscriberNumber, transactionId)
    )
  }

  /**
   * Retry reissues fetchCampaign with the stored values, and cancel follows the same
   * home-or-finish rule as onErrorDismissed.
   */
  override fun showBlockedError(error: ErrorCollection) {
    RetryErrorDialog(this, object: RetryErrorDialog.Listener {
      override fun onRetry() {
        fetchCampaign(postpaidConfig.idNumber, transactionId, subscriberNumber)
      }

      override fun onCancel() {
        if (flow == "dtacathome-with-devic") {
          goToHome()
        } else {
          finish()
        }
      }
    }).setDescription(error.desc)
      .setCode(error.code)
      .setRetryMode().show()
  }

  /**
   * Deletes the local file, then cancels any upload pending for the same name.
   */
  fun saveImage(imageName: String) {
    fileUtil.deleteFile(imageName)
    removeImage(imageName)
  }

  /**
   * The postpaidConfig and prevSessionId parameters shadow the properties of the same name, so the
   * caller's values are forwarded rather than the intent's. Only uploadSubjects comes from this
   * activity.
   */
  fun submitRegistration(
    registrationId : Long,
    packageSet : PackageSet,
    addressMailing : AddressMailingData,
    simCardData : PostpaidVerifySimCardResponse,
    response : FaceCompareResponse?,
    collection : IdCardInformationCollection?,
    postpaidConfig : PostpaidConfigResponse,
    postpaidIdNumberData : PostpaidValidateIdCardV2Request,
    mixpanelData : PostpaidMixpanelData,
    legalAddressPostCode : String,
    nontelcoConsentType : String,
    prevSessionId: String?
  ) {

    postpaidSavePresenter.submitPostpaid(
      registrationId,
      packageSet,
      addressMailing,
      simCardData,
      response,
      collection,
      postpaidConfig,
      postpaidIdNumberData,
      uploadSubjects,
      mixpanelData,
      legalAddressPostCode,
      nontelcoConsentType,
      prevSessionId
    )
  }

  /**
   * Does exactly the same as replaceFragment.
   */
  fun replaceFragmentAsNew(fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(R.id.replace_fragment_container, fragment).commit()
  }

  /**
   * Asks for the camera permission with request code 5, and only when PermissionUtils reports that
   * runtime permissions are needed.
   */
  fun requestCameraPermission() {
      if (PermissionUtils.needsRuntimePermission()) {
        ActivityCompat.requestPermissions(
          this, arrayOf<String>(
            Manifest.permission.CAMERA
          ), 5
        )
      }
  }

  fun resetRetryCount() {
    retryCount = 0
  }

  /**
   * Finishes on any confirmation, whatever the dialogId.
   */
  override fun onDialogConfirmed(dialogId: Int, result: Void?) {
    finish()
  }
}
