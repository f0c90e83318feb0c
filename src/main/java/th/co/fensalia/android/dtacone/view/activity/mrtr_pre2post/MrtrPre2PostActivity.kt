/*
 * Runs the Pre2Post screen flow in one activity that hosts fragments in R.id.container and shares
 * one MrtrPre2PostViewModel with them. onCreate injects the factory, builds the toolbar, creates
 * the view model, adds the first fragment, and seeds the view model from intent extras. Fragments
 * then move forward through replaceFragment, and a back-stack listener switches the toolbar to its
 * success state when the top entry is named "success_screen". The IMEI change dialog is opened by
 * showChangeIMEIDialog, and its confirm and cancel callbacks both lead back into the view model.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetPre2PostAuthorizationByRtrResponse
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostChooseWithDeviceFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostRecommendedPackageFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ChangeImeiDialogFragment as ChangeIMEIDialog
import unnamed.ComponentProvider
import unnamed.ConfirmDialogListener
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.PrePostViewModelFactory
import unnamed.TemporaryCache

class MrtrPre2PostActivity : BaseActivity(), ComponentProvider<MrtrPre2PostComponent>,
    ConfirmDialogListener {

    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    lateinit var viewModel: MrtrPre2PostViewModel

    var dialogAdapter: TemporaryCache? = null
    override fun getScreenName(): String =
        "Pre2Post"

    // Never stored: a new component is built from the application component on each access
    private var applicationComponent: MrtrPre2PostComponent? = null
        get() {
            return field ?: Injector
                .getApplicationComponent(application)
                .plusMrtrPre2Post(ActivityModule(this))
        }

    override fun getComponent(): MrtrPre2PostComponent {
        return applicationComponent!!
    }

    /**
     * Set only by showChangeIMEIDialog, so onConfirm must not run before a dialog has been shown,
     * or the lateinit access throws.
     */
    lateinit var dialogChangeIMEI: ChangeIMEIDialog

    /**
     * Written only by the back-stack listener; it is not updated when the stack drops to zero
     * entries.
     */
    private var isSuccessScreen: Boolean = false

    lateinit var toolbar: Toolbar
    lateinit var tvToolbar: DtacFontTextView
    lateinit var icSearch: ImageView

    fun getBackStackCount(): Int {
        return supportFragmentManager.backStackEntryCount
    }

    /**
     * Returns the topmost entry's name, or "" when the stack is empty or the entry has no name;
     * e.g. after replaceFragment(f, "success_screen") it returns "success_screen".
     */
    fun getTopBackStackName(): String {
        val fragmentManager = supportFragmentManager
        val backStackCount = supportFragmentManager.backStackEntryCount
        return if (backStackCount > 0) {
            val backEntry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            backEntry.name ?: ""
        } else {
            ""
        }
    }

    /**
     * With a null name the transaction is not added to the back stack, so back will not return to
     * the replaced fragment; commit() runs the change later, not immediately.
     */
    fun replaceFragment(fragment: Fragment, backStackName: String?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        backStackName?.let {
            fragmentTransaction.addToBackStack(it)
        }
        fragmentTransaction.commit()
    }

    fun registerBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            if(getBackStackCount() > 0) {
                // Exact string match, so a fragment reaches the success toolbar only if it is
                // pushed with the name "success_screen".
                isSuccessScreen = getTopBackStackName() == "success_screen"

                // Only the success case touches the toolbar; any other top entry leaves the title
                // and up button as they are.
                if (isSuccessScreen) {
                    tvToolbar.text = getString(R.string.mrtr_ppr_toolbar_success)
                    supportActionBar?.apply {
                        this.setDisplayHomeAsUpEnabled(false)
                        this.setDisplayShowHomeEnabled(false)
                    }
                }
            }
        }
    }

    /**
     * Cancel in the IMEI dialog goes back to scanning rather than applying the new IMEI.
     */
    override fun onCancel() {
        viewModel.callContinueScanIMEI()
    }

    fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        icSearch = findViewById(R.id.icSearch)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // super has already handled back, so this lookup returns the fragment now shown; landing
        // back on the recommended package screen clears the chosen package group code.
        when(val currentFragment = supportFragmentManager.findFragmentById(R.id.container)) {
            is MrtrPre2PostRecommendedPackageFragment -> {
                viewModel.enquiryData?.apply {
                    packageGroupCode = null
                }
            }

            else -> {}
        }
    }

    override fun onConfirm(view: View) {
        dialogChangeIMEI.dismiss()
        viewModel.handleImeiResponse()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mrtr_pre2post)
        // Injection has to run before the view model is created, because the factory used below is
        // an injected field.
        component.inject(this)
        initViews()

        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.mrtr_ppr_toolbar)

        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }

        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(MrtrPre2PostViewModel::class.java)

        // The first fragment is added without a back-stack entry, so pressing back on it finishes
        // the activity.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, MrtrPre2PostChooseWithDeviceFragment())
            .commit()

        registerBackStackListener()
        intent.getParcelableExtra<GetPre2PostAuthorizationByRtrResponse>("bundleMrtrP2P")?.apply {
            //simpan data
            viewModel.setPre2PostAuthorization(this)
        }

        if (intent.hasExtra("bundleSubscriberNumber")) {
            // When the key is present, the subscriber number must be a non-null String or the cast
            // throws; the package group code may be null.
            val subNo = intent.getStringExtra("bundleSubscriberNumber") as String
            val packageGroupCode = intent.getStringExtra("bundlePackageGroupCode")

            viewModel.enquiryPayload(subNo, packageGroupCode)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through the same path as the back key, including the
                // package-code reset.
                onBackPressed()
            }
        }
        return false
    }

    fun showChangeIMEIDialog(imei: String, brandMode: String, isWifiOnly: Boolean) {
        val fm = supportFragmentManager

        // Any existing "changeIMEI" dialog is removed in the same transaction, and the transaction
        // is added to the back stack, so back dismisses the new dialog.
        val ft = fm.beginTransaction()
        val prev = fm.findFragmentByTag("changeIMEI")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        dialogChangeIMEI = ChangeIMEIDialog.newInstance(imei, brandMode, isWifiOnly)
        dialogChangeIMEI.show(ft, "changeIMEI")
    }

    fun setSearchIconVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden icon takes no toolbar space.
        icSearch.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    companion object
}
