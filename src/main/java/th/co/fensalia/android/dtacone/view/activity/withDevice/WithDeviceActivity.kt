/*
 * Hosts the with-device sale screens, swapping fragments inside R.id.flMain and choosing the first
 * screen from the flow string passed in the intent. onCreate has to inject dependencies and read
 * the intent extras before anything uses temporaryCache, flow or campaignResponse. A back-stack
 * listener keeps the window background and toolbar title in line with the fragment on top. Back
 * presses are handled per flow and per top fragment: the activity either finishes, shows an exit
 * dialog or pops the back stack. The dialog's confirm callback finishes the activity.
 */
package th.co.fensalia.android.dtacone.view.activity.withDevice

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.withDevice.comfirm.LegalAddress
import th.co.fensalia.android.dtacone.model.withDevice.validateImei.response.GetCampaignResponse
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.fragment.withDevice.WithDeviceConfirmFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityHelper
import unnamed.ActivityUtils
import unnamed.BaseActivity
import unnamed.CampaignDetailFragment
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.ImeiInputFragment
import unnamed.ImeiScanFragment
import unnamed.StringUtils
import unnamed.TemporaryCache
import unnamed.WithDeviceInputUssdFragment
import unnamed.WithDeviceNavigator
import unnamed.WithDeviceSelectCampaignFragment
import unnamed.WithDeviceSuccessFragment

