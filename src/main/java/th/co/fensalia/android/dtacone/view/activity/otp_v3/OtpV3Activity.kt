/*
 * Hosts the OTP fragment for a mobile number read from the launch Intent, and stores a fresh
 * random UUID in the cache on every creation. onCreate must inject before building view models,
 * because they need the injected factories. It must also bind views before setting the toolbar,
 * and read the number before adding the fragment. As the confirm-dialog listener, the activity
 * verifies a retailer code entered in a dialog. It then shows either an error inside that dialog
 * or a confirmation dialog. That confirmation's positive button reopens the retailer dialog filled
 * with the verified code, and its negative button resumes the saved session through the profile
 * view model.
 */
package th.co.fensalia.android.dtacone.view.activity.otp_v3

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.fragment.otp_v3.OtpV3Fragment
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.RetailerViewModel
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.ConfirmDialogFragment
import unnamed.ConfirmDialogListener
import unnamed.GetProfileViewModelFactory
import unnamed.OtpV3FragmentAttacher
import unnamed.RetailerDialogFragment
import unnamed.RetailerViewModelFactory
import unnamed.TemporaryCache
import androidx.lifecycle.ViewModelProviders
import unnamed.Injector.getApplicationComponent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

class OtpV3Activity : BaseActivity(), ComponentProvider<OtpV3FragmentAttacher>, ConfirmDialogListener {

    private var appComponent: OtpV3FragmentAttacher? = null
    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar
    /**
     * Stays empty when the Intent has no extras or no "bundleMobileNum" entry.
     */
    private var mobileNumber = ""

    @Inject lateinit var viewModelFactory: RetailerViewModelFactory
    @Inject lateinit var getProfileViewModelFactory: GetProfileViewModelFactory
    private lateinit var viewModel: RetailerViewModel
    private lateinit var getProfileViewModel: GetProfileViewModel

    @Inject lateinit var temporaryCache: TemporaryCache
    @Inject lateinit var imManager: InputMethodManager

    private lateinit var dialogRetailer: RetailerDialogFragment

    override fun getScreenName(): String = "OTPV3 : OTP Request"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_v3)
        getComponent().inject(this)

        initViewModels()

        bindViews()
        readMobileNumber()
        setupToolbarTitle()
        showOtpFragment()
        // Runs on every onCreate, including recreation after a configuration change, so each run
        // replaces the UUID stored before it.
        storeRandomUuid()

    }

    /**
     * Every item returns false, including home, which only triggers back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            false
        }
        else -> false
    }

    /**
     * Returns appComponent when it is set; otherwise it builds a new component from the
     * application component on each call.
     */
    override fun getComponent(): OtpV3FragmentAttacher {
        return appComponent ?: run {
            return getApplicationComponent(application)
                    .otpV3(ActivityModule(this))
        }
    }


    /**
     * Receives the retailer dialog's view, from which the entered code and the error label are
     * read.
     */
    override fun onConfirm(view: View) {
        imManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        val edtRetailer = view.findViewById<EditText>(R.id.retailerCode)
        val tvRetailerError = view.findViewById<TextView>(R.id.errorMessage)

        // The view model is scoped to the activity and can still hold an earlier result. LiveData
        // delivers its current value to a new observer at once, so the observer skips that exact
        // object by identity and reacts only to results produced after this call.
        val staleResult = viewModel.verifyResult().value
        val verifyObs = Observer<Resource<Triple<String, String, String>>> { response ->
            response?.takeIf { it !== staleResult }?.apply {
                // Only responses with a non-null detail are handled. Missing data becomes three
                // empty strings, so the confirmation shows an empty title and message.
                detail?.apply {
                    val (providerCompleted, subject, message) = response.data
                            ?: Triple("", "", "")

                    when (status) {
                        StatusResource.SUCCESS -> {
                            // The retailer dialog is looked up by its tag, so a dialog restored
                            // after recreation is dismissed too.
                            (supportFragmentManager.findFragmentByTag("retailerCode") as? DialogFragment)?.dismiss()
                            // Terminal statuses remove every observer this activity holds on the
                            // result. Otherwise each later onConfirm would add another observer
                            // and react more than once. Other statuses leave the observer in
                            // place.
                            viewModel.verifyResult().removeObservers(this@OtpV3Activity)
                            showConfirmDialog(
                                    retailerCode = providerCompleted,
                                    title = subject,
                                    message = message
                            )
                        }

                        StatusResource.ERROR -> {
                            viewModel.verifyResult().removeObservers(this@OtpV3Activity)
                            // Inside the innermost apply, this is the detail, so the error text is
                            // the detail's message, not the third value of the data triple.
                            tvRetailerError.text = this.message
                            tvRetailerError.visibility = View.VISIBLE
                        }
                        else -> Unit
                    }
                }
            }
        }
        // The observer is registered before the request starts, so the result of this request is
        // not missed.
        viewModel.verifyResult().observe(this, verifyObs)
        viewModel.verifyRetailer(edtRetailer.text.toString())

    }

    override fun onCancel() {
    }

    fun showRetailerDialog(retailerCode: String? = null) {

        // The old "retailerCode" dialog is removed in the same transaction that shows the new one,
        // so only one stays on screen. The transaction is also added to the back stack, so back
        // navigation undoes it.
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("retailerCode")

        prev?.let {
            ft.remove(prev)
        }

        ft.addToBackStack(null)

        dialogRetailer = RetailerDialogFragment.newInstance(retailerCode)
        imManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        dialogRetailer.show(ft, "retailerCode")

    }

    fun storeRandomUuid() = temporaryCache.setUuid(UUID.randomUUID().toString())

    fun showOtpFragment() {
        // After recreation the fragment manager restores the fragment already in the placeholder,
        // and adding another one would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.flPlaceholder) != null) return
        val fragment = OtpV3Fragment.newInstance(mobileNumber)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.flPlaceholder, fragment)
                .commit()
    }

    fun readMobileNumber() {
        intent.takeIf { it.extras != null }
                ?.apply {
                    // The non-null assertion holds because takeIf has already checked that extras
                    // is not null.
                    mobileNumber = extras!!.getString("bundleMobileNum", "")
                }
    }

    fun setupToolbarTitle() {

        setSupportActionBar(toolbar)

        tvToolbar.text = this.getString(R.string.otp_v3_title)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

    }

    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    fun initViewModels() {
        // ViewModelProviders keeps these instances across configuration changes for this activity,
        // which is why verifyResult may already hold a value.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RetailerViewModel::class.java)
        getProfileViewModel = ViewModelProviders.of(this, getProfileViewModelFactory).get(GetProfileViewModel::class.java)
    }

    fun showConfirmDialog(retailerCode: String, title: String, message: String) {

        val confirmText = getString(R.string.confirm_text)
        val cancelText =  getString(R.string.cancel_text)

        ConfirmDialogFragment
                .create(
                        type = 5,
                        confirmTitle = title,
                        confirmMessage = message,
                        confirmText = confirmText,
                        cancelText = cancelText,
                        callback = object: ConfirmDialogFragment.ActionCallback {
                            override fun onPositive(dialog: DialogFragment) {
                                dialog.dismiss()
                                // The dialog is refilled with the first value of the verify
                                // triple.
                                showRetailerDialog(retailerCode)
                            }

                            override fun onNegative(dialog: DialogFragment) {
                                dialog.dismiss()
                                getProfileViewModel.resumeSavedSession()
                            }
                        }
                )
                .show(supportFragmentManager, "confirm_dialog")

    }
}
