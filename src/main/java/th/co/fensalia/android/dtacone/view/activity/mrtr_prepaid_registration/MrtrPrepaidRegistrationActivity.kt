/*
 * Hosts the prepaid registration flow: it builds a dependency component, gets the shared view
 * model, seeds it with the authorization passed in the launching intent, and swaps step fragments
 * in R.id.container. Fragments call back into the activity for navigation, image file bookkeeping,
 * the card reader check and finishing with a result. The toolbar title follows whichever fragment
 * is on top, and switches to the second title only for PrepaidRegistrationFragment. onCreate order
 * matters: injection must come before the view model factory is used, and the view model must
 * exist before the authorization is loaded or the first fragment configures it.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import java.util.UUID
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidScanBarcodeFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.CardReaderService
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.Injector.getApplicationComponent
import unnamed.MessageDialog
import unnamed.MrtrPrepaidRegistrationViewModelFactory
import unnamed.PaymentComponent
import unnamed.PrepaidRegistrationFragment
import unnamed.RtrRepository
import unnamed.FormatUtil
import unnamed.TemporaryCache
import unnamed.UploadPresenter

class MrtrPrepaidRegistrationActivity : BaseActivity(), ComponentProvider<PaymentComponent> {

    /**
     * Set in onCreate from the activity's ViewModelProvider, so the same instance survives
     * configuration changes; reading it before onCreate throws.
     */
    lateinit var mrtrPrepaidViewModel: MrtrPrepaidRegistrationViewModel

    /** The flow's view model as its screens read it. */
    val viewModel: MrtrPrepaidRegistrationViewModel get() = mrtrPrepaidViewModel

    companion object

    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar

    var currentStep: Int = 0
    var selectedIndex: Int = 0
    var completed = false
    private var activityComponent: PaymentComponent? = null

    lateinit var temporaryCache: TemporaryCache

    lateinit var cardReaderService: CardReaderService

    lateinit var scanner: RtrRepository

    lateinit var fileUtil: DatabaseFiles

    lateinit var uploadPresenter: UploadPresenter

    lateinit var mrtrPrepaidRegistrationViewModelFactory: MrtrPrepaidRegistrationViewModelFactory

    /**
     * Builds the payment component from the application component on the first call and caches it
     * in activityComponent, so every later call returns the same instance.
     */
    override fun getComponent(): PaymentComponent {
        return activityComponent
            ?: getApplicationComponent(application).plusMrtrPrepaidRegistration(ActivityModule(this))
                .also { activityComponent = it }
    }

    override fun onResume() {
        super.onResume()
        // Drops focus from each attached fragment's view every time the activity returns to the
        // foreground.
        clearFocusOnFragments()
    }

    override fun getScreenName(): String = "Mrtr Prepaid Registration : Mrtr Prepaid Registration"

    override fun onDestroy() {
        // The upload presenter is disposed before the base class teardown runs.
        uploadPresenter.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_registration)
        component.inject(this)
        bindViews()
        // Only a fresh start clears the register and customer data; after recreation the existing
        // view model is fetched without clearing, so data entered so far survives.
        if (savedInstanceState == null) {
            initViewModel()
        } else {
            mrtrPrepaidViewModel = ViewModelProviders.of(this, mrtrPrepaidRegistrationViewModelFactory)
                    .get(MrtrPrepaidRegistrationViewModel::class.java)
        }
        // Runs on both paths, so the authorization from the intent is applied again after
        // recreation too.
        loadAuthorization()
        setupToolbar()
        // After recreation the fragment manager has restored the fragments itself, so only the
        // title is resynced from the fragment in the container; adding the first fragment again
        // would put a second one in the container.
        if (savedInstanceState == null) {
            initFragment()
        } else {
            supportFragmentManager.findFragmentById(R.id.container)?.let { updateToolbarTitle(it) }
        }
        // A new random cache key is set on every onCreate, recreation included.
        initTemporaryCacheKey()
        // Keeps the title in step with the top fragment after every push or pop.
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.findFragmentById(R.id.container)?.let {
                updateToolbarTitle(it)
            }
        }
    }


    override fun onBackPressed() {
        // The pop happens first, so the check below sees the fragment that is now on top.
        super.onBackPressed()
        val check = supportFragmentManager.findFragmentById(R.id.container) is PrepaidRegistrationFragment
        if (check) {
            tvToolbar.text = getString(R.string.prepaid_reregistration_toolbar_title_2)
        } else {
            tvToolbar.text = getString(R.string.prepaid_reregistration_toolbar_title)
        }
    }


    /**
     * Adds without a back stack entry, so Back will not remove this fragment.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar Up behaves like Back; false is returned in every case.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }

    /**
     * Tells the caller the flow completed by returning RESULT_OK with
     * PREPAID_REGISTRATION_AUTO_NAVIGATE_FLAG set to true.
     */
    fun finishWithResult() {
        val intent = Intent().apply {
            putExtra("PREPAID_REGISTRATION_AUTO_NAVIGATE_FLAG", true)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Replaces the container's fragment and records the transaction under tag, so Back restores
     * the previous fragment.
     */
    fun replaceFragmentWithBackStack(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(tag)
                .commit()
    }

    /**
     * Adds on top of the current fragment instead of replacing it, so both stay attached until
     * Back pops this one.
     */
    fun showFragmentWithBackStack(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(tag)
                .commit()
    }

    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    fun getSubscriberNumber(): String {
        // Returns an empty string when the intent has no extras or no subs_numb value.
        return intent.extras?.getString("subs_numb") ?: ""
    }

    fun getFeatureCode(): String {
        // Returns an empty string when the intent has no extras or no FEATURE_CODE value.
        return intent.extras?.getString("FEATURE_CODE") ?: ""
    }

    fun initViewModel() {
        mrtrPrepaidViewModel = ViewModelProviders.of(this, mrtrPrepaidRegistrationViewModelFactory)
                .get(MrtrPrepaidRegistrationViewModel::class.java)

        loadData()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.prepaid_reregistration_toolbar_title)
        supportActionBar?.let {
            with(it) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    fun initFragment() {
        // The same feature code sets both the register type and the register channel, and the
        // config is set up before either first screen can read it.
        mrtrPrepaidViewModel.setRegisterType(getFeatureCode())
        mrtrPrepaidViewModel.setRegisterChannel(getFeatureCode())
        mrtrPrepaidViewModel.setUpPrepaidConfig()

        // M_FAMI_SIM starts directly at PrepaidRegistrationFragment for the subscriber number from
        // the intent, with the second title; any other code, including an empty one, starts at
        // barcode scanning.
        if (getFeatureCode() == "M_FAMI_SIM") {
            tvToolbar.text = getString(R.string.prepaid_reregistration_toolbar_title_2)
            showFragment(PrepaidRegistrationFragment.newInstance(getSubscriberNumber()))
        } else {
            showFragment(MrtrPrepaidScanBarcodeFragment.create())
        }
    }

    fun updateToolbarTitle(fragment: Fragment) {
        // Matches the exact class name, so a subclass of PrepaidRegistrationFragment would get the
        // default title, unlike the is check in onBackPressed.
        val check = fragment::class.java.name == PrepaidRegistrationFragment::class.java.name
        if (check) {
            tvToolbar.text = getString(R.string.prepaid_reregistration_toolbar_title_2)
        } else {
            tvToolbar.text = getString(R.string.prepaid_reregistration_toolbar_title)
        }
    }

    fun loadData() {
        with(mrtrPrepaidViewModel) {
            clearRegisterData()
            clearCustomerData()
        }
    }

    fun deleteImage(imageName: String) {
        // Removes the image both from storage and from the upload presenter's list.
        fileUtil.deleteFile(imageName)
        uploadPresenter.removeImage(imageName)
    }

    fun getImageNames(listOfImage: List<String>): List<String> {
        // Blocks the calling thread until the observable emits; single() fails unless exactly one
        // value is emitted.
        return fileUtil.getMissingFiles(listOfImage).toBlocking().single() as List<String>
    }

    fun replaceImageName(imgName: String) {
        // Requires the prepaid config and its optional image list to be present, since a null
        // result fails the cast; the list is edited in place, losing the first match of imgName if
        // there is one, then gaining a fresh name.
        val listOfImage = mrtrPrepaidViewModel.getPrepaidConfig()?.optionalImage?.images as ArrayList<String>

        listOfImage.remove(imgName)

        var faceNotFoundCount = mrtrPrepaidViewModel.getOptionalImageCount()

        // Each call bumps the counter, so names stay unique. For example, count 2 appends
        // getOptionalImageName(3) and stores 3.
        faceNotFoundCount += 1

        listOfImage.add(FormatUtil.getOptionalImageName(faceNotFoundCount))

        mrtrPrepaidViewModel.setOptionalImageCount(faceNotFoundCount)

        mrtrPrepaidViewModel.getPrepaidConfig()?.optionalImage?.images = listOfImage
    }

    fun getImageCount(): Int {
        // Counts how many of the configured optional images exist as files, blocking until the
        // lookup emits.
        return (fileUtil.getExistingFiles(mrtrPrepaidViewModel.getPrepaidConfig()?.optionalImage?.images)
                .toBlocking().single() as List<*>).size
    }

    fun checkCardReaderSupport() {
        // Only shows a dialog when the reader is unsupported; nothing is returned or stopped, so
        // callers carry on either way.
        if (!cardReaderService.isSupported) {
            val dialog = MessageDialog(this)
            val errMessage = getString(R.string.mnp_card_reader_read_unsupport_usb_otg)
            // Show error to dialog box.
            dialog.show(errMessage, null)
        }
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
    }

    fun resetSelectedIndex() {
        selectedIndex = 0
    }

    fun disableActionBarHome() {
        // Hides the Up arrow that setupToolbar turned on.
        supportActionBar?.let {
            with(it) {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(false)
            }
        }
    }

    fun resetViewModel() {
        mrtrPrepaidViewModel.clearCache()
    }

    fun clearFocusOnFragments() {
        val fm = supportFragmentManager
        for (fragment: Fragment in fm.fragments) {
            // A NullPointerException from one fragment is logged, and the loop goes on to the
            // rest.
            try {
                fragment.view?.clearFocus()
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            }
        }
    }


    fun initTemporaryCacheKey() {
        temporaryCache.key = UUID.randomUUID().toString()
    }

    fun loadAuthorization() {
        // Without the EXTRA_PREPAID_AUTHORIZE extra nothing is set; with it, the same response
        // goes to both setters.
        intent.getParcelableExtra<GetAuthorizationByRtrResponse>("EXTRA_PREPAID_AUTHORIZE")?.let {
            with(mrtrPrepaidViewModel) {
                setAuthorization(it)
                setAuthorizationByRtrResponse(it)
            }
        }
    }
}
