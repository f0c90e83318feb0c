/*
 * Runs a number-porting flow inside one container. onCreate injects its dependencies from the
 * application component, binds the views, sets up the toolbar, reads the MnpConfigResponse from
 * the intent, shows PortinRequestOtpFragment and saves a fresh random request id in
 * TemporaryCache. Later screens are swapped into R.id.container, either with a back stack entry or
 * without one. The toolbar's up button is routed to onBackPressed. The activity is also the
 * confirm dialog's listener, and any button press there finishes the flow.
 */
package th.co.fensalia.android.dtacone.view.activity.mnp

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.config.MnpConfigResponse
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityModule
import unnamed.MnpSubcomponent
import unnamed.BaseActivity
import unnamed.CardReaderService
import unnamed.ComponentProvider
import unnamed.DialogHelper
import unnamed.Injector
import unnamed.PortinRequestOtpFragment
import unnamed.TemporaryCache

class MnpActivity : BaseActivity(),
        ComponentProvider<MnpSubcomponent>,
        CustomDialogBoxConfirm.ConfirmListener<Void?> {

    /**
     * Nullable, unlike the other bound views, so code that reads it has to handle null, for
     * example before ButterKnife.bind has run.
     */
    @JvmField
    @BindView(R.id.coordinator)
    var coordinator: CoordinatorLayout? = null

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvToolbarTitle)
    lateinit var tvToolbarTitle: TextView

    @Inject lateinit var cardReaderService: CardReaderService
    @Inject lateinit var temporaryCache: TemporaryCache

    /**
     * Assigned in onCreate from the intent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: MnpConfigResponse
    var phoneNumber: String? = null

    fun setupToolbar() {
        // Setup ToolBar
        setSupportActionBar(toolbar)
        tvToolbarTitle.setText(R.string.mnp)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true) // Enable the back arrow for fragments
        }
    }

    /**
     * The activity implements the dialog's ConfirmListener, so a button press here leads to
     * onDialogButtonClick, which quits the flow.
     */
    fun showConfirmDialog() {
        CustomDialogBoxConfirm
                .CustomDialogBoxConfirmBuilder()
                .setLayout(R.layout.dialog_box_confirm)
                .setMessage(R.string.mnp_confirm_quit_flow_message)
                .setIcon(R.drawable.ic_warning).build()
                .show(supportFragmentManager, null)
    }

    /**
     * No back stack entry is added, so pressing back on this first screen leaves the activity
     * instead of showing an empty container.
     */
    fun showInitialFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.container,
                        PortinRequestOtpFragment.newInstance()
                )
                .commit()
    }

    fun getConfigFromIntent(): MnpConfigResponse {
        // The !! throws NullPointerException when the intent lacks EXTRA_MNP_CONFIG, so callers
        // must always start this activity with that extra.
        return intent.getParcelableExtra("EXTRA_MNP_CONFIG")!!
    }

    /**
     * This function check is device support OTG or not.
     */
    fun checkUsbOtgSupport() {
        // Only shows a warning; the flow keeps going on devices without USB OTG.
        if (!cardReaderService.isUsbOtgSupported()) {
            val dialogHelper = DialogHelper(this@MnpActivity)
            val message = getString(R.string.mnp_card_reader_read_unsupport_usb_otg)
            dialogHelper.showWarning(message, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before storeRequestId and checkUsbOtgSupport, which use the injected
        // fields.
        getComponent().inject(this)
        setContentView(R.layout.activity_mnp)
        // Binding needs the views that setContentView has just inflated, and setupToolbar relies
        // on the bound toolbar.
        ButterKnife.bind(this)
        setupToolbar()
        config = getConfigFromIntent()
        showInitialFragment()
        storeRequestId()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Up first triggers the back behaviour, then every item still falls through to the base
        // handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes regardless of buttonId.
     */
    override fun onDialogButtonClick(buttonId: Int, o: Void?) {
        finish()
    }

    override fun onDialogDismissed(i: Int) {}
    override fun getScreenName(): String {
        return "Portin : Portin"
    }

    override fun getComponent(): MnpSubcomponent {
        // Builds a new subcomponent on each call rather than caching one.
        val component = Injector
                .getApplicationComponent(application)
                .mnpComponent(ActivityModule(this))
        return component
    }

    fun storeRequestId() {
        // A new UUID is generated on each call, and onCreate calls this once, so a recreated
        // activity gets a new request id.
        temporaryCache.saveRequestId(UUID.randomUUID().toString())
    }

    fun replaceFragmentNoBackStack(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.container,
                        fragment
                )
                .commit()
    }

    /**
     * Adds an unnamed back stack entry, so back returns to the fragment that was in the container
     * before.
     */
    fun replaceFragment(fragment: Fragment) {
        val fragmentTag = fragment.javaClass.simpleName
        supportFragmentManager
                .beginTransaction()
                .replace(
                        R.id.container,
                        fragment
                )
                .addToBackStack(null)
                .commit()
    }

    companion object

}
