/*
 * Hosts a multi-step prepaid multi-SIM registration whose steps are fragments shown in
 * R.id.fragmentContainer. onCreate injects dependencies, binds the toolbar, creates the view model
 * and resets its config, upload images and customer data, copies the authorization extra into it,
 * sets the toolbar and adds the form fragment, then gives the temporary cache a new random key.
 * Fragments call the public helpers to navigate, delete or replace optional images and count the
 * image files, with the image names kept in the view model's prepaid config. A back-stack listener
 * hides the up button on the in-progress and success fragments, where back presses are also
 * ignored.
 */
package th.co.fensalia.android.dtacone.view.activity.multi_sim

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimInprogressFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimPrepaidFormFragment
import th.co.fensalia.android.dtacone.view.fragment.multi_sim.MrtrMultiSimSuccessFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim.MrtrPrepaidMultiSimViewModel

import unnamed.BaseActivity
import unnamed.CardReaderService
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.DialogHelper
import unnamed.Injector
import unnamed.ActivityHelper
import unnamed.MrtrPrepaidMultiSimView
import unnamed.MrtrPrepaidMultiSimViewModelFactory
import unnamed.RtrRepository
import unnamed.FormatUtil
import unnamed.TemporaryCache
import unnamed.UploadPresenter

class MrtrPrepaidMultiSimActivity : BaseActivity(), ComponentProvider<MrtrPrepaidMultiSimView> {
    var currentStep: Int = 0
    lateinit var viewModel: MrtrPrepaidMultiSimViewModel
    public var selectedPosition: Int = 0

    @Inject
    lateinit var viewModelFactory: MrtrPrepaidMultiSimViewModelFactory

    @Inject
    lateinit var temporaryCache: TemporaryCache

    @Inject
    lateinit var cardReaderService: CardReaderService

    @Inject
    lateinit var formValidator: RtrRepository

    @Inject
    lateinit var fileUtil: DatabaseFiles

    @Inject
    lateinit var uploadPresenter: UploadPresenter

    private lateinit var toolbar: Toolbar
    private lateinit var tvToolbar: TextView
    private var component: MrtrPrepaidMultiSimView? = null

