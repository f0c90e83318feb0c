/*
 * Runs a multi-step postpaid registration flow inside one fragment container and picks the first
 * screen from the "EXTRA_FEATURE_CODE" intent extra. onCreate has to run in a fixed order: inject,
 * attach the presenter, bind views, create the view model, load authorization data, set up the
 * toolbar, then show the first fragment. The view model holds the authorization data, the image
 * name list and the compare transaction id. The temporary cache holds the transaction id, and the
 * database files helper stores captured images by file name. Hosted fragments call the public
 * helpers here to navigate, set the toolbar title and manage the image files.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.GetAuthorizationByRtrPostpaidResponse
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidSavePresenter
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.face_recognition.MrtrPostpaidFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationInputIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.postpaid_validation.MrtrPostpaidValidationSpecialPackageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DatabaseFiles
import unnamed.Injector
import unnamed.MrtrPostpaidChooseDeviceFragment
import unnamed.MrtrPostpaidRegistrationView as MrtrPostpaidRegistrationComponent
import unnamed.MrtrPostpaidRegistrationViewModelFactory
import unnamed.MrtrPostpaidSuccessFragment
import unnamed.TemporaryCache

/**
 * Serves as the listener for the confirm dialog, as the save presenter's view and as the provider
 * of its own dependency component, so hosted fragments can reach all three through the activity.
 */
