/*
 * Runs a device-sale flow in one screen by swapping fragments in the R.id.content container.
 * onCreate injects dependencies, builds the view model, binds the toolbar, puts a fresh random key
 * in the temporary cache and calls getAuthorizationDeviceSale. On a fresh start only, it then
 * picks the first fragment from the intent extras. The activity is also the confirm-dialog
 * listener for the IMEI-change dialog and passes the entered IMEI, or a cancel, to the view model.
 * Back handling finishes the screen from the success fragment and resets the subscriber flag when
 * leaving the summary fragment.
 */
package th.co.fensalia.android.dtacone.view.activity.device_sale

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.UUID
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.ContractItem
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrNavigateDeviceSales
import th.co.fensalia.android.dtacone.view.fragment.device_sale.DeviceSaleSummaryFragment
import th.co.fensalia.android.dtacone.viewmodel.device_sale.DeviceSaleViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.ConfirmDialogListener
import unnamed.DependencyInjector
import unnamed.DeviceSaleChooserFragment
import unnamed.DeviceSaleComponent
import unnamed.DeviceSaleNumberFragment
import unnamed.DeviceSaleSuccessFragment
import unnamed.DeviceSaleViewModelFactory
import unnamed.TemporaryCache
import unnamed.ChangeImeiDialogFragment

class DeviceSaleActivity : BaseActivity(), ComponentProvider<DeviceSaleComponent>, ConfirmDialogListener {

    lateinit var viewModel: DeviceSaleViewModel
    lateinit var inputMethodManager: InputMethodManager

    private var activityComponent: DeviceSaleComponent? = null
    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar
    lateinit var temporaryCache: TemporaryCache
    private lateinit var dialogChangeIMEI: ChangeImeiDialogFragment
    lateinit var viewModelFactory: DeviceSaleViewModelFactory

    override fun getComponent(): DeviceSaleComponent {
        // Returns activityComponent when it is set. Otherwise it builds a component from the
        // application component, with an ActivityModule bound to this activity.
        return activityComponent ?: DependencyInjector.getApplicationComponent(application)
            .deviceSaleComponent(ActivityModule(this))
    }

    override fun getScreenName(): String {
        return "Sale Order : Sale Order"
    }

    fun generateTemporaryKey() {
        // Each call stores a new random UUID string, so every onCreate, including one after
        // recreation, puts a different key.
        temporaryCache.put(UUID.randomUUID().toString())
    }

    companion object

    fun showContractSummary(item: ContractItem?) {
        if (item != null) {
            val transaction = supportFragmentManager.beginTransaction()

            // The chooser is added with no back stack entry, so pressing back from it pops nothing
            // and leaves the activity.
            val frag1 = DeviceSaleChooserFragment.newInstance(item.subscriberNo)

            transaction.add(R.id.content, frag1)
            transaction.commit()

            viewModel.setContractItem(item)
        }
    }

    fun showPostpaidRegistration(mrtrItem: MrtrNavigateDeviceSales?) {
        if (mrtrItem != null) {
            val transaction = supportFragmentManager.beginTransaction()

            val frag1 = DeviceSaleNumberFragment.newInstanceWithArgs(mrtrItem.subscriberNumber, true)

            transaction.add(R.id.content, frag1)
            transaction.commit()

            viewModel.applyMrtrNavigation(mrtrItem)

        }
    }

    fun showSubscriptionNumber() {
        // If the intent has no "subs_numb" extra this is null, and null is passed to the chooser
        // as it is.
        val subscriptionNum = intent.getStringExtra("subs_numb")

        val transaction = supportFragmentManager.beginTransaction()

        val frag1 = DeviceSaleChooserFragment.newInstance(subscriptionNum)

        transaction.add(R.id.content, frag1)
        transaction.commit()
    }

    // --------------------  START ConfirmDialogListener BLOCKS -----------------------
    override fun onCancel() {
        // A cancelled dialog leaves the current IMEI unchanged and hands control back to the view
        // model.
        viewModel.clearNewImeiAndResumeScan()
    }