@Suppress("TooManyFunctions")
class WithDeviceActivity : BaseActivity(),
    ComponentProvider<WithDeviceNavigator>, CustomDialogBoxConfirm.ConfirmListener<Any> {

    /**
     * Assigned in bindViews, so setupToolbar must run after it or this lateinit throws.
     */
    lateinit var toolbar: Toolbar

    lateinit var tvToolbarTitle: TextView

    @Inject
    lateinit var temporaryCache: TemporaryCache

    /**
     * Comes from a required intent extra, so it is set before any fragment is shown.
     */
    lateinit var subscriberNumber: String
    /**
     * Falls back to true when the intent has no EXTRA_WITH_CONTRACT.
     */
    var isWithContract = false
        private set
    private var campaignResponse: GetCampaignResponse? = null
    var successTransactionId: String = ""
        private set
    var legalAddress: LegalAddress? = null
        private set
    /**
     * Empty unless the intent carries EXTRA_PREV_SESSION_ID. initSessionId then reuses it instead
     * of generating a new UUID.
     */
    private var prevSessionId: String = ""
    /**
     * This default is overwritten in readIntentExtras, which throws if EXTRA_FLOW is missing.
     */
    var flow: String = "postpaid-with-device"
        private set

    /**
     * Adds on top of the current fragment rather than replacing it, so the one below stays
     * attached. Popping the named entry brings it back.
     */
    fun addFragment(baseFragment: Fragment, name: String?) {

        supportFragmentManager.beginTransaction()
            .add(R.id.flMain, baseFragment)
            .addToBackStack(name)
            .commit()
    }

    override fun getScreenName(): String = "With Device : With Device"

    fun goHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears the current task, so Home starts as the only
        // activity and this screen can't be reached with back.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("retailerNumberDummy", temporaryCache.getRetailerNumber())
        intent.putExtra("goBackToHome", true)

        this.startActivity(intent)
        // Zero resources turn off the enter and exit animations for this switch.
        this.overridePendingTransition(0, 0)

        ActivityUtils.finishTransition(this)
    }

    /**
     * Unlike replaceFragmentWithBackStack, this adds no back-stack entry. Back cannot return to
     * the replaced fragment, and the back-stack listener is not triggered.
     */
    fun replaceFragment(baseFragment: Fragment) {

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.flMain, baseFragment)
            .commit()
    }

    fun replaceFragmentWithBackStack(baseFragment: Fragment, name: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMain, baseFragment)
            .addToBackStack(name)
            .commit()
    }

    /**
     * A new ActivityHelper wrapping this activity is created on every call.
     */
    override fun getComponent(): WithDeviceNavigator = DependencyInjector.getApplicationComponent(application)
            .plusActivityComponent(ActivityHelper(this))

    fun setupToolbar() {
        setSupportActionBar(toolbar)

        val actionBar = this.supportActionBar
        actionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        tvToolbarTitle.setText(R.string.with_device_header)
    }

    /**
     * Makes temporaryCache carry a session id for the rest of the flow. A previous session id from
     * the intent takes priority over a new random UUID. It must run after readIntentExtras and
     * injection.
     */
    fun initSessionId() {
        if (!StringUtils.isEmpty(prevSessionId)) {
            temporaryCache.setSessionId(prevSessionId)
        } else {
            temporaryCache.setSessionId(UUID.randomUUID().toString())
        }
    }

    fun setupWindowBackground() {
        val drawableBackground = ContextCompat.getDrawable(this, R.drawable.bg_gradient_orange)
        window.setBackgroundDrawable(drawableBackground)

        // Status-bar colour needs API 21+. Older devices get only the drawable background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.orange_status_bar)
        }
    }

    fun readIntentExtras() {
        // The !! throws NullPointerException when either required extra is absent, so callers must
        // always supply subscriber number and flow.
        subscriberNumber = intent.getStringExtra("EXTRA_SUBSCRIBER_NUMBER")!!
        flow = intent.getStringExtra("EXTRA_FLOW")!!

        legalAddress = intent.getParcelableExtra("LEGAL_ADDRESS")
        campaignResponse = intent.getParcelableExtra("EXTRA_CAMPAIGN")
        // Missing optional strings become "" rather than null, so later emptiness checks such as
        // StringUtils.isEmpty in initSessionId see one value.
        successTransactionId = intent.getStringExtra("EXTRA_SUCCESS_TRANSACION_ID") ?: ""
        prevSessionId = intent.getStringExtra("EXTRA_PREV_SESSION_ID") ?: ""
        isWithContract = intent.getBooleanExtra("EXTRA_WITH_CONTRACT", true)
    }

    fun setDefaultWindowBackground() {
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.white)))
    }

    fun showInitialFragment() {
        // Only the two listed flows start at IMEI scanning. Any other flow, including the default,
        // opens campaign selection and requires EXTRA_CAMPAIGN, otherwise the !! throws.
        val initialFragment = when (flow) {
            "pre2post-with-devic",
            "saleorder-with-devic" -> ImeiScanFragment.newInstance()
            else -> WithDeviceSelectCampaignFragment
                .newInstance(campaignResponse!!)
        }

        // Uses a plain replace with no back-stack entry, so the back-stack listener does not run
        // for this first fragment and the window keeps the white background set just before.
        showFragment(initialFragment)
    }

    fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title)

        // keep window background and title in step with the fragment on top
        supportFragmentManager.addOnBackStackChangedListener {
            // Looks up the fragment now on top after a push or pop, then restyles from it.
            val fragment = supportFragmentManager.findFragmentById(R.id.flMain)
            fragment?.let {
                updateToolbarForFragment(it)
            }
        }
    }

    override fun onBackPressed() {
        // Example: in "saleorder-with-devic" with ImeiScanFragment on top, back finishes at once.
        // In "pre2post-with-devic" the same fragment falls to the else branch and shows the exit
        // dialog instead.
        when (flow) {
            "saleorder-with-devic" -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.flMain)
                when {
                    // finish activity
                    fragment is ImeiScanFragment -> finish()
                    // finish activity
                    fragment is ImeiInputFragment -> finish()
                    // success flow finish activity
                    fragment is WithDeviceSuccessFragment -> finish()
                    else -> super.onBackPressed()
                }
            }
            "postpaid-blacklist",
            "postpaid-with-device" -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.flMain)
                when {
                    // exit dialog
                    fragment is WithDeviceSelectCampaignFragment -> showExitDialog()
                    // finish activity
                    fragment is WithDeviceSuccessFragment -> finish()
                    else -> super.onBackPressed()
                }
            }
            else -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.flMain)
                when {
                    // exit dialog
                    fragment is ImeiScanFragment -> showExitDialog()
                    // exit dialog
                    fragment is ImeiInputFragment -> showExitDialog()
                    // finish activity
                    fragment is WithDeviceSuccessFragment -> finish()
                    else -> super.onBackPressed()
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first because initSessionId, later in this method, writes to
        // temporaryCache.
        component.inject(this)

        setContentView(R.layout.activity_with_device)

        // Must precede showInitialFragment, which reads flow and campaignResponse.
        readIntentExtras()
        bindViews()
        setupToolbar()

        initSessionId()
        setDefaultWindowBackground()
        showInitialFragment()
    }

    fun showExitDialog() {
        val dialogConfirm = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_exit_warning)
            .setTitle("")
            .setDescription(R.string.with_device_nex_dialog_exit_dialog_description)
            .setCancelText(R.string.stay)
            .setConfirmText(R.string.exit)
            .setCancelable(true)
            .build()

        // This activity implements ConfirmListener: onConfirm finishes it and onCancel does
        // nothing.
        dialogConfirm.show(supportFragmentManager, null)
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMain, fragment)
            .commit()
    }

    fun updateToolbarForFragment(fragment: Fragment) {
        // Matches exact class names, so a subclass of a listed fragment gets the default white
        // background and header title.
        when (fragment.javaClass.name) {
            WithDeviceSelectCampaignFragment::class.java.name -> setupWindowBackground()
            WithDeviceInputUssdFragment::class.java.name -> setupWindowBackground()
            CampaignDetailFragment::class.java.name -> setupWindowBackground()
            else -> setDefaultWindowBackground()
        }

        when (fragment.javaClass.name) {
            WithDeviceConfirmFragment::class.java.name -> tvToolbarTitle.setText(R.string.detail)
            WithDeviceSuccessFragment::class.java.name -> tvToolbarTitle.setText(R.string.success)
            else -> tvToolbarTitle.setText(R.string.with_device_header)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar up arrow goes through the same flow-specific back handling as the device back
        // button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns false for every item, including home after it has been handled.
        return false
    }

    override fun onConfirm(requestCode: Int, data: Any?) {
        // finish activity
        finish()
    }

    override fun onCancel(requestCode: Int) {
        // do nothing
    }

    companion object
}
