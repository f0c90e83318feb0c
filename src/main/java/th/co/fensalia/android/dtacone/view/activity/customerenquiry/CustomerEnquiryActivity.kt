/*
 * Hosts the customer enquiry screens in one fragment container and keeps the toolbar, the window's
 * FLAG_SECURE bit and the eSIM QR button in step with whichever fragment is on top. onCreate
 * injects dependencies, inflates the layout, binds the views and gets the shared view model, then
 * either seeds the input fragment or re-applies state to a restored fragment. A back-stack
 * listener re-applies the secure flag and QR state after every stack change. Back presses pop
 * fragments and reset the toolbar for known entries, and an empty stack asks to exit, finishing
 * with RESULT_OK and a "results" extra of "HOME".
 */
package th.co.fensalia.android.dtacone.view.activity.customerenquiry

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.addFragment
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.BlacklistCustomerInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ShelfDownSellPackageViewFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ShelfPackageViewFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.qrCode.CustomerEnquiryESimShowQrCodeFragment
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.CustomerEnquiryComponent
import unnamed.CustomerIdentityFragment
import unnamed.CustomerEnquiryInputFragment
import unnamed.CardReaderService
import unnamed.DeviceSummaryFragment2
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.device_summary.DeviceSummaryFragment as DeviceSummaryInfoFragment
import unnamed.Injector
import unnamed.PackageSummaryFragment
import unnamed.RemovePackageSummaryFragment
import unnamed.SubscriberInfoFragment
import unnamed.SubscriberInfoViewModelFactory
import unnamed.SuccessPackageSummaryFragment
import unnamed.TemporaryCache
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible

class CustomerEnquiryActivity : BaseActivity() , ComponentProvider<CustomerEnquiryComponent> {

    companion object {}

    lateinit var presenter: TemporaryCache
    lateinit var navigator: CardReaderService
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    /**
     * Set by initViewModel and read by updateEsimButton, so it must be set before any back-stack
     * change or restored fragment reaches the QR logic.
     */
    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    private lateinit var tvToolbar: TextView
    private lateinit var icInfo: ImageView
    private lateinit var icQRCode: ImageView
    private lateinit var toolbar: Toolbar
    private var applicationComponent: CustomerEnquiryComponent? = null

    override fun getScreenName(): String = "Customer Enquiry"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before initViewModel because that step reads
        // subscriberInfoViewModelFactory, and nothing in this class assigns that factory itself.
        getComponent().inject(this)

        setContentView(R.layout.activity_customer_enquiry)

        initViews()
        initViewModel()

        // A missing "subs_numb" extra becomes an empty string, so the input fragment always gets a
        // non-null id.
        val subscriberId = intent.getStringExtra("subs_numb") ?: ""

