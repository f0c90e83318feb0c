/*
 * Runs the eSIM registration flow in one activity with one fragment container. onCreate injects
 * dependencies through a navigator component that is built on first use and then kept, creates two
 * view models, starts a new temporary-cache session, binds the toolbar views and adds the first
 * fragment. After each back stack change, a listener reads the fragment on top of the container
 * and restyles the toolbar, window background and status bar for it. Back presses are swallowed on
 * the QR code and in-progress screens; on the postpaid success screen they are either ignored or
 * turned into a cancel dialog, and confirming that dialog finishes the activity.
 */
package th.co.fensalia.android.dtacone.view.activity.eSIM

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.esim.GetAuthorizationByRtrESimResponse
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimSelectNumberFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidViewModel
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CardReaderService
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.DialogHelper
import unnamed.ESimNavigator
import unnamed.ESimInitialFragment
import unnamed.ESimPostpaidViewModelFactory
import unnamed.ESimSelectSKUFragment
import unnamed.ESimSelectTypeFragment
import unnamed.ESimViewModelFactory
import unnamed.EsimShowQrCodeFragment
import unnamed.Injector
import unnamed.StringUtils
import unnamed.TemporaryCache
import unnamed.UploadPresenter
import unnamed.ViewIds

/**
 * Implements ConfirmListener so the cancel dialog opened by showConfirmDialog reports its result
 * back to onDialogResult here.
 */
class ESimActivity : BaseActivity(), ComponentProvider<ESimNavigator>, CustomDialogBoxConfirm.ConfirmListener<Boolean> {

    // View Model
    lateinit var eSimViewModel: ESimViewModel
    /**
     * Both factories are filled in by getComponent().inject(this) in onCreate, so initViewModels
     * must not run before that injection.
     */
    @Inject lateinit var eSimViewModelFactory: ESimViewModelFactory

    lateinit var eSimPostpaidViewModel: ESimPostpaidViewModel
    @Inject lateinit var eSimPostpaidViewModelFactory: ESimPostpaidViewModelFactory

    // UI View properties
    private lateinit var tvToolbar: TextView
    /**
     * Other classes can read it, but only this activity assigns it, in initViews.
     */
    lateinit var icSearch: ImageView
        private set
    private lateinit var toolbar: Toolbar
    private lateinit var transparentToolbar: TextView

    // Step to manage the flow
    var currentStep = 0
    /**
     * Nothing in this class increments it; resetUploadCount only sets it back to 0.
     */
    var uploadCount = 0

    // Infrastructure
    @Inject lateinit var temporaryCache: TemporaryCache
    /**
     * Null until getComponent is first called, which builds the navigator and stores it here for
     * all later calls.
     */
    private var applicationComponent: ESimNavigator? = null
    @Inject lateinit var fileUtil: DatabaseFiles
    @Inject lateinit var cardReaderService: CardReaderService
    @Inject lateinit var uploadPresenter: UploadPresenter

    // Cache to store the view that call to findViewById
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The `return null` inside getOrPut exits the whole method, so an id that findViewById cannot
     * resolve is not cached and is looked up again on the next call. A view that is found stays
     * cached for the life of the activity.
     */
    fun getViewById(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    fun initViewModels() {
        // Both providers are scoped to this activity, so the same view model instances survive
        // configuration changes. loadData reads eSimViewModel, so it must run after these
        // assignments.
        eSimViewModel = ViewModelProviders.of(this, eSimViewModelFactory)[ESimViewModel::class.java]
        eSimPostpaidViewModel = ViewModelProviders.of(this, eSimPostpaidViewModelFactory)[ESimPostpaidViewModel::class.java]
        loadData()
    }

    /**
     * Ignores requestCode and result: any confirmation finishes the activity. showConfirmDialog is
     * the only dialog opened here, and it uses request code 0.
     */
    override fun onDialogResult(requestCode: Int, result: Boolean?) {
        finish()
    }

    override fun onDialogCancel(requestCode: Int) {
        // Nothing to do when the dialog is cancelled
    }

    /**
     * onCreate calls this on every creation, including recreation, so each one starts with a fresh
     * session id.
     */
    fun initTemporaryCache() {
        temporaryCache.setSessionId(UUID.randomUUID().toString()) // Generating a new id for the upcoming temporary cache
    }

    fun initViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        icSearch = findViewById(R.id.icSearch)
        toolbar = findViewById(R.id.toolbar)
        transparentToolbar = findViewById(R.id.tvToolbarTransparentTitle)
        
        // Setup fragment back stack listener
        supportFragmentManager.addOnBackStackChangedListener {
            refreshCurrentFragment(this)
        }
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        setToolbarTitle(R.string.title_e_sim)
        // The non-null assertion throws if activity_e_sim has no view with this id.
        getViewById(ViewIds.transparentToolbarLayout)!!.visibility = View.GONE
    }

    fun showInitialFragment() {
        // The first fragment is added without a back stack entry, so back on it falls to the else
        // branch of onBackPressed and the default handling there.
        supportFragmentManager.beginTransaction()
                .add(R.id.container, ESimInitialFragment.newInstance())
                .commit()
    }