    override fun onConfirm(view: View) {
        // Reads the entered IMEI from the confirming view. The dialog shown by
        // showChangeImeiDialog is looked up by its tag.
        val tvIMEINumber = view.findViewById<DtacFontTextView>(R.id.tvIMEINumber)
        (supportFragmentManager.findFragmentByTag("changeIMEI") as? ChangeImeiDialogFragment)?.dismiss()

        // The text is passed on unvalidated, so an empty field reaches handleNewIMEI as an empty
        // string.
        viewModel.handleNewIMEI(tvIMEINumber.text.toString())
    }
    // ---------------------  END ConfirmDialogListener BLOCKS ------------------------

    fun replaceFragmentWithBackStack(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun addFragmentWithBackStack(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The tag names the back stack entry, not the fragment, so a later popBackStack by that name
     * can unwind to this point.
     */
    fun replaceFragmentWithTag(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * With no back stack entry, pressing back skips over the fragment that was replaced.
     */
    fun replaceFragmentWithoutBackStack(fragment: Fragment){
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commit()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.device_sale_title_toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DeviceSaleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_sale)

        // viewModelFactory and temporaryCache are lateinit and are not assigned elsewhere in this
        // class, so injection must run before setupViewModel and generateTemporaryKey.
        getComponent().inject(this)

        setupViewModel()
        // bindViews must come before setupToolbar, which reads the toolbar and tvToolbar fields
        // that bindViews sets.
        bindViews()
        setupToolbar()

        generateTemporaryKey()

        viewModel.getAuthorizationDeviceSale()

        // After recreation the fragment manager restores the existing fragments, so adding a first
        // fragment again would stack a duplicate.
        if (savedInstanceState == null) intent.apply {
            if (extras != null) {
                // Mrtr is Postpaid Registeration
                if (extras.containsKey("bundlePostpaidRegist")) {
                    // If this extra is present but reads as null, showPostpaidRegistration does
                    // nothing and no fragment is added.
                    val bundle = getParcelableExtra<MrtrNavigateDeviceSales>("bundlePostpaidRegist")

                    showPostpaidRegistration(bundle)
                    // The intent's extras are emptied so the handled bundle is no longer on the
                    // intent once it has been used.
                    intent.replaceExtras(Bundle())

                } else if (extras.containsKey("bundleDeviceSummary")) {
                    val bundle = getParcelableExtra<ContractItem>("bundleDeviceSummary")

                    showContractSummary(bundle)
                    intent.replaceExtras(Bundle())

                } else {
                    // Extras that hold neither known key fall back to the chooser screen, the same
                    // as having no extras at all.
                    showSubscriptionNumber()
                }

            } else {
                showSubscriptionNumber()
            }
        }
    }

    fun showChangeImeiDialog(imei: String, brandMode: String, renderSIMCard: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        // Any earlier dialog with the same tag is removed in this same transaction, so only one
        // IMEI dialog exists at a time.
        val prev = supportFragmentManager.findFragmentByTag("changeIMEI")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        dialogChangeIMEI = ChangeImeiDialogFragment.newInstance(imei, brandMode, renderSIMCard)
        // The "changeIMEI" tag is the one onConfirm uses to find this dialog and dismiss it.
        dialogChangeIMEI.show(ft, "changeIMEI")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // The method returns false even after it handles the home button.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clear the selected subscriber flag
        viewModel.setSubscriberFlag(false)
    }

    override fun onBackPressed() {

        val fragment = this.supportFragmentManager.findFragmentById(R.id.content)

        // From the success screen the whole activity finishes, whatever is still on the back
        // stack.
        if (fragment is DeviceSaleSuccessFragment) {
            finish()
        } else if (fragment is DeviceSaleSummaryFragment) {
            // Clear the selected subscriber flag
            viewModel.setSubscriberFlag(false)
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }

    }
}