class MrtrPostpaidRegistrationActivity: BaseActivity(), CustomDialogBoxConfirm.ConfirmListener<Boolean>,
    PostpaidSavePresenter.View, ComponentProvider<MrtrPostpaidRegistrationComponent> {
    /**
     * Set in initViewModel, so any use before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MrtrPostpaidRegistrationViewModel
    @Inject
    lateinit var postpaidSavePresenter: PostpaidSavePresenter

    private lateinit var toolbar: Toolbar
    lateinit var icSearch: ImageView
    private lateinit var tvToolbar: TextView

    /**
     * Read by getComponent, and while it is null each call there builds a new subcomponent.
     */
    private var applicationComponent: MrtrPostpaidRegistrationComponent? = null

    @Inject
    lateinit var factory: MrtrPostpaidRegistrationViewModelFactory
    @Inject
    lateinit var temporaryCache: TemporaryCache
    /**
     * Fragments can read this, but only this activity can assign it.
     */
    var idCardInformation: IdCardInformationCollection? = null
        private set

    @Inject
    lateinit var fileUtil: DatabaseFiles

    override fun getScreenName(): String =
            "Postpaid Regis Mrtr: Postpaid Registration Mrtr"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mrtr_postpaid_registration)

        // Injection must come first because attachView and initViewModel read the injected
        // presenter and factory, which are lateinit.
        getComponent().inject(this)

        postpaidSavePresenter.attachView(this)

        bindViews()


        initViewModel()


        // This must follow initViewModel because it writes into the view model.
        loadAuthorizationData()

        setupToolbar()

        // The first fragment is added only on a fresh start, because after recreation the fragment
        // manager restores its fragments itself. setupToolbar has just reset the title, so only
        // the special-package title for M_ELIGIBLE is applied again.
        if (savedInstanceState == null) {
            showInitialFragment()
        } else if (intent?.extras?.getString("EXTRA_FEATURE_CODE") == "M_ELIGIBLE") {
            setToolbarTitle(R.string.act_mrtr_postpaid_validation_special_package)
        }

        // Runs on every onCreate, including recreation, so a restored activity stores a different
        // transaction id than before.
        generateTransactionId()

        // Keep the toolbar title in sync with the fragment shown after back stack changes
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.findFragmentById(R.id.rl_outerFrame)?.let {
                updateToolbarTitle(it)
            }
        }
    }

    fun initViewModel() {
        this.viewModel =
            ViewModelProviders.of(this, factory).get(MrtrPostpaidRegistrationViewModel::class.java)
        viewModel.initialize()
    }

    fun loadAuthorizationData() {
        // If the extra is absent this is null, and the null is passed to the view model as is.
        val data = intent.getParcelableExtra<GetAuthorizationByRtrPostpaidResponse?>("EXTRA_POSTPAID_AUTHORIZATION_DATA")
        viewModel.setAuthorizationData(data)

    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        setToolbarTitle(R.string.txt_title_validation)
    }

    /**
     * Clears the two flags that setupToolbar turns on, which hides the up arrow.
     */
    fun hideActionBarHome() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(false)
        }
    }

    fun generateTransactionId() {
        // Stores a random UUID string in the 36-character form, for example
        // "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
        temporaryCache.setTransactionId(UUID.randomUUID().toString())
    }

    fun showInitialFragment() {
        val featureCodeOfAToz = intent?.extras?.getString("EXTRA_FEATURE_CODE")
        // For example, "M_ELIGIBLE" starts the eligible flow on the ID card input screen, while
        // any other value or missing extras start on the device chooser. Neither start is put on
        // the back stack, so a back press from it falls through to the default handling.
        if(featureCodeOfAToz == "M_ELIGIBLE"){
            viewModel.prepareEligibleFlow()
            viewModel.setEligibleFlow(true)
            setToolbarTitle(R.string.act_mrtr_postpaid_validation_special_package)
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.rl_outerFrame,
                    MrtrPostpaidValidationInputIdCardFragment.newInstance()
                )
                .commit()
        }else{
            setToolbarTitle(R.string.txt_title_validation)
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.rl_outerFrame,
                    MrtrPostpaidChooseDeviceFragment.create()
                )
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sends the toolbar arrow through onBackPressed so it follows the same success-screen
            // and smart-card rules. The method returns false in every case.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return false
    }

    fun addFragmentWithBackStack(
        addingFragment: Fragment,
        tag: String?
    ) {
        // add keeps the previous fragment under the new one, while the replace variants remove it.
        // Both back-stack variants let back pop to the previous screen, which fires the title
        // listener set in onCreate.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.rl_outerFrame, addingFragment)
            .addToBackStack(tag)
            .commit()
    }

    fun replaceFragmentWithBackStack(
        addingFragment: Fragment,
        tag: String?
    ) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.rl_outerFrame, addingFragment)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * No back stack entry is made, so back from the new fragment goes to whatever was below the
     * replaced one.
     */
    fun replaceFragment(addingFragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.rl_outerFrame, addingFragment)
            .commit()
    }

    override fun showSaveResult(
        mixpanelData: PostpaidMixpanelData,
        success: Boolean,
        transactionId: String,
        subscriberNumber: String,
        legalAddress: LegalAddress
    ) {
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon takes no space in the toolbar.
     */
    fun setSearchIconVisible(visible: Boolean) {
        if (visible) {
            icSearch.visibility = View.VISIBLE
        } else {
            icSearch.visibility = View.GONE
        }
    }


    fun setToolbarTitle(resId: Int) {
        tvToolbar.text = getString(resId)
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.rl_outerFrame)
        // On the success screen, back only opens the exit dialog when the view model requires
        // confirmation. Otherwise the press is consumed and the screen stays.
        if (currentFragment is MrtrPostpaidSuccessFragment) {
            if (viewModel.isCancelConfirmRequired()) {
                showExitConfirmDialog()
            }
        } else if (currentFragment is MrtrPostpaidSmartCardFragment) {
            val hasCompareImage = fileUtil.hasFile("compare.jpg")
            var showFaceRecognition = false
            if (hasCompareImage) {
                val transactionId = viewModel.getCompareTransactionId()
                if (transactionId != null && transactionId.isNotEmpty()) {
                    showFaceRecognition = true
                }
            }
            if (showFaceRecognition) {
                replaceFragment(MrtrPostpaidFaceRecognitionFragment.newInstance())
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }


    }

    fun showExitConfirmDialog() {
        val dialog = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setMessage(R.string.act_registration_confirm_cancel)
            .setPositiveButton(R.string.img_dialog_btn_yes)
            .setNegativeButton(R.string.img_dialog_btn_no)
            .setIcon(R.drawable.ic_dialog_error)
            .build()
        // The request code 0 and the preset result false travel with the dialog to onConfirm.
        dialog.setRequestCode(0)
        dialog.setResult(false)
        dialog.show(supportFragmentManager, null)
    }

    override fun onConfirm(code: Int, result: Boolean?) {
        // Only a positive answer finishes the activity.
        finish()
    }

    fun getImageCount(): Int {
        // Blocks the calling thread until the single emission arrives. That emission lists the
        // view model's image names that exist on disk, so 3 names with 2 files stored gives 2.
        val observable = this.fileUtil.getExistingFiles(viewModel.getImageList()).toBlocking()
        return (observable.single() as List<String>).size
    }

    /**
     * Matches on class names, and fragments other than these two leave the title unchanged.
     */
    fun updateToolbarTitle(currentFragment: Fragment) {
        val fragment = currentFragment.javaClass.name
        if (fragment == MrtrPostpaidValidationSpecialPackageFragment::class.java.name) {
            setToolbarTitle(R.string.act_mrtr_postpaid_validation_special_package)
        } else if (fragment == MrtrPostpaidChooseDeviceFragment::class.java.name) {
            setToolbarTitle(R.string.txt_title_validation)
        }
    }

    fun onProgressChanged(percentage: Int) {
    }

    override fun getComponent(): MrtrPostpaidRegistrationComponent {
        // Uses the held component when set, and otherwise asks the application component for a new
        // registration subcomponent bound to this activity.
        return applicationComponent
            ?: Injector.getApplicationComponent(application).plusMrtrPostpaidRegistration(ActivityModule(this))
    }

    fun removeCompareImage() {
        // The existence check keeps deleteFile from being called for an absent file.
        if (fileUtil.hasFile("compare.jpg")) {
            fileUtil.deleteFile("compare.jpg")
        }
    }

    fun removeImage(imgName: String) {
        // When the view model has no list, nothing happens and the file stays. Otherwise the first
        // matching name is removed, the list is written back, and then the file is deleted if
        // present.
        viewModel.getImageList()?.apply {
            val list = this as ArrayList<String>
            list.remove(imgName)
            viewModel.setImageList(list)
            if (fileUtil.hasFile(imgName)) {
                fileUtil.deleteFile(imgName)
            }
        }
    }

    fun getImageNames(listOfImage: List<String>): List<String> {
        // Blocks until the helper emits the names from the given list that it reports as missing,
        // and returns them.
        return fileUtil.getMissingFiles(listOfImage).toBlocking().single() as List<String>
    }


    /**
     * Must run before setupToolbar or setToolbarTitle, because both use these lateinit views.
     */
    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        icSearch = findViewById(R.id.icSearch)
        toolbar = findViewById(R.id.toolbar)
    }

    fun saveImage(imgName: String) {
        // Deletes the local copy first, then asks the presenter to cancel any upload under the
        // same name.
        fileUtil.deleteFile(imgName)
        savePresenterImage(imgName)
    }

    fun savePresenterImage(imgName: String) {
        postpaidSavePresenter.cancelUpload(imgName)
    }

    fun clearTemporaryImages() {
        // Deletes whichever of these four fixed names exist. Removing "compare.jpg" also stops the
        // smart card back press from opening face recognition.
        listOf("signature.jpg", "idcard.jpg", "face.jpg", "compare.jpg")
            .filter { file -> fileUtil.hasFile(file) }
            .forEach { file ->
                fileUtil.deleteFile(file)
            }
    }

    companion object
}