    /**
     * Differs from configureSecondaryToolbar only in its background drawable and in leaving the
     * home button state unchanged.
     */
    fun configureDefaultToolbar() {
        setSupportActionBar(getViewById(ViewIds.dtacToolbar) as DtacToolbar?)
        getViewById(ViewIds.toolbarLayout)!!.visibility = View.GONE
        getViewById(ViewIds.transparentToolbarLayout)!!.visibility = View.VISIBLE
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.xml_bg_gradient))
        setTransparentStatusBar()
    }

    /**
     * Shows the transparent toolbar layout, sets the full gradient background and re-enables the
     * home button. Screens that may have disabled it earlier get it back this way.
     */
    fun configureSecondaryToolbar() {
        setSupportActionBar(getViewById(ViewIds.dtacToolbar) as DtacToolbar?)
        getViewById(ViewIds.toolbarLayout)!!.visibility = View.GONE
        getViewById(ViewIds.transparentToolbarLayout)!!.visibility = View.VISIBLE
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.xml_bg_gradient_full))
        setTransparentStatusBar()
        enableHomeButton()
    }

    /**
     * Reverts to the solid toolbar: white window background and the red status bar.
     */
    fun applyDefaultToolbarStyle() {
        setSupportActionBar(toolbar)
        getViewById(ViewIds.toolbarLayout)!!.visibility = View.VISIBLE
        getViewById(ViewIds.transparentToolbarLayout)!!.visibility = View.GONE
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.colorWhite)))
        setDefaultStatusBar()
    }

    /**
     * The activity is passed in explicitly, but the only caller passes this.
     */
    private fun refreshCurrentFragment(activity: ESimActivity) {
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            activity.updateToolbarForFragment(it)
        }
    }

    fun setTransparentStatusBar() {
        // statusBarColor exists only from Lollipop, so older devices keep their current status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.dark_seafoam)
        }
    }

    fun setDefaultStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.redColor)
        }
    }

    fun updateToolbarForFragment(fragment: Fragment) {
        // Matches by exact class name, so a subclass of any listed fragment falls through to the
        // else branch. For example, ESimSelectNumberFragment gets the secondary toolbar, while any
        // unlisted fragment gets the default style with the home button left as it was.
        when (fragment.javaClass.name) {
            ESimInProgressFragment::class.java.name -> {
                applyDefaultToolbarStyle()
                disableHomeButton()
            }
            EsimShowQrCodeFragment::class.java.name -> {
                configureDefaultToolbar()
                disableHomeButton()
            }
            ESimSelectSKUFragment::class.java.name -> {
                configureSecondaryToolbar()
            }
            ESimSelectNumberFragment::class.java.name -> {
                configureSecondaryToolbar()
            }
            ESimSelectTypeFragment::class.java.name -> {
                configureSecondaryToolbar()
            }
            else -> {
                applyDefaultToolbarStyle()
            }
        }
    }

    fun deleteStoredImages() {
        val listOfImage = listOf(
                "signature.jpg",
                "idcard.jpg",
                "face.jpg",
                "compare.jpg"
        )

        // Only these four fixed names are considered, and the filter skips any that are not
        // stored, so deleteFile runs only for files that exist.
        val listOfImageToBeDeleted = listOfImage.filter { fileUtil.hasFile(it) }

        listOfImageToBeDeleted.forEach { filename ->
            fileUtil.deleteFile(filename)
        }
    }

    fun showConfirmDialog() {
        val dialogBoxConfirm = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setTitle(R.string.btn_cancel_register)
                .setContent(R.string.cancel_register_prepaid_contents)
                .setConfirmText(R.string.title_ok)
                .setIcon(R.drawable.ic_cancel_register)
                .build()
        // Both values are ignored by onDialogResult, which finishes the activity on any
        // confirmation.
        dialogBoxConfirm.setRequestCode(0)
        dialogBoxConfirm.setData(false)
        dialogBoxConfirm.show(supportFragmentManager, null)
    }


    // Needed by ComponentProvider<ESimNavigator>
    override fun getComponent(): ESimNavigator {
        // The first call builds an ESimNavigator from the application component and keeps it
        // for later calls.
        return applicationComponent ?: Injector.getApplicationComponent(application)
                .plusESim(ActivityModule(this)).also { applicationComponent = it }
    }

    fun replaceFragment(fragment: Fragment) {
        // No back stack entry is made, so back does not return to the replaced fragment.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    fun replaceFragmentWithBackStack(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(tag).commit()
    }

    fun addFragment(fragment: Fragment, tag: String?) {
        // add keeps the previous fragment's view under the new one, and popping the back stack
        // removes the new one again.
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).addToBackStack(tag).commit()
    }

    fun enableHomeButton() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    fun disableHomeButton() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(false)
        }
    }

    fun loadData() {
        eSimViewModel.fetchConfig()
        eSimViewModel.fetchData()
    }

    fun setSearchIconVisible(visible: Boolean) {
        if (visible) icSearch.visibility = View.VISIBLE else icSearch.visibility = View.GONE
    }

    fun setToolbarTitle(titleId: Int) {
        tvToolbar.text = getString(titleId)
        transparentToolbar.text = getString(titleId)
    }

    fun removeImage(imgName: String) {
        // The prepaid branch keeps the list length fixed: it drops the name and appends a freshly
        // numbered one. For example, with imageIndex 3, removing a name adds
        // StringUtils.formatImageName(4) and sets imageIndex to 4. This branch does not delete any
        // file.
        if (eSimViewModel.isPrepaid()) {
            val prepaidConfig = eSimViewModel.prepaidConfig
            val images = prepaidConfig?.optionalImage?.imageNames as ArrayList<String>
            images.remove(imgName)

            val newCount: Int = eSimViewModel.imageIndex + 1
            images.add(StringUtils.formatImageName(newCount))

            eSimViewModel.imageIndex = newCount
            eSimViewModel.prepaidConfig?.optionalImage?.imageNames = images
        } else {
            // The postpaid branch shrinks the list, stores it back and deletes the file from
            // device storage if it is present. If the view model returns null, nothing happens.
            val images = eSimPostpaidViewModel.getUploadedImageNames()
            if (images != null) {
                images.remove(imgName)
                eSimPostpaidViewModel.setUploadedImageNames(images)
                // Delete stored image from device storage
                if (fileUtil.hasFile(imgName)) {
                    fileUtil.deleteFile(imgName)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters. The layout must be set before findViewById in initViews. Injection must
        // come before initViewModels uses the factories. The view models must exist before
        // anything reads them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_sim)
        getComponent().inject(this)
        initViewModels()
        initTemporaryCache()
        initViews()
        setupToolbar()
        showInitialFragment()
    }

    fun getImageNames(listOfImage: List<String>): List<String> {
        // Blocks the calling thread until the file check emits. RxJava's single() throws unless
        // exactly one list is emitted.
        return fileUtil.getMissingFiles(listOfImage)
                .toBlocking()
                .single() as List<String>
    }

    fun checkUsbOtgSupport() {
        // Only shows a message; the flow is not stopped or finished here.
        if (!cardReaderService.isUsbOtgSupported()) {
            DialogHelper(this).showMessage(getString(R.string.usb_unsupport), null)
        }
    }

    fun removeUploadedImage(imageName: String) {
        // Removes the local file first, then tells the upload presenter to drop the same name.
        fileUtil.deleteFile(imageName)
        uploadPresenter.removeImage(imageName)
    }

    override fun getScreenName(): String {
        return ESimActivity::class.java.name
    }

    override fun onDestroy() {
        // Disposes the presenter before the activity's own teardown in super.onDestroy.
        uploadPresenter.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        
        // Three screens never reach super.onBackPressed, so their fragment stays on screen. On the
        // postpaid success screen, back is ignored unless the multiple-SIM flow is active, in
        // which case the cancel dialog opens.
        when (fragment) {
            is EsimShowQrCodeFragment -> {
                // Prevent back navigation when showing QR code
                disableHomeButton()
                return
            }
            is ESimInProgressFragment -> {
                // Prevent back navigation during progress
                disableHomeButton()
                return
            }
            is ESimPostpaidRegisSuccessFragment -> {
                // Handle postpaid registration success
                if (!eSimPostpaidViewModel.isMultipleSimFlow()) {
                    return
                }
                showConfirmDialog()
            }
            else -> {
                enableHomeButton()
                super.onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through onBackPressed, so the same blocking rules apply
            // to it.
            android.R.id.home -> onBackPressed()
        }
        // Returns false even when home was handled.
        return false
    }

    fun countImages(): Int {
        // Counts only names that the file utility reports as existing. For example, if three names
        // are listed and getExistingFiles emits two of them, the result is 2. A null name list is
        // treated as empty.
        return if (eSimViewModel.isPrepaid()) {
            val prepaidConfig = eSimViewModel.prepaidConfig
            val images = prepaidConfig?.optionalImage?.imageNames

            val listOfExistingImages = fileUtil.getExistingFiles(images
                    ?: emptyList())

            listOfExistingImages.toBlocking().single().size
        } else {
            val uploadedImageNames = eSimPostpaidViewModel.getUploadedImageNames()

            val listOfExistingImages = fileUtil.getExistingFiles(uploadedImageNames
                    ?: emptyList())

            listOfExistingImages.toBlocking().single().size
        }
    }

    fun resetUploadCount() {
        uploadCount = 0
    }

    fun getAuthorizeExtra(): GetAuthorizationByRtrESimResponse? {
        // Returns null when the intent has no extras or no parcelable under this key.
        return intent.extras?.getParcelable("EXTRA_AUTHORIZE")
    }

    fun resetViewModel() {
        eSimViewModel.reset()
    }

    fun finishWithAutoNavigate() {
        val resultIntent = Intent()
        // Adds this flag to the RESULT_OK intent so the caller can tell this finish apart from a
        // plain one.
        resultIntent.putExtra("PREPAID_REGISTRATION_AUTO_NAVIGATE_FLAG", true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object
}
