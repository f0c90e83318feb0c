/*
 * Runs the first screen of the sign-in activity: a swipeable carousel of introduction items,
 * login, register and next buttons, and, outside the prod flavor, a spinner for picking a stored
 * build flavor. Dependencies are injected and presenters attached in onAttach, activity-scoped
 * view models are fetched in onCreate, and views are wired in onViewCreated. onStart subscribes to
 * the view models, then either shows the new-install exit dialog or runs the startup sequence:
 * terms consent, forward-page routing, CLI start, config loads, profile load and the permission
 * request. Presenter callbacks refill the shared introductionList behind the carousel adapter, and
 * LiveData drives the loading dialog and opens the home screen after a successful login. onStop
 * and onDestroy detach the presenters.
 */
package th.co.fensalia.android.dtacone.view.fragment.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.lifecycle.ViewModelProviders

import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView

import javax.inject.Inject

import th.co.fensalia.android.dtacone.BuildConfig
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.consent.ConsentCollection
import th.co.fensalia.android.dtacone.model.livedata.ActivityNavEvent
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.model.login.introduction.IntroductionItem
import th.co.fensalia.android.dtacone.presenter.content.ContentPresenter
import th.co.fensalia.android.dtacone.presenter.login.IntroductionPresenter
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.login.SigninActivity
import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.dialog.DtacOneTermsConditionDialog
import th.co.fensalia.android.dtacone.widget.dialog.NotifyUpdateDialog
import th.co.fensalia.android.dtacone.widget.indicator.IntroductionDiscreteScrollViewIndicator
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.BuildInfo
import unnamed.CliPresenter
import unnamed.CliView
import unnamed.ComponentFinder
import unnamed.ConfigService
import unnamed.ConsentPresenter
import unnamed.DialogUtils
import unnamed.ErrorDialog
import unnamed.FlavorList
import unnamed.GetProfileViewModelFactory
import unnamed.IntroductionAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.LoginComponent
import unnamed.MrtrOnlineRegistrationViewModelFactory
import unnamed.PermissionUtils
import unnamed.PreferenceStore as PreferenceRepository
import unnamed.ReLoginFragment
import unnamed.TemporaryCache
import unnamed.UdidService
import unnamed.VersionUtils
import unnamed.ViewUtils2

/**
 * Serves as the view for four presenters, as the spinner's selection listener and as the
 * what's-new dialog listener, so every lateinit field below must be injected in onAttach before
 * any of these roles is used.
 */
