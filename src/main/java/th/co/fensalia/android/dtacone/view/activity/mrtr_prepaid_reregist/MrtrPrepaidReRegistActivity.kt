/*
 * Hosts the prepaid re-registration flow and places step fragments in R.id.reregist_container,
 * starting from a phone entry screen built from the intent's subs_numb. onCreate injects
 * dependencies, sets up the toolbar and first fragment, sets a fresh cache key, then creates the
 * view model and seeds it with the authorization extra. A back stack listener reads the name of
 * the top entry: entries named success_screen or non_telco_screen through
 * replaceFragmentWithBackStack hide the Up arrow and make Back do nothing. Confirming the close
 * dialog clears the authorization and card data before finishing.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector.getApplicationComponent
import unnamed.MrtrPrepaidReregistPhoneFragment
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.ReRegistComponent
import unnamed.TemporaryCache
import unnamed.UpdateImagePresenter

class MrtrPrepaidReRegistActivity : BaseActivity(), ComponentProvider<ReRegistComponent>,
    CustomDialogBoxConfirm.ConfirmListener<Void> {

    companion object

    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory

    lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    /** The flow's view model as its screens read it. */
    val viewModel: MrtrPrepaidReregistViewModel get() = mrtrPrepaidReregistViewModel

    /**
     * True while the top back stack entry is named success_screen; only the back stack listener
     * sets it, and nonTelcoScreen works the same way for non_telco_screen.
     */
    private var successScreen = false

    private var nonTelcoScreen = false

    private var activityComponent: ReRegistComponent? = null

    private lateinit var tvToolbar: TextView

    private lateinit var toolbar: Toolbar

    lateinit var uploadPresenter: UpdateImagePresenter

    @Inject
    lateinit var temporaryCache: TemporaryCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_reregistration)
        component.inject(this)
        bindViews()
        setupToolbar()
        // Added on every onCreate, whether or not state is being restored, and with no back stack
        // entry.
        showInitialFragment()
        initTemporaryCacheKey()
        initViewModel()
        addBackStackListener()
    }


    override fun onStop() {
        // The presenter is disposed when the activity stops, not only when it is destroyed.
        uploadPresenter.dispose()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return false
    }

    override fun getScreenName() = "Update Prepaid Mrtr : Update Prepaid Mrtr"

    fun initViewModel() {
        mrtrPrepaidReregistViewModel =
            ViewModelProviders.of(this, mrtrPrepaidReregistViewModelFactory)
                .get(MrtrPrepaidReregistViewModel::class.java)
        // Without the EXTRA_PREPAID_AUTHORIZE extra, no authorization is set here.
        intent.getParcelableExtra<GetAuthorizationByRtrResponse>("EXTRA_PREPAID_AUTHORIZE")?.let {
            mrtrPrepaidReregistViewModel.setAuthorization(it)
        }
    }

    override fun onBackPressed() {
        // Back, and Up because it routes here, is ignored on the two locked screens; elsewhere it
        // pops the stack or finishes.
        if (!successScreen && !nonTelcoScreen) {
            super.onBackPressed()
        }
    }

    override fun getComponent(): ReRegistComponent {
        // activityComponent is never assigned, so each call asks the application component for a
        // new ReRegistComponent.
        return activityComponent
            ?: getApplicationComponent(application).activityComponent(ActivityModule(this))
    }

    override fun onConfirm(requestCode: Int, result: Void?) {
        // Clears the authorization and card info held by the view model before closing the flow.
        mrtrPrepaidReregistViewModel.clearAuthorization()
        mrtrPrepaidReregistViewModel.clearCardInfo()
        finish()
    }

    /**
     * Cancelling leaves the flow where it is.
     */
    override fun onDialogCancel(requestCode: Int) {

    }

    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    fun showInitialFragment() {
        // May be null when the intent has no subs_numb; it is passed on as it is.
        val phoneNumber = intent.getStringExtra("subs_numb")
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.reregist_container,
                MrtrPrepaidReregistPhoneFragment.newInstance(
                    phoneNumber
                )
            )
            .commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.update_prepaid_mrtr_title)
        supportActionBar?.let {
            with(it) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    fun addBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            // With an empty stack the flags keep their last values.
            if (getBackStackCount() > 0) {
                // Back navigation is blocked on the success and non-telco screens.
                successScreen = getCurrentScreenName() == "success_screen"
                nonTelcoScreen = getCurrentScreenName() == "non_telco_screen"
                val successStepScreen = nonTelcoScreen
                // The success screen also retitles the toolbar, while the non-telco screen only
                // hides the Up arrow.
                if (successScreen) {
                    tvToolbar.text = getString(R.string.set_pin)
                    supportActionBar?.let {
                        with(it) {
                            setDisplayHomeAsUpEnabled(false)
                            setDisplayShowHomeEnabled(false)
                        }
                    }
                } else if (successStepScreen) {
                    supportActionBar?.let {
                        with(it) {
                            setDisplayHomeAsUpEnabled(false)
                            setDisplayShowHomeEnabled(false)
                        }
                    }
                }
            }
        }
    }

    fun getBackStackCount(): Int {
        return supportFragmentManager.backStackEntryCount
    }

    /**
     * Returns the name of the most recent back stack entry, or an empty string when the stack is
     * empty or the entry has no name.
     */
    fun getCurrentScreenName(): String {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            return fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1).name
                ?: ""
        }
        return ""
    }

    fun initTemporaryCacheKey() {
        temporaryCache.key = UUID.randomUUID().toString()
    }

    fun showConfirmDialog() {
        // Shows a yes/no close confirmation without a fragment tag.
        CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.confirmation_close_dialog)
            .setTitle(R.string.dialog_title_close_window)
            .setPositiveButton(R.string.yes)
            .setNegativeButton(R.string.no)
            .build()
            .show(
                supportFragmentManager, null
            )
    }

    /**
     * The name recorded here is what getCurrentScreenName returns, so success_screen or
     * non_telco_screen lock Back once this entry is on top.
     */
    fun replaceFragmentWithBackStack(fragment: Fragment, name: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.reregist_container, fragment)
            .addToBackStack(name)
            .commit()
    }

    /**
     * Replaces without a back stack entry, so Back cannot return to the replaced fragment.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.reregist_container, fragment)
            .commit()
    }

}