    override fun getScreenName(): String = "Mrtr Prepaid Multi Sim : Mrtr Prepaid Multi Sim"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mrtr_prepaid_multi_sim_activity)

        // Injection has to come first: initViewModel needs viewModelFactory, and later steps use
        // viewModel, which initViewModel creates.
        getComponent().inject(this)
        bindViews()
        initViewModel()
        readAuthorizationExtra()
        setupToolbarTitle()
        showPrepaidFormFragment()

        // Every onCreate, recreation included, sets a fresh UUID as the cache key, so entries
        // stored under an earlier key are not found through the new one.
        initTemporaryCache()
        // Fires only when the back stack changes, so addFragment and replaceFragment, which skip
        // the back stack, do not update the up button.
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (fragment != null) {
                updateToolbarForFragment(fragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears focus on the view of every attached fragment each time the screen resumes.
        clearFragmentFocus()
    }

    override fun onDestroy() {
        // Releases the upload presenter before the base class tears down the activity.
        uploadPresenter.release()
        super.onDestroy()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(MrtrPrepaidMultiSimViewModel::class.java)
        // Runs on every onCreate, so these resets apply even when ViewModelProviders returns a
        // view model kept across a configuration change.
        loadViewModelData()
    }

    private fun loadViewModelData() {
        viewModel.apply {
            setupPrepaidConfig()
            resetUploadImages()
            clearCustomerData()

        }
    }

    private fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    fun setupToolbarTitle() {
        with(this) {
            setSupportActionBar(toolbar)
            tvToolbar.text = getString(R.string.text_multi_sim_toolbar)

            supportActionBar?.apply {
                this.setDisplayHomeAsUpEnabled(true)
                this.setDisplayShowHomeEnabled(true)
            }
        }

    }

    fun initTemporaryCache() {
        val key = UUID.randomUUID().toString()
        temporaryCache.setCacheKey(key)
    }

    private fun updateToolbarForFragment(fragment: Fragment) {
        // Compares class names, so both the in-progress and success screens hide the up button and
        // any other fragment shows it.
        if (fragment::class.java.name == MrtrMultiSimInprogressFragment::class.java.name) {
            hideHomeUp()
        } else if (fragment::class.java.name == MrtrMultiSimSuccessFragment::class.java.name) {
            hideHomeUp()
        } else {
            showHomeUp()
        }
    }

    fun showHomeUp() {
        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }
    }

    fun hideHomeUp() {
        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(false)
            this.setDisplayShowHomeEnabled(false)
        }
    }

    override fun getComponent(): MrtrPrepaidMultiSimView {
        return component ?: Injector
            .getApplicationComponent(application)
            .plusMultiSim(ActivityHelper(this))
    }

    private fun clearFragmentFocus() {
        supportFragmentManager.fragments
            .forEach { fragment ->
                try {
                    fragment.view?.clearFocus()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
    }

    private fun readAuthorizationExtra() {
        val authorization =
            intent.getParcelableExtra<GetAuthorizationByRtrResponse>("EXTRA_MULTI_SIM_AUTHORIZE")

        // With no EXTRA_MULTI_SIM_AUTHORIZE extra, the view model's authorization is not set and
        // isPaymentRequired keeps its current value.
        authorization?.let {
            viewModel.setAuthorization(it)
            viewModel.setAuthorizationByRtr(it)
            // A null isPaymentRequired in the response counts as false.
            viewModel.isPaymentRequired = it.isPaymentRequired ?: false
        }

    }

    private fun getFeatureCode(): String {
        val bundle = intent.extras
        // Missing extras or a missing FEATURE_CODE key both give "".
        return bundle?.getString("FEATURE_CODE").orEmpty()
    }

    private fun showPrepaidFormFragment() {
        viewModel.setFeatureCode(getFeatureCode())
        viewModel.loadForm()
        // The form is added only when the container is empty, so a fragment restored after
        // recreation is kept instead of a second form being stacked on it.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, MrtrMultiSimPrepaidFormFragment.create())
                .commit()
        }
    }

    fun addFragment(fragment: Fragment) {
        // Adds on top of whatever is in the container without a back-stack entry, so back does not
        // remove it.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit()
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    fun replaceFragmentToBackStack(fragment: Fragment, name: String?) {
        // Recorded on the back stack under name, so back restores the previous fragment and the
        // listener updates the up button.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .addToBackStack(name)
            .commit()
    }

    fun addFragmentToBackStack(fragment: Fragment, name: String?) {
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment)
            .addToBackStack(name)
            .commit()
    }

    fun deleteImage(imageName: String) {
        // Deletes the local file and drops any pending upload for the same name.
        fileUtil.deleteFile(imageName)
        uploadPresenter.removeUpload(imageName)
    }

    fun getImageNames(listOfImage: List<String>): List<String> {
        // Blocks the calling thread until the observable emits; single() fails unless exactly one
        // list arrives, and the result is the names fileUtil reports as missing.
        return fileUtil.getMissingFiles(listOfImage)
            .toBlocking().single() as List<String>
    }

    fun replaceImage(imgName: String) {
        // Requires config and optionalImage to be loaded, since casting null to ArrayList throws.
        // The list is changed in place. For example, with an image count of 3, imgName is removed,
        // getOptionalImageName(4) is appended and the count becomes 4.
        val imageNames = viewModel.getPrepaidConfig()?.optionalImage
            ?.images as ArrayList<String>
        imageNames.remove(imgName)
        val currentCount = viewModel.getOptionalImageIndex() + 1
        val newName = FormatUtil.getOptionalImageName(currentCount)
        imageNames.add(newName)
        viewModel.setOptionalImageIndex(currentCount)
        viewModel.getPrepaidConfig()?.optionalImage?.images = imageNames
    }

    // Back navigation is blocked while the in-progress or success screen is shown
    override fun onBackPressed() {
        val curFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (curFragment is MrtrMultiSimSuccessFragment) {
            return
        }

        if (curFragment is MrtrMultiSimInprogressFragment) {
            return
        }

        // Otherwise default handling pops the fragment back stack, or finishes the activity when
        // the stack is empty.
        super.onBackPressed()
    }

    fun countImages(): Int {
        val imageNames = viewModel.getPrepaidConfig()?.optionalImage?.images
        // Blocks until fileUtil reports which configured optional image names exist as files, and
        // returns how many do.
        return fileUtil.getExistingFiles(imageNames).toBlocking().single().size
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns false even after home is handled, so the event is not reported as consumed.
        return false
    }

    fun resetSelectedPosition() {
        // Resets the shared selection index used by the fragments to the first position.
        selectedPosition = 0
    }

    fun checkUsbOtgSupport() {
        // Only shows a warning dialog when USB OTG is unsupported; the caller's flow continues
        // either way.
        if (!cardReaderService.isUsbOtgSupported) {
            DialogHelper(this).show(getString(R.string.error_usb_otg_not_support), null)
        }
    }

    companion object
}