class IntroductionFragment : BaseFragment(), CliView, ConsentPresenter.ConsentView, NotifyUpdateDialog.Listener,
    ContentPresenter.View, IntroductionPresenter.View, AdapterView.OnItemSelectedListener {

    @Inject
    lateinit var configService: ConfigService

    @Inject
    lateinit var temporaryCache: TemporaryCache

    @Inject
    lateinit var cliPresenter: CliPresenter

    @Inject
    lateinit var contentPresenter: ContentPresenter

    @Inject
    lateinit var consentPresenter: ConsentPresenter

    @Inject
    lateinit var introductionPresenter: IntroductionPresenter

    @Inject
    lateinit var getProfileViewModelFactory: GetProfileViewModelFactory

    @Inject
    lateinit var udidService: UdidService

    @Inject
    lateinit var factoryOnlineRegistration: MrtrOnlineRegistrationViewModelFactory

    /**
     * Taken from the host activity's ViewModel store in onCreate, so it outlives this fragment's
     * view and is shared with anything else that asks the activity for the same class.
     */
    lateinit var viewModelOnlineRegistration: MrtrOnlineRegistrationViewModel

    private lateinit var getProfileViewModel: GetProfileViewModel

    @Inject
    lateinit var pfRepository: PreferenceRepository

    /**
     * Precondition: the host must be SigninActivity, otherwise this unchecked cast throws on first
     * use.
     */
    val signinActivity: SigninActivity
        get() = activity as SigninActivity

    /**
     * Read from arguments in readArguments; navigateForwardPage routes on it exactly once per
     * argument value.
     */
    private var forwardPage = ""
    /**
     * Passed on to the login, relogin, home and register screens, and overwritten whenever
     * showErrorMessage is called.
     */
    private var phoneNumber = ""
    private var termConditionDialog: DtacOneTermsConditionDialog? = null
    private var whatNewCollection: WhatNewCollection? = null
    private var notifyUpdateDialog: NotifyUpdateDialog? = null
    private lateinit var adapter: IntroductionAdapter
    /**
     * The carousel adapter is built over this instance, so showIntroductions refills it in place
     * and then notifies the adapter.
     */
    private var introductionList = ArrayList<IntroductionItem>()

    override fun getScreenName(): String = "Login : Introduction"

    /**
     * A missing bundle or missing key yields an empty string, and an empty forwardPage falls
     * through to proceedToIntroduction.
     */
    private fun readArguments() {
        phoneNumber = arguments?.getString("EXTRA_PHONE_NUMBER") ?: ""
        forwardPage = arguments?.getString("EXTRA_FORWARD_PAGE") ?: ""
    }


    /**
     * If activity is null, both view models stay uninitialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            getProfileViewModel = ViewModelProviders.of(it, getProfileViewModelFactory)
                .get(GetProfileViewModel::class.java)
            viewModelOnlineRegistration =
                ViewModelProviders.of(it, factoryOnlineRegistration)
                    .get(MrtrOnlineRegistrationViewModel::class.java)
            viewModelOnlineRegistration.initialize()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_introduction, container, false)
    }

    private fun setupViews() {
        // Only non-prod builds show the runtime environment picker; prod hides its layout
        // entirely.
        if (BuildConfig.FLAVOR != "prod") {
            ViewUtils2.makeVisible(requireView().findViewById<LinearLayout>(R.id.layoutEnvAtRunTime))
            val arrayAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                FlavorList.list
            )
            val spinner = requireView().findViewById<Spinner>(R.id.spinner)
            spinner.onItemSelectedListener = this

            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = arrayAdapter

            // Preselects the flavor stored under KEEP_FLAVOR_KEY, defaulting to the presenter's
            // build flavor; ArrayAdapter.getPosition returns -1 when that text is not in
            // FlavorList.list.
            var spinnerPosition =
                arrayAdapter.getPosition(
                    pfRepository.getString(
                        "KEEP_FLAVOR_KEY",
                        introductionPresenter.getBuildFlavor()
                    )
                )

            // The listener was set earlier, so this initial selection can reach onItemSelected and
            // be written back under the same key.
            spinner.setSelection(spinnerPosition)

        } else {
            ViewUtils2.makeGone(requireView().findViewById<LinearLayout>(R.id.layoutEnvAtRunTime))
        }

        requireView().findViewById<DtacFontTextView>(R.id.introduction_environment).text =
            BuildInfo.environment(requireActivity())



        requireView().findViewById<DtacFontButton>(R.id.introduction_login_btn)
            .setOnClickListener { onLoginButtonClick() }
        requireView().findViewById<DtacFontButton>(R.id.introduction_register_btn)
            .setOnClickListener { onRegisterButtonClick() }

        // The list is still empty here and fills only when the presenter calls showIntroductions.
        adapter = IntroductionAdapter(requireActivity(), introductionList)
        val itemPicker = requireView().findViewById<DiscreteScrollView>(R.id.itemPicker)
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL)
        itemPicker.adapter = adapter
        // Items snap in 150 ms, and the scale transformer shrinks off-centre items to 60% of full
        // size.
        itemPicker.setItemTransitionTimeMillis(150)
        itemPicker.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.6f)
                .build()
        )
        itemPicker.addItemDecoration(IntroductionDiscreteScrollViewIndicator(itemPicker).build())

        // The registration view model answers through navEvent, which onStart observes to open the
        // next activity.
        requireView().findViewById<DtacFontButton>(R.id.introduction_next_btn)
            .setOnClickListener { viewModelOnlineRegistration.startRegistration() }
    }

    /**
     * The terms dialog comes first so that the login button is disabled before anything else runs.
     * The later calls still run even when navigateForwardPage has already replaced this fragment,
     * and the permission request comes last.
     */
    private fun initializeFlow() {
        showTermsDialog()
        navigateForwardPage()
        cliPresenter.start()
        configService.loadConfig()
        configService.loadRemoteConfig()
        loadProfileIfPermitted()
        requestPermissions()
    }

    private fun navigateForwardPage() {
        // Matches exact screen-name strings: "Login : Login" opens LogInFragment and "Login :
        // ReLogin" opens ReLoginFragment, each with phoneNumber. Any other value, including "",
        // loads the introductions instead.
        when (forwardPage) {
            "Login : Login" -> navigateToLogIn()
            "Login : ReLogin" -> navigateToReLogIn()
            else -> proceedToIntroduction()
        }
        // Clearing the argument means that when the view is rebuilt, readArguments gets "" and the
        // fragment stays on the introduction instead of jumping to the same page again.
        arguments?.putString("EXTRA_FORWARD_PAGE", "")
    }

    /**
     * Below API 31 only location must be granted; from API 31 Bluetooth must be granted as well.
     * For example, API 33 with location granted but Bluetooth missing does not load the profile.
     */
    private fun loadProfileIfPermitted() {
        val canLoadProfile =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) !PermissionUtils.isLocationPermissionMissing()
            else !PermissionUtils.isLocationPermissionMissing() && !PermissionUtils.isBluetoothPermissionMissing()
        if (canLoadProfile) getProfileViewModel.loadUserProfile()
    }

    private fun navigateToLogIn() {
        signinActivity.replaceWithFragment(LogInFragment.newInstance(phoneNumber))
    }

    private fun navigateToReLogIn() {
        signinActivity.replaceWithFragment(ReLoginFragment.newInstance(phoneNumber))
    }


    private fun navigateToHome() {
        val intent = Intent(activity, HomeActivity::class.java)
        // CLEAR_TASK with NEW_TASK leaves home as the only activity in a fresh task, so Back
        // cannot return to sign-in.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("retailerNumberDummy", phoneNumber)
        startActivity(intent)
    }

    private fun navigateToRegister() {
        // Opened without flags, so the sign-in activity stays underneath in the back stack.
        val intent = Intent(activity, NewRegisterActivity::class.java)
        intent.putExtra("RegisterActivity.EXTRA_PHONE_NUMBER", phoneNumber)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupViews()
    }


    private fun requestPermissions() {
        // There are three API bands: below 31 only location is checked, 31–32 adds Bluetooth, and
        // 33 and up also checks notifications.
        val shouldRequestPermission =
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.S until Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.isLocationPermissionMissing() || PermissionUtils.isBluetoothPermissionMissing()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.isLocationPermissionMissing()
            } else {
                PermissionUtils.isLocationPermissionMissing() || PermissionUtils.isBluetoothPermissionMissing() ||
                    PermissionUtils.isNotificationPermissionMissing()
            }

        // When anything in the band is missing, the whole band's array is requested, not just the
        // missing entries. For example, API 32 with location granted but Bluetooth missing
        // requests all five. WRITE_EXTERNAL_STORAGE is requested in every band.
        if (shouldRequestPermission) {
            val permissions = if (Build.VERSION.SDK_INT in Build.VERSION_CODES.S until Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            } else {
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
            }

            // The outcome comes back through onRequestPermissionsResult.
            PermissionUtils.requestPermissions(activity, permissions)
        }
    }

    private fun onLoginButtonClick() {
        navigateToLogIn()
    }

    private fun onRegisterButtonClick() {
        navigateToRegister()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Kotlin's toString on a null receiver gives "null", so a null parent stores that text.
        val element = parent?.getItemAtPosition(pos).toString()
        pfRepository.putString("KEEP_FLAVOR_KEY", element)
    }


    /**
     * Called from both onStop and onDestroy, so these two presenters are detached twice during a
     * full teardown.
     */
    private fun releasePresenters() {
        introductionPresenter.detachView()
        consentPresenter.detachView()
    }

    private fun onResourceLoaded(resource: Resource<*>?) {
        // Navigates only when getContentIfNotHandled yields content whose status is SUCCESS; a
        // null resource or a null result from that call does nothing.
        if (resource?.getContentIfNotHandled()?.status == StatusResource.SUCCESS) {
            navigateToHome()
        }
    }

    private fun onProfileStatusChanged(status: StatusResource?) {
        // Any status other than LOADING, including null, hides the loading dialog.
        when (status) {
            StatusResource.LOADING -> showLoading()
            else -> hideLoading()
        }
    }

    private fun onStatusChanged(status: StatusResource?) {
        // Unlike the profile handler, only DISMISS hides the dialog here, and every other status
        // leaves it as it is.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> {}
        }
    }


    override fun showWhatNewList(whatNew: WhatNewCollection) {
        this.whatNewCollection = whatNew
        // The dialog needs an android entry that is not up to date and no stored WHAT_NEW_LATER
        // flag.
        if (shouldShowWhatNew() && !pfRepository.getBoolean("WHAT_NEW_LATER")) {
            notifyUpdateDialog =
                NotifyUpdateDialog.newInstance(whatNewCollection?.android)
            showWhatNewDialog(notifyUpdateDialog)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before the attachView calls, because the presenters are lateinit
        // fields filled by inject.
        ComponentFinder.find(activity, LoginComponent::class.java).inject(this)
        cliPresenter.attachView(this)
        consentPresenter.attachView(this)
        contentPresenter.attachView(this)
        introductionPresenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // onStop let go of the CLI presenter's view, and initializeFlow below calls it again.
        cliPresenter.attachView(this)
        // These observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        getProfileViewModel.loginSuccess
            .observe(viewLifecycleOwner) { resource ->
                onResourceLoaded(
                    resource
                )
            }
        getProfileViewModel.statusResource.observe(viewLifecycleOwner, ::onProfileStatusChanged)
        viewModelOnlineRegistration.navEvent.observe(viewLifecycleOwner,
            EventObserver<ActivityNavEvent> {
                startActivity(it.createIntent(requireActivity()))
            })
        viewModelOnlineRegistration.statusResource.observe(viewLifecycleOwner, ::onStatusChanged)

        // On a new install only the exit dialog is shown and the whole startup sequence is
        // skipped.
        if (VersionUtils.isNewInstall()) showExitDialog()
        else initializeFlow()

    }

    /**
     * The presenter answers through showIntroductions, showEmptyState or showError, and the CLI
     * presenter reports the number through showErrorMessage.
     */
    private fun proceedToIntroduction() {
        introductionPresenter.loadIntroductions()
        cliPresenter.fetchPhoneNumber()
    }

    private fun shouldShowWhatNew(): Boolean {
        // For example: a null android entry gives false, isUpTodate true gives false, and
        // isUpTodate false or null gives true.
        return when {
            whatNewCollection?.android == null -> false
            whatNewCollection?.android?.isUpTodate == true -> false
            else -> true
        }
    }

    override fun onConsentSaved() {
        // Undoes what showTermsDialog did: re-enables login, closes the dialog and fetches the
        // introductions only if none are held yet.
        view?.findViewById<DtacFontButton>(R.id.introduction_login_btn)?.isEnabled = true
        termConditionDialog?.dismiss()
        if (introductionList.size == 0) introductionPresenter.loadIntroductions()
    }

    /**
     * Shows the same error layout as showError, hiding the carousel.
     */
    override fun showEmptyState() {
        requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
        requireView().findViewById<DiscreteScrollView>(R.id.itemPicker).visibility = View.GONE
    }

    fun showEmptyContent() {}

    /**
     * Clears and refills the list the adapter was built over, then notifies it to redraw.
     */
    override fun showIntroductions(introductionList: List<IntroductionItem>) {
        requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
        requireView().findViewById<DiscreteScrollView>(R.id.itemPicker).visibility = View.VISIBLE
        this.introductionList.clear()
        this.introductionList.addAll(introductionList)
        adapter.notifyDataSetChanged()
    }

    override fun showError() {
        requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
        requireView().findViewById<DiscreteScrollView>(R.id.itemPicker).visibility = View.GONE
    }

    /**
     * Only stores the reported number for later navigation; nothing is displayed.
     */
    override fun showErrorMessage(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled. It reloads the introductions and the profile whatever
        // the grant results are.
        if (requestCode == 0) {
            proceedToIntroduction()
            getProfileViewModel.loadUserProfile()
        }
    }

    private fun showExitDialog() {
        // The cancel button is hidden, so confirming is the only action, and it sends the user to
        // the launcher.
        val errorDialog = ErrorDialog(requireContext()) { exitToLauncher() }
        errorDialog.setMessage(getString(R.string.error_new_device))
        errorDialog.hideCancelButton()
        errorDialog.show()
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    private fun showTermsDialog() {
        // Runs only until consent is accepted. Login stays disabled until onConsentSaved, and the
        // dialog's callback submits the consent.
        if (!consentPresenter.isConsentAccepted()) {
            view?.findViewById<DtacFontButton>(R.id.introduction_login_btn)?.isEnabled = false
            termConditionDialog = DtacOneTermsConditionDialog.newInstance(
                resources.getStringArray(R.array.terms_and_conditions_texts), getString(R.string.title_terms_and_conditions)
            ) {
                submitConsent()
            }
            termConditionDialog?.show(requireActivity().supportFragmentManager, "term&condition")
        }
    }

    /**
     * The loading dialog shown here is hidden through the presenter's hideLoading callback.
     */
    private fun submitConsent() {
        DialogUtils.showLoading(activity)
        // Combines fixed version strings, the platform name, the OS release, the device model, the
        // UDID, and the device token, or "" when the token is null.
        val consentCollection = ConsentCollection(
            "2.0",
            "android",
            Build.VERSION.RELEASE,
            Build.MODEL,
            udidService.getUdid(), temporaryCache.getDeviceToken() ?: "", "49.1"
        )
        consentCollection.toString()
        consentPresenter.submitConsent(consentCollection)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(activity)
    }

    override fun showLoading() {
        DialogUtils.showLoading(activity, getString(R.string.loading))
    }

    private fun showWhatNewDialog(notifyUpdateDialog: NotifyUpdateDialog?) {
        val fragmentManager = requireActivity().supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("WHAT_NEW")
        // Checking the WHAT_NEW tag keeps repeated showWhatNewList calls from stacking duplicate
        // dialogs.
        if (fragment == null) {
            notifyUpdateDialog?.setListener(this)
            notifyUpdateDialog?.show(fragmentManager, "WHAT_NEW")
        }
    }

    override fun onWhatNewLater(message: String?) {
        // Once stored, this flag makes showWhatNewList skip the dialog on every later call; the
        // message argument is ignored.
        pfRepository.putBoolean("WHAT_NEW_LATER", true)
    }

    override fun onStop() {
        // All four presenters are detached here, and onStart reattaches only the CLI presenter.
        cliPresenter.detachView()
        contentPresenter.detachView()
        releasePresenters()
        super.onStop()
    }

    override fun onDestroy() {
        releasePresenters()
        super.onDestroy()
    }

    fun showConsent() {

    }


    private fun exitToLauncher() {
        // ACTION_MAIN with CATEGORY_HOME opens the device launcher and moves this app to the
        // background.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        startActivity(intent)
    }

    companion object {
        /**
         * The keys written here are the ones readArguments reads back.
         */
        fun newInstance(phoneNumber: String, forwardPage: String): IntroductionFragment {
            val bundle = Bundle()
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putString("EXTRA_FORWARD_PAGE", forwardPage)

            val fragment = IntroductionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
