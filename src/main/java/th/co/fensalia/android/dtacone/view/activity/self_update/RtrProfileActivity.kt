/*
 * Hosts the retailer profile self-update screens in rtr_profile_container. onCreate injects
 * dependencies, binds views with ButterKnife, sets up the toolbar, puts a fresh random key on the
 * shared temporary cache, shows the profile viewer and registers a ClearFileObserver built from
 * fileUtil and threadService on the lifecycle. Edit fragments are pushed through replaceFragment
 * onto the back stack. A back press on one of them raises a confirm dialog, and confirming pops
 * the back stack through onConfirm. Fragments can also change the toolbar title and show a
 * snackbar through the public helpers.
 */
package th.co.fensalia.android.dtacone.view.activity.self_update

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
import th.co.fensalia.android.dtacone.life_cycle.file.ClearFileObserver
import th.co.fensalia.android.dtacone.view.fragment.self_update.RtrProfileViewerFragment
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrAddressFragment
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrProfileFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.DatabaseFiles
import unnamed.RtrProfileActivityInjector
import unnamed.SnackbarFactory
import unnamed.TemporaryCache
import unnamed.ThreadService

class RtrProfileActivity : BaseActivity(), ComponentProvider<RtrProfileActivityInjector>, CustomDialogBoxConfirm.ConfirmListener<Void?> {

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @Inject
    lateinit var temporaryCache: TemporaryCache
    @Inject
    lateinit var fileUtil: DatabaseFiles
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbar: TextView

    @Inject
    lateinit var threadService: ThreadService

    override fun getComponent(): RtrProfileActivityInjector {
        return DependencyInjector.getApplicationComponent(application).rtrProfile(ActivityHelper(this))
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rtr_profile)
        // Injection comes first so temporaryCache, fileUtil and threadService are set before later
        // steps in onCreate use them.
        getComponent().inject(this@RtrProfileActivity)

        // Binds coordinator, toolbar and tvToolbar; setupToolbar below reads these, so it must
        // stay after this call.
        ButterKnife.bind(this)

        setupToolbar()
        assignNewCacheKey()

        showViewerFragment()

        // The observer receives the injected file helper and thread service; what it does at each
        // lifecycle event is decided inside ClearFileObserver.
        lifecycle.addObserver(ClearFileObserver(fileUtil, threadService))
    }

    fun showViewerFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.rtr_profile_container, RtrProfileViewerFragment.newInstance())
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return false
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.rtr_profile_container)
        // Leaving an edit screen asks for confirmation first
        if (fragment is UpdateRtrProfileFragment || fragment is UpdateRtrAddressFragment) {
            // Only the title depends on which edit screen is showing; the message and both button
            // labels are shared.
            val titleRes: Int = if (fragment is UpdateRtrProfileFragment) R.string.edit_rtr_profile_dialog_title
            else R.string.edit_rtr_address_dialog_title

            CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
                .setLayoutRes(R.layout.layout_custom_dialog_box_confirm)
                .setTitleRes(titleRes)
                .setPositiveTextRes(R.string.edit_rtr_profile_dialog_yes_btn)
                .setNegativeTextRes(R.string.edit_rtr_profile_dialog_no_btn)
                .setMessageRes(R.string.edit_rtr_profile_dialog_message)
                .build()
                .show(supportFragmentManager, null)
        } else super.onBackPressed()
    }

    override fun onConfirm(type: Int, result: Void?) {
        // Popping the back stack drops the edit fragment and returns to the screen it replaced;
        // type and result are ignored.
        supportFragmentManager.popBackStack()
    }

    /**
     * Dismissing without confirming leaves the edit screen in place.
     */
    override fun onDialogDismiss(type: Int) {}

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.tab_title_SelfUpdate)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
    }

    fun assignNewCacheKey() {
        temporaryCache.setKey(UUID.randomUUID().toString())
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.rtr_profile_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun setTitleText(text: String?) {
        // A null title restores the default self-update title, so a fragment can reset the toolbar
        // after setting its own.
        tvToolbar.text = text ?: getString(R.string.tab_title_SelfUpdate)
    }

    fun showSnackbar(text: String?) {
        // Null text becomes an empty snackbar instead of failing; coordinator must already be
        // bound, so this works only after onCreate.
        SnackbarFactory.makeStyledSnackbar(coordinator, text ?: "", this).show()
    }
}
