/*
 * Hosts the change-SIM flow in R.id.changeSimContainer. onCreate injects the factories, builds the
 * view models and passes the authorization and reason parcelables from the intent into
 * MrtrChangeSimViewModel. It then picks the attorney or the phone screen as the first fragment,
 * stores a request id and observes loading status. Each fragment helper calls newFragment before
 * committing so that the toolbar's up button matches the screen. A back stack listener also
 * switches between the content and alternate layouts. Back is swallowed on the QR code,
 * in-progress and info screens, and the image helpers block while they look up files.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_changesim

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.file.ClearFileObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.qrCode.ESimChangeSIMInProgressFragment
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection.FaceDetectionViewModel
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ChangeSimSaveViewModel
import unnamed.ComponentProvider
import androidx.core.content.ContextCompat
import unnamed.DatabaseFiles
import unnamed.EsimChangeSimQrCodeFragment
import unnamed.FaceDetectionViewModelFactory
import unnamed.FaceRecognitionViewModelFactory
import unnamed.Injector
import unnamed.MrtrChangeSimAttorneyFragment
import unnamed.MrtrChangeSimInfoFragment
import unnamed.MrtrChangeSimPhoneFragment
import unnamed.MrtrChangeSimView
import unnamed.MrtrChangeSimViewModelFactory
import unnamed.TemporaryCache
import unnamed.ThreadService
import unnamed.VerifyReasonFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class MrtrChangeSimActivity : BaseActivity(), ComponentProvider<MrtrChangeSimView> {

    @Inject lateinit var mrtrChangeSimViewModelFactory: MrtrChangeSimViewModelFactory
    @Inject lateinit var verifyReasonFactory: VerifyReasonFactory
    @Inject lateinit var faceDetectionFactory: FaceDetectionViewModelFactory
    @Inject lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    lateinit var mrtrChangeSimViewModel: MrtrChangeSimViewModel
    lateinit var verifyReasonViewModel: ChangeSimVerifyReasonViewModel
    lateinit var faceDetectionViewModel: FaceDetectionViewModel
    lateinit var faceRecognitionViewModel: FaceRecognitionViewModel
    lateinit var changeSimSaveViewModel: ChangeSimSaveViewModel

    @Inject lateinit var temporaryCache: TemporaryCache
    @Inject lateinit var threadService: ThreadService
    @Inject lateinit var fileUtil: DatabaseFiles

    /**
     * Lazy, so fileUtil and threadService are already injected when addObserver first reads it in
     * onCreate.
     */
    val clearFileObserver by lazy { ClearFileObserver(fileUtil, threadService) }

    var currentStep = 0
    var previousStep = 0

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: initViewModels needs the injected factories, and clearFileObserver needs
        // fileUtil.
        getComponent().inject(this)
        setContentView(R.layout.activity_mrtr_changesim)

        // View models must exist before the two intent loaders write into mrtrChangeSimViewModel.
        // The toolbar must be set before loadReasonFromIntent, whose fragment swap goes through
        // updateToolbarForFragment; without an action bar those up-button calls would be skipped.
        initViewModels()
        loadAuthorizationFromIntent()
        setupToolbarAndTitles()
        loadReasonFromIntent()
        storeRequestId()
        observeViewModels()

        lifecycle.addObserver(clearFileObserver)

        // Fires only when the back stack changes. Replacements without a back stack entry get
        // their toolbar through newFragment, but leave the layout and status bar as they were.
        supportFragmentManager.addOnBackStackChangedListener {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.changeSimContainer)
            if (currentFragment != null) {
                updateStatusBarForFragment(currentFragment)
                updateToolbarForFragment(currentFragment)
            }
        }
    }

    /**
     * These three screens ignore back, matching updateToolbarForFragment, which hides the up
     * button on them. With an empty back stack, super.onBackPressed finishes the activity instead.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.changeSimContainer)

        if (currentFragment is ESimChangeSIMInProgressFragment) {
            return
        }

        if (currentFragment is EsimChangeSimQrCodeFragment) {
            return
        }

        if (currentFragment is MrtrChangeSimInfoFragment) {
            return
        }

        super.onBackPressed()

        // After the pop, the toolbar is refreshed for whichever fragment now occupies the
        // container.
        val previous = supportFragmentManager.findFragmentById(R.id.changeSimContainer)
        if (previous != null) {
            newFragment(previous)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Always returns false and never calls super, unlike most overrides of this method.
        return false
    }

    override fun getScreenName(): String {
        return "Change SIM : Change SIM"
    }

    override fun getComponent(): MrtrChangeSimView {
        return Injector
                .getApplicationComponent(application)
                .mrtrChangeSimComponent(ActivityModule(this))
    }

    fun loadAuthorizationFromIntent() {
        // The !! throws when the intent has no extras at all; a missing authorization is passed on
        // as null.
        val authorization = intent.extras!!.getParcelable<GetAuthorizationByRtrResponse>("EXTRA_AUTHORIZATION_CHANGE_SIM")
        mrtrChangeSimViewModel.setAuthorization(authorization)
    }

    fun setupToolbarAndTitles() {
        setSupportActionBar(findViewById<DtacToolbar>(R.id.toolbar))

        // Setup ToolBar
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true) // Enable the back arrow for fragments
        }

        val toolbarTextView = findViewById<DtacFontTextView>(R.id.tvToolbarTitle)
        toolbarTextView.setText(R.string.m_change_sim)
        // tv feature name
        findViewById<DtacFontTextView>(R.id.tvFeatureName).text = getString(R.string.m_change_sim)
    }

    fun loadReasonFromIntent() {
        val reason = intent.extras!!.getParcelable<MrtrChangeSimReasonResponse>("EXTRA_REASON_CHANGE_SIM")
        // May be null when the extra is absent; both first screens receive it as is.
        val contactInfo = intent.getStringExtra("subs_numb")
        mrtrChangeSimViewModel.setReason(reason)
        // Asked only after setReason, so the reason just stored decides which first screen is
        // shown.
        if (mrtrChangeSimViewModel.isAttorneyFlow()) {
            replaceFragmentNoBackStack(MrtrChangeSimAttorneyFragment.newInstance(contactInfo))
        } else {
            mrtrChangeSimViewModel.setAttorneyFlow(false)
            replaceFragmentNoBackStack(MrtrChangeSimPhoneFragment.newInstance(contactInfo))
        }
        // Starts on the content layout with a white background and the primary status bar colour.
        showContentLayout()
    }

    fun setStatusBarColorPrimary() {
        // On API levels below 21 nothing changes, because statusBarColor needs Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }
    }

    fun setStatusBarColorSecondary() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // finally change the color
            window.statusBarColor = ContextCompat.getColor(this, R.color.Grey_B2)
        }
    }

    /**
     * Used only for the QR code screen, through updateStatusBarForFragment.
     */
    fun showAltLayout() {
        findViewById<View>(R.id.contentLayout).visibility = View.GONE
        findViewById<View>(R.id.altLayout).visibility = View.VISIBLE
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.background_change_sim_qr_bottom))
        setStatusBarColorSecondary()
    }

    fun showContentLayout() {

        findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE
        findViewById<View>(R.id.altLayout).visibility = View.GONE
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.white)))
        setStatusBarColorPrimary()
    }

    fun initViewModels() {
        // ViewModel
        mrtrChangeSimViewModel = ViewModelProviders.of(this, mrtrChangeSimViewModelFactory).get(MrtrChangeSimViewModel::class.java)
        verifyReasonViewModel = ViewModelProviders.of(this, verifyReasonFactory).get(ChangeSimVerifyReasonViewModel::class.java)
        faceDetectionViewModel = ViewModelProviders.of(this, faceDetectionFactory).get(FaceDetectionViewModel::class.java)
        // Uses the default factory, so this view model is created without any injected
        // dependencies.
        changeSimSaveViewModel = ViewModelProviders.of(this).get(ChangeSimSaveViewModel::class.java)
        faceRecognitionViewModel = ViewModelProviders.of(this, faceRecognitionViewModelFactory).get(FaceRecognitionViewModel::class.java)
        // Runs on every onCreate. Because ViewModelProviders hands back the same instance after a
        // configuration change, the flow state is reset even on rotation.
        mrtrChangeSimViewModel.resetState()
        mrtrChangeSimViewModel.initState()
    }

    fun observeViewModels() {
        verifyReasonViewModel.getStatus().observe(this, createStatusObserver())
        faceDetectionViewModel.statusResource.observe(this, createStatusObserver())
    }

    /**
     * LOADING maps to onDismiss; every other value, null included, maps to onAction.
     */
    fun createStatusObserver(): Observer<StatusResource?> {
        return Observer { statusResource ->
            when (statusResource) {
                StatusResource.LOADING -> onDismiss()
                else -> onAction()
            }
        }
    }

    fun clearBackStack() {
        // Pops only the topmost entry, and the pop runs asynchronously.
        supportFragmentManager.popBackStack()
    }

    /**
     * newFragment runs before the commit, so the toolbar changes at once even though the
     * transaction runs later.
     */
    fun replaceFragmentWithBackStack(fragment: Fragment) {
        newFragment(fragment)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.changeSimContainer, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * add keeps the current fragment underneath, where replace would remove it.
     */
    fun addFragmentNoBackStack(fragment: Fragment) {
        newFragment(fragment)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.changeSimContainer, fragment)
                .commit()
    }

    fun replaceFragmentNoBackStack(fragment: Fragment) {
        newFragment(fragment)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.changeSimContainer, fragment)
                .commit()
    }

    fun addFragment(fragment: Fragment) {
        newFragment(fragment)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.changeSimContainer, fragment)
                .addToBackStack(null)
                .commit()
    }

    fun replaceFragmentWithTag(fragment: Fragment, tag: String?) {
        newFragment(fragment)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.changeSimContainer, fragment)
                .addToBackStack(tag)
                .commit()
    }

    /**
     * The view model hooks surround the pop. Because popBackStack only queues the pop,
     * onAfterPopBackStack runs before the fragments actually change. With a null tag and the
     * inclusive flag, every entry is popped.
     */
    fun popBackStackTo(tag: String?) {
        mrtrChangeSimViewModel.onBeforePopBackStack()
        mrtrChangeSimViewModel.resetState()
        // 1 pops the entry with this tag as well (inclusive)
        supportFragmentManager.popBackStack(tag, 1)
        mrtrChangeSimViewModel.onAfterPopBackStack()
    }

    fun isPostpaid(): Boolean {
        val extras = intent.extras
        // Missing extras or a missing key both give false.
        return extras?.getBoolean("EXTRA_TAG_MRTR_POSTPAID", false) ?: false
    }

    fun getImageCount(): Int {
        val updatePrepaidOptionalImage = mrtrChangeSimViewModel.updatePrepaidImage
        // toBlocking().single() holds the calling thread until one value arrives, and throws if
        // the source emits none or more than one. The count covers only the names that
        // getExistingFiles returns.
        val images = fileUtil.getExistingFiles(updatePrepaidOptionalImage?.images).toBlocking().single()
        return images.size
    }

    fun getImageNames(listOfImage: List<String>): List<String> {
        return fileUtil.getExistingFiles(listOfImage).toBlocking().single()
    }

    fun deleteImage(imageName: String) {
        fileUtil.deleteFile(imageName)
    }

    fun storeRequestId() {
        temporaryCache.saveRequestId(UUID.randomUUID().toString())
    }

    fun enableToolbarUp() {
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    fun disableToolbarUp() {
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
        }
    }

    /**
     * Updates the toolbar only; status bar and layout changes come from the back stack listener.
     */
    fun newFragment(fragment: Fragment) {
        updateToolbarForFragment(fragment)
    }

    // The QR code, in-progress and info screens hide the up button
    fun updateToolbarForFragment(fragment: Fragment) {
        // Matches the exact class name, so a subclass of one of these screens takes the else
        // branch and keeps the up button.
        val fragClassName = fragment.javaClass.name
        val logMessage = "fragClassName:$fragClassName"
        if (fragClassName == EsimChangeSimQrCodeFragment::class.java.name) {
            disableToolbarUp()
        } else if (fragClassName == ESimChangeSIMInProgressFragment::class.java.name) {
            disableToolbarUp()
        } else if (fragClassName == MrtrChangeSimInfoFragment::class.java.name) {
            disableToolbarUp()
        } else {
            enableToolbarUp()
        }
    }

    /**
     * Only the QR code screen gets the alternate layout. Every other fragment restores the content
     * layout, the white background and the primary status bar colour.
     */
    fun updateStatusBarForFragment(fragment: Fragment) {
        val fragClassName = fragment.javaClass.name
        val logMessage = "fragClassName:$fragClassName"
        if (fragClassName == EsimChangeSimQrCodeFragment::class.java.name) {
            showAltLayout()
        } else {
            showContentLayout()
        }
    }

}
