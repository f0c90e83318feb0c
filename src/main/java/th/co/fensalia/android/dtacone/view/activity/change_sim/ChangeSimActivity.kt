/*
 * Runs the change-SIM flow. onCreate injects dependencies, sets the layout and toolbar, and shows
 * ChangeSimFormFragment built from the "EXTRA_REASON_CHANGE_SIM" extra. It then stores a fresh
 * random key in the temporary cache, creates four activity-scoped view models and wires two of
 * their status streams to the loading overlay. Fragments reach shared state through this activity:
 * the view models, the config read from "EXTRA_CHANGE_SIM_CONFIG", and the cache. The fragment
 * commit is scheduled rather than run at once, so the form starts after the rest of onCreate has
 * set these up. A ClearFileObserver added to the lifecycle receives the activity's lifecycle
 * events for file cleanup.
 */
package th.co.fensalia.android.dtacone.view.activity.change_sim

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import java.util.UUID

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.life_cycle.file.ClearFileObserver
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimConfig
import th.co.fensalia.android.dtacone.model.change_sim.ChangeSimReason
import th.co.fensalia.android.dtacone.viewmodel.change_sim.ChangeSimVerifyReasonViewModel
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.detection.FaceDetectionViewModel
import th.co.fensalia.android.dtacone.viewmodel.face_recognition.recognition.FaceRecognitionViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacToolbar

import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ChangeSimFormFragment
import unnamed.ChangeSimSaveViewModel
import unnamed.ChangeSimView
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.FaceDetectionViewModelFactory
import unnamed.FaceRecognitionViewModelFactory
import unnamed.Injector
import unnamed.TemporaryCache
import unnamed.ThreadService
import unnamed.VerifyReasonFactory
import unnamed.ViewIds

class ChangeSimActivity : BaseActivity(), ComponentProvider<ChangeSimView> {

    /**
     * This and the three view model fields below are assigned only in initViewModels; reading them
     * earlier throws an uninitialized-property error.
     */
    lateinit var verifyReasonViewModel: ChangeSimVerifyReasonViewModel

    lateinit var faceDetectionViewModel: FaceDetectionViewModel

    lateinit var viewModelFaceRecognition: FaceRecognitionViewModel

    lateinit var changeSimSaveViewModel: ChangeSimSaveViewModel

    @Inject
    lateinit var temporaryCache: TemporaryCache

    var step = 0

    @Inject
    lateinit var verifyReasonFactory: VerifyReasonFactory

    @Inject
    lateinit var faceDetectionFactory: FaceDetectionViewModelFactory

    @Inject
    lateinit var faceRecognitionViewModelFactory: FaceRecognitionViewModelFactory

    @Inject
    lateinit var threadService: ThreadService

    @Inject
    lateinit var fileUtil: DatabaseFiles

    /**
     * Lazy, so the observer is built on first access in onCreate, after injection has set fileUtil
     * and threadService; building it at construction would read unset lateinit fields.
     */
    val clearFileObserver by lazy {
        ClearFileObserver(fileUtil, threadService)
    }

    companion object {}

    override fun getScreenName(): String {
        return "Change SIM : Change SIM"
    }

    override fun getComponent(): ChangeSimView {
        // Builds a new component on every call; onCreate calls it once, before any injected field
        // is read.
        return Injector.getApplicationComponent(application).plusChangeSimComponent(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().inject(this)
        setContentView(R.layout.activity_change_sim)
        initToolbar()
        // Each recreation replaces the content with a new form fragment.
        loadReasonFragment()
        // Every onCreate, including recreation after a configuration change, stores a new random
        // key.
        initTemporaryKey()
        initViewModels()
        observeViewModels()
        lifecycle.addObserver(clearFileObserver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return false
    }

    fun initToolbar() {
        setSupportActionBar(findViewById<DtacToolbar>(ViewIds.toolbar))
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
        findViewById<DtacFontTextView>(ViewIds.toolbarTitle).setText(R.string.text_title_change_sim)
    }

    fun initViewModels() {
        // Scoped to this activity, so fragments that ask with the activity as owner get the same
        // instances, which outlive configuration changes.
        verifyReasonViewModel =
            ViewModelProviders.of(this, verifyReasonFactory)
                .get(ChangeSimVerifyReasonViewModel::class.java)
        faceDetectionViewModel =
            ViewModelProviders.of(this, faceDetectionFactory)
                .get(FaceDetectionViewModel::class.java)
        changeSimSaveViewModel =
            ViewModelProviders.of(this)
                .get(ChangeSimSaveViewModel::class.java)
        viewModelFaceRecognition =
            ViewModelProviders.of(this, faceRecognitionViewModelFactory)
                .get(FaceRecognitionViewModel::class.java)
    }

    fun loadReasonFragment() {
        // Both the extras bundle and the reason are asserted non-null, so starting the activity
        // without "EXTRA_REASON_CHANGE_SIM" throws here.
        val reason = intent
            .extras!!
            .getParcelable<ChangeSimReason>("EXTRA_REASON_CHANGE_SIM")
        // Committed without a back-stack entry, so the form is the root screen and back from it is
        // not a pop.
        showFragment(ChangeSimFormFragment.newInstance(reason!!))
    }

    fun observeViewModels() {
        // Both streams drive the one overlay, so the latest emission wins. For example, verify
        // LOADING followed by detection DISMISS hides the overlay while verification is still
        // loading.
        verifyReasonViewModel.getLoadingStatus().observe(this, getStatusObserver())
        faceDetectionViewModel.statusResource.observe(this, getStatusObserver())
    }

    // Shows the loading indicator while loading and hides it for any other status (BaseActivity's
    // onDismiss shows the loading overlay, onAction hides it).
    fun getStatusObserver() = Observer<StatusResource> {
        when (it) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> onAction()
        }
    }

    fun getChangeSimConfig(): ChangeSimConfig =
        intent.extras?.getParcelable("EXTRA_CHANGE_SIM_CONFIG")!!

    /** The config under the name the face check reads it by (its laser-code switch). */
    val changeSimFaceConfig: ChangeSimConfig
        get() = getChangeSimConfig()

    /** The change's data under the name the ID card preview keeps its upload in. */
    val changeSimData: ChangeSimSaveViewModel
        get() = changeSimSaveViewModel

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .commit()
    }

    fun showFragmentWithBackStack(fragment: Fragment) {
        // For screens the user can return from. The back-stack entry makes back restore the
        // previously shown fragment in content_frame.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun initTemporaryKey() {
        temporaryCache.setKey(UUID.randomUUID().toString())
    }
}
