/*
 * Runs a multi-screen prepaid-to-postpaid flow inside one container layout, starting from a
 * device-choice screen built from the config parcel in the launching intent. onCreate injects
 * dependencies before binding views, attaching to the upload presenter and registering the file
 * observer, because each of those steps reads injected fields. Child screens call back into the
 * activity to swap fragments, to start or cancel per-image uploads through the presenter, and to
 * share flow state: a step counter, an upload-pending flag and a session id kept in the temporary
 * cache. On destroy, the optional image files named in the config are cleared and the presenter is
 * disposed.
 */
package th.co.fensalia.android.dtacone.view.activity.p2post

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.subjects.AsyncSubject
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.file.ClearFileObserver
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.updateprepaid.UpdateImageResponse
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2postUploadImagePresenter
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CardReaderService
import unnamed.ChooseDeviceFragment
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.DialogHelper
import unnamed.FragmentComponent
import unnamed.ImageSource
import unnamed.Injector
import unnamed.TemporaryCache
import unnamed.ThreadService

class Pre2PostActivity : BaseActivity(),
    ComponentProvider<FragmentComponent>,
    CustomDialogBoxConfirm.ConfirmListener<Void>,
    Pre2postUploadImagePresenter.View {

    /**
     * Built lazily because its constructor needs fileUtil and threadService. Those are only set by
     * injection, and the first access comes in onCreate after inject.
     */
    val clearFileObserver: ClearFileObserver by lazy {
        ClearFileObserver(fileUtil, threadService)
    }

    /**
     * Assigned in onCreate from the intent extra. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pre2postConfig: Pre2PostConfigResponse

    /** Face compares made in this registration; kept here so it outlives the face-check screen. */
    var faceCompareAttempts: Int = 0

    @Inject
    lateinit var fileUtil: DatabaseFiles
    @Inject
    lateinit var pre2postUploadImagePresenter: Pre2postUploadImagePresenter
    @Inject
    lateinit var temporaryCache: TemporaryCache
    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var threadService: ThreadService

    /**
     * Starts at 0 and returns to 0 through resetCurrentStep. The activity only stores it and
     * leaves its meaning to the screens that set it.
     */
    private var currentStep: Int = 0
    private var uploadPending: Boolean = false

    @BindView(R.id.toolbar_title)
    lateinit var toolbarTitle: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun getComponent(): FragmentComponent =
        Injector.getApplicationComponent(application).activityComponent(ActivityModule(this@Pre2PostActivity))

    /**
     * Returns the presenter's map object each time it is read. Reading it before injection in
     * onCreate throws.
     */
    val imageUploadSubjects: LinkedHashMap<String, AsyncSubject<UpdateImageResponse>>
        get() {
            return pre2postUploadImagePresenter.uploadMap
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come first, since the lazy observer, the presenter and the toolbar setup below
        // all use injected fields.
        getComponent().inject(this@Pre2PostActivity)
        setContentView(R.layout.activity_pre_2_post)
        ButterKnife.bind(this@Pre2PostActivity)
        pre2postUploadImagePresenter.attachView(this@Pre2PostActivity)
        setupToolbar()
        val config = readConfigFromIntent()
        pre2postConfig = config
        // Added without a back-stack entry, so pressing back from this first screen leaves the
        // activity.
        replaceFragment(ChooseDeviceFragment.newInstance(pre2postConfig))
        // A new UUID replaces the cached id on every onCreate, including recreation after a
        // configuration change.
        generateSessionId()
        lifecycle.addObserver(clearFileObserver)
    }

    public override fun onDestroy() {
        // The names come from the intent again, not from pre2postConfig, and a null list becomes
        // empty. Files are cleared before the presenter is disposed.
        clearFileObserver.clearFiles(readConfigFromIntent().imageOptionalsName ?: emptyList())
        pre2postUploadImagePresenter.dispose()
        super.onDestroy()
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.layout_container, fragment).commit()
    }

    fun replaceFragmentWithBackStack(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().replace(R.id.layout_container, fragment).addToBackStack(tag).commit()
    }

    /**
     * Makes one upload call per name, in list order. An empty list starts nothing.
     */
    fun uploadOptionalImages(optionalImages: List<String>, phoneNumber: String) {
        for (s in optionalImages) {
            pre2postUploadImagePresenter.upload(phoneNumber, s)
        }
    }

    /**
     * The local file is deleted first, then any upload of that name is cancelled through the
     * presenter.
     */
    fun removeImage(imageName: String) {
        fileUtil.deleteFile(imageName)
        cancelImageUpload(imageName)
    }

    fun cancelImageUpload(fileName: String) {
        pre2postUploadImagePresenter.cancelUpload(fileName)
    }

    fun checkUsbOtgSupport() {
        if (!cardReaderService.isUsbOtgSupported) {
            // Shown only when the reader service reports no USB OTG support.
            DialogHelper(this@Pre2PostActivity).showMessage(getString(2131886815), null)
        }
    }

    override fun getScreenName(): String {
        return "Pre2Post : Pre2Post"
    }

    /**
     * Returns true for every item, so items other than home are consumed with no action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onDialogCancel(requestId: Int) {}

    /**
     * Any confirm result closes the activity, whatever the requestId.
     */
    override fun onDialogResult(requestId: Int, data: Void?) {
        finish()
    }

    /**
     * When no fragment has the tag, the new one is added on top and earlier fragments stay in the
     * container. Otherwise replace removes them. Both paths push a back-stack entry.
     */
    fun showOrReplaceFragment(fragment: Fragment, tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.layout_container, fragment, tag)
                .addToBackStack(null)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, fragment, tag)
                .addToBackStack(null)
                .commit()
        }
    }

    fun pushFragment(fragment: Fragment, tag: String?) {
        replaceFragmentWithBackStack(fragment, tag)
    }

    fun addFragmentWithBackStack(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().add(R.id.layout_container, fragment).addToBackStack(tag).commit()
    }

    // The action bar is hidden while an ImageSource fragment is shown and visible otherwise.
    fun handleFragmentBackButton(fragment: Fragment) {
        // Compares exact class names, so a subclass of ImageSource does not hide the bar.
        if (fragment::class.java.name == ImageSource::class.java.name) {
            hideActionBar()
        } else {
            enableUpNavigation()
        }
    }

    fun setupToolbar() {
        val toolbar = this.toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val actionBar2 = supportActionBar
        if (actionBar2 != null) {
            actionBar2.setDisplayShowHomeEnabled(true)
        }
        toolbarTitle.setText(R.string.toolbar_title_device_setup)
        // Runs after each back-stack change and checks the fragment now in the container. If the
        // container is empty, the bar is left as it is.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.layout_container)
            if (fragment != null) {
                handleFragmentBackButton(fragment)
            }
        }
    }

    fun enableUpNavigation() {
        val actionBar = supportActionBar
        // Only calls show when the bar is hidden, so repeated calls change nothing.
        if (actionBar != null && !actionBar.isShowing()) {
            supportActionBar?.show()
        }
    }

    fun hideActionBar() {
        val actionBar = supportActionBar
        if (actionBar != null && actionBar.isShowing()) {
            supportActionBar?.hide()
        }
    }

    fun getSessionId(): String {
        return temporaryCache.sessionId
    }

    fun getCurrentStep(): Int {
        return currentStep
    }

    fun setCurrentStep(currentStep: Int) {
        this.currentStep = currentStep
    }

    fun resetCurrentStep() {
        currentStep = 0
    }

    fun showConfirmDialog() {
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder().setLayoutId(R.layout.dialog_confirm_pre2post).setTitle(R.string.densityTitlePre2Post).setIcon(R.drawable.bg_button_pink).build().showDialog(supportFragmentManager, null)
    }

    fun generateSessionId() {
        temporaryCache.sessionId = UUID.randomUUID().toString()
    }

    fun readConfigFromIntent(): Pre2PostConfigResponse {
        // The !! throws NullPointerException when the extra is missing, and the cast throws
        // ClassCastException when it holds another type.
        return intent.getParcelableExtra<Parcelable>("EXTRA_PRE2POST_CONFIG")!! as Pre2PostConfigResponse
    }

    fun isUploadPending(): Boolean {
        return uploadPending
    }

    fun setUploadPending(uploadPending: Boolean) {
        this.uploadPending = uploadPending
    }

    companion object
}