        // Only a fresh start adds the input fragment; on recreation the fragment manager restores
        // its own fragments, and replacing again would discard them.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragContainer, CustomerEnquiryInputFragment.newInstance(subscriberId), "customerEnquiryInputFragment")
                    .commit()
        } else {
            // A restore does not change the back stack, so the listener does not run; the new
            // window needs its secure flag and the QR button needs its state re-applied here.
            getCurrentFragment()?.let { fragment ->
                applyFragmentSecurity(fragment)
                updateQrCodeForFragment(fragment)
            }
        }

    }
    override fun onBackPressed() {
        // With an empty back stack, back does not close the activity directly but goes through the
        // exit confirmation.
        if (backStackCount > 0) {

            // The success summary swallows back entirely, so the user cannot return into a
            // finished flow.
            if (getCurrentFragment() is SuccessPackageSummaryFragment) {
                return
            }

            // The pop happens first, so currentBackStackName below reads the entry now on top. For
            // example, with entries [PreEnquiryContainerFragment, DeviceSummaryInfoFragment], back
            // removes the device summary and the title becomes customer data with the info icon
            // shown. Names not listed leave the toolbar as it was.
            super.onBackPressed()

            when (currentBackStackName) {
                "PreEnquiryContainerFragment" -> {
                    setToolbarTitle(getString(R.string.customer_data))
                    setInfoIconVisible(true)
                }
                "PostEnquiryContainerFragment" -> {
                    setToolbarTitle(getString(R.string.customer_data))
                    setInfoIconVisible(true)
                }
                "DeviceSummaryInfoFragment" -> {
                    setToolbarTitle(getString(R.string.check_contract))
                    setInfoIconVisible(false)
                }
                "PackageSummaryFragment" -> {
                    setToolbarTitle(getString(R.string.package_summary))
                    setInfoIconVisible(false)
                }
            }
        }
        else {
            showExitConfirmDialog()
        }
    }

    /**
     * Must run after setContentView, since every lookup here expects the activity_customer_enquiry
     * views to exist.
     */
    fun initViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        icInfo = findViewById(R.id.icInfo)
        icQRCode = findViewById(R.id.icQRCode)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        setToolbarTitle(getString(R.string.customer_data))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Setup back stack listener for fragment security and eSIM QR visibility updates
        supportFragmentManager.addOnBackStackChangedListener {
            // Get the current fragment from the container
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragContainer)
            // Null when the container is empty, for example after the last entry is popped;
            // nothing is changed then.
            currentFragment?.let { fragment ->
                // Apply fragment-specific security settings
                applyFragmentSecurity(fragment)

                // Update QR button visibility based on fragment type
                updateQrCodeForFragment(fragment)
            }
        }
    }

    /**
     * Compares exact class names, so a subclass of a listed fragment does not match and falls to
     * else, which clears the flag. FLAG_SECURE stops screenshots and keeps the window content off
     * non-secure displays.
     */
    fun applyFragmentSecurity(fragment: Fragment) {
        when (fragment.javaClass.name) {

            BlacklistCustomerInfoFragment::class.java.name ->
                setSecureFlag()

            SubscriberInfoFragment::class.java.name ->
                setSecureFlag()

            IDEnquiryContainerFragment::class.java.name ->
                setSecureFlag()

            CustomerIdentityFragment::class.java.name ->
                setSecureFlag()

            PostEnquiryContainerFragment::class.java.name ->
                setSecureFlag()

            PreEnquiryContainerFragment::class.java.name ->
                setSecureFlag()

            ShelfPackageViewFragment::class.java.name ->
                setSecureFlag()

            DeviceSummaryInfoFragment::class.java.name ->
                setSecureFlag()

            PackageSummaryFragment::class.java.name ->
                setSecureFlag()

            ShelfDownSellPackageViewFragment::class.java.name ->
                setSecureFlag()

            RemovePackageSummaryFragment::class.java.name ->
                setSecureFlag()

            DeviceSummaryFragment2::class.java.name ->
                setSecureFlag()

            CustomerEnquiryESimShowQrCodeFragment::class.java.name ->
                setSecureFlag()

            else ->
                clearSecureFlag()
        }
    }

    /**
     * Only the two enquiry containers can show the QR button; whatever state it had is hidden when
     * any other fragment comes on top.
     */
    fun updateQrCodeForFragment(fragment: Fragment) {
        when (fragment.javaClass.name) {

            PostEnquiryContainerFragment::class.java.name -> {
                updateEsimButton()
            }

            PreEnquiryContainerFragment::class.java.name -> {
                updateEsimButton()
            }

            else -> {
                setQrCodeVisible(false) // Hide QR for all other screens
            }
        }
    }

    // Security helper
    fun setSecureFlag() {
        // Passing FLAG_SECURE as both value and mask sets that bit alone and leaves the other
        // window flags untouched.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    fun clearSecureFlag() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    fun initViewModel() {
        // The provider is scoped to this activity, so fragments asking for the same class through
        // the activity share this instance, and it outlives configuration changes.
        subscriberInfoViewModel = ViewModelProviders.of(this, subscriberInfoViewModelFactory).get(SubscriberInfoViewModel::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow takes the same path as the system back button, including the
            // success-screen guard and the toolbar updates.
            android.R.id.home -> onBackPressed()
            else -> {}
        }
        return false
    }

    /**
     * When applicationComponent is null, builds an activity component from the application
     * component, with this activity passed in an ActivityModule.
     */
    override fun getComponent() = applicationComponent ?: Injector.getApplicationComponent(application).activityComponent(ActivityModule(this))

    fun showActionBarDecorations() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Hides the up arrow for screens that must not offer navigation back; showActionBarDecorations
     * restores it.
     */
    fun hideActionBarDecorations() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
    }

    fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fragContainer)
    }

    fun setToolbarTitle(title: String) {
        tvToolbar.text = title
    }

    fun setInfoIconVisible(visible: Boolean) {
        if (visible) icInfo.makeVisible() else icInfo.makeGone()
    }

    fun setInfoIconDrawable(resId: Int) {
        icInfo.setImageDrawable(getDrawable(resId))
    }

    fun setQrCodeVisible(visible: Boolean) {
        if (visible) icQRCode.makeVisible() else icQRCode.makeGone()
    }

    fun getInfoIconView() : ImageView = icInfo

    fun getQrCodeView() : ImageView = icQRCode

    val backStackCount: Int get() = supportFragmentManager.backStackEntryCount

    /**
     * Returns an empty string when the stack is empty or the top entry was added without a name;
     * with three entries it reads index 2.
     */
    val currentBackStackName: String
        get() {
            val fm = supportFragmentManager
            val count = fm.backStackEntryCount
            return if (count > 0) fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name ?: "" else ""
        }

    /**
     * The eSIM state's description; when it names a phone number (three digits or more), confirm
     * opens the dialer with it.
     */
    private fun callNumber(message: String) {
        // Takes the first run of a digit followed by two or more digits or hyphens. For example,
        // "call 02-123-4567" yields "02-123-4567", and the hyphens are stripped before dialing,
        // giving tel:021234567. "Call 12" has no match.
        val number = Regex("\\d[\\d-]{2,}").find(message)?.value
        val builder = AlertDialog.Builder(this).setMessage(message)
            .setNegativeButton(R.string.cancel_text) { dialog, _ -> dialog.dismiss() }
        // Without a number the dialog only informs, offering cancel alone; ACTION_DIAL opens the
        // dialer and does not place the call.
        if (number != null) {
            builder.setPositiveButton(R.string.confirm_text) { _, _ ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace("-", ""))))
            }
        }
        builder.show()
    }

    fun showExitConfirmDialog() {

        val title = getString(R.string.advisory_enquiry_customer_title_exit_feature)
        val message = getString(R.string.advisory_enquiry_customer_exit_feature)

        // Only the confirm action finishes; dismissing leaves the user on the current screen.
        val dialog = showConfirmDialog(title, message) {
            finishWithHomeResult()
        }
        dialog.show()
    }

    /**
     * The caller reads RESULT_OK with "results" = "HOME" from the returned intent.
     */
    fun finishWithHomeResult() {
        val bundle = Bundle()
        bundle.putString("results", "HOME")
        val i = Intent()
        i.putExtras(bundle)
        setResult(Activity.RESULT_OK, i)
        finish()
    }

    fun updateEsimButton() {
        // The QR button appears only when the view model's flag is set or a subscriber id is
        // known; otherwise it is hidden with no click handler.
        if (subscriberInfoViewModel.isFlagSet() || subscriberInfoViewModel.subscriberId.isNotEmpty()) {
            val eSimStatusResponse = subscriberInfoViewModel.getCheckEsimStatusResponse()
            // A null response gives a null type, which falls to else: the plain QR icon shows with
            // no action.
            when (eSimStatusResponse?.displayQRType) {
                "Success" -> {
                    setQrCodeVisible(false)
                    // The same view is reused across states, so each branch sets or clears its
                    // listener to avoid a stale handler from an earlier state.
                    getQrCodeView().setOnClickListener(null)
                }
                "Resendable" -> {
                    setQrCodeVisible(true)
                    getQrCodeView().setImageResource(R.drawable.ic_esim_resendable)
                    getQrCodeView().setOnClickListener {
                        // Tapping opens the QR display fragment over the current one in the same
                        // container, which also turns FLAG_SECURE on through the listener.
                        addFragment(R.id.fragContainer, CustomerEnquiryESimShowQrCodeFragment.newInstance(), "CustomerEnquiryESimShowQrCodeFragment")
                    }
                }
                "Failed" -> {
                    setQrCodeVisible(true)
                    getQrCodeView().setImageResource(R.drawable.ic_esim_failed)
                    getQrCodeView().setOnClickListener {
                        // The response is read again at tap time, so the dialog shows the latest
                        // description, not the one present when the listener was set.
                        val response = subscriberInfoViewModel.getCheckEsimStatusResponse()
                        val message = response?.description ?: ""
                        callNumber(message)
                    }
                }
                "Inprogress" -> {
                    setQrCodeVisible(true)
                    getQrCodeView().setImageResource(R.drawable.ic_esim_inprogress)
                    getQrCodeView().setOnClickListener {
                        val response = subscriberInfoViewModel.getCheckEsimStatusResponse()
                        val message = response?.description ?: ""
                        callNumber(message)
                    }
                }
                else -> {
                    setQrCodeVisible(true)
                    getQrCodeView().setImageResource(R.drawable.bg_qr_code)
                    getQrCodeView().setOnClickListener(null)
                }
            }
        }
        else {
            setQrCodeVisible(false)
            getQrCodeView().setOnClickListener(null)
        }
    }
}
