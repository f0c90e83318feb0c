/*
 * Runs the sign-in flow. onCreate injects dependencies, builds two activity-scoped view models,
 * reads the phone number and forward page from the intent, and on a fresh start shows an
 * IntroductionFragment with the action bar hidden. A back-stack listener shows or hides the action
 * bar for whichever fragment is in container_view. The retailer step runs as a chain:
 * showRetailerDialog opens the dialog, onConfirm sends the typed code to RetailerViewModel.verify,
 * onRetailerResult reacts to retailerLiveData, and on success a confirm dialog either reopens the
 * retailer dialog with the returned code or resumes the saved profile session.
 */
package th.co.fensalia.android.dtacone.view.activity.login

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.fragment.login.IntroductionFragment
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.RetailerViewModel
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.ConfirmDialogFragment
import unnamed.ConfirmDialogListener
import unnamed.GetProfileViewModelFactory
import unnamed.Injector
import unnamed.RetailerDialogFragment
import unnamed.RetailerViewModelFactory
import unnamed.SigninInjector
import unnamed.TemporaryCache

class SigninActivity : BaseActivity(), ComponentProvider<SigninInjector>, ConfirmDialogListener {

    //region 1) Property
    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var viewModel: RetailerViewModel
    @Inject
    lateinit var viewModelFactory: RetailerViewModelFactory
    private lateinit var getProfileViewModel: GetProfileViewModel
    @Inject
    lateinit var getProfileViewModelFactory: GetProfileViewModelFactory
    private lateinit var dialogRetailer: RetailerDialogFragment
    @Inject
    lateinit var imManager: InputMethodManager
    /**
     * Both fields start empty and stay empty when the intent has no extras. They are passed
     * unchanged to IntroductionFragment.
     */
    private var phoneNumber: String = ""
    private var forwardPage: String = ""

    private companion object

    @Inject
    lateinit var temporaryCache: TemporaryCache
    //endregion

    //region 2) Step Pattern
    fun replaceWithFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_view, fragment)
            .addToBackStack(null)
            .commit()
    }
    //endregion

    //region 7.1) Go to Confirm Dialog
    private fun showConfirmDialog(retailerCode: String, firstText: String, secondText: String) {
        val confirmText = getString(R.string.confirm_text)
        val cancelText = getString(R.string.cancel_text)

        // The positive button reopens the retailer dialog prefilled with retailerCode. The
        // negative button asks getProfileViewModel to resume the saved session. Both dismiss the
        // dialog first.
        val dlg = ConfirmDialogFragment.newInstance(5, firstText, secondText, confirmText, cancelText, object : ConfirmDialogFragment.Listener {
            override fun onPositiveClick(dialog: DialogFragment) {
                dialog.dismiss()
                showRetailerDialog(retailerCode)
            }

            override fun onNegativeClick(dialog: DialogFragment) {
                dialog.dismiss()
                getProfileViewModel.resumeSavedSession()
            }
        })
        dlg.show(supportFragmentManager, "confirm_dialog")
    }
    //endregion

    //region 7.2) Go to Retailer Dialog
    fun showRetailerDialog(retailerCode: String? = null) {
        // An earlier dialog tagged retailerCode is removed in the same transaction, so only one
        // retailer dialog exists. The transaction is put on the back stack, so back closes the
        // dialog. show commits it.
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("retailerCode")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        dialogRetailer = RetailerDialogFragment.newInstance(retailerCode)
        // This forces the keyboard open. onConfirm later hides it with HIDE_IMPLICIT_ONLY.
        imManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        dialogRetailer.show(ft, "retailerCode")
    }
    //endregion

    //region 3) Components
    override fun getScreenName(): String {
        return "Login"
    }

    private fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@SigninActivity, R.color.forgot_bg)
            }
        }
    }

    private fun saveRandomUuid() {
        temporaryCache.put(UUID.randomUUID().toString())
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.sign_in_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }
    //endregion

    //region 4) Dependency Injection
    override fun getComponent(): SigninInjector {
        return Injector.getApplicationComponent(application).signinComponent(
            ActivityModule(this)
        )
    }

    /**
     * Both view models are scoped to this activity, so they outlive recreation, and
     * retailerLiveData keeps its last value across it.
     */
    private fun initViewModels() {
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(RetailerViewModel::class.java)
        getProfileViewModel = ViewModelProviders.of(
            this,
            getProfileViewModelFactory
        ).get(GetProfileViewModel::class.java)
    }

    //endregion

    //region 5) View Controller
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.custom_signin_layout)
        // Injection must come before initViewModels, which uses the injected factories.
        // readIntentExtras must come before showIntroduction, which reads phoneNumber and
        // forwardPage.
        component.inject(this)
        initViewModels()
        readIntentExtras()
        // initViews assigns toolbar and tvToolbar, so it must run before setupToolbar.
        initViews()
        setupToolbar()
        // The action bar is hidden at once because the introduction shows first.
        hideActionBar()
        // On recreation the fragment manager restores the current fragment itself, so adding the
        // intro again would stack a second one.
        if (savedInstanceState == null) showIntroduction()
        saveRandomUuid()
        setStatusBarTransparent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> onBackPressed()
        }
        // This always returns false, so the super implementation is never consulted.
        return false
    }

    private fun initViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
        tvToolbar.visibility = View.INVISIBLE
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_dtac_one))
        // This listener is the only place the action bar is toggled after onCreate. For example,
        // popping back to IntroductionFragment hides it again, and pushing another fragment shows
        // it.
        supportFragmentManager.addOnBackStackChangedListener { updateActionBarForCurrentFragment() }
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            // A missing key gives an empty string rather than null.
            phoneNumber = it.getString("EXTRA_PHONE_NUMBER", "")
            forwardPage = it.getString("EXTRA_FORWARD_PAGE", "")
        }
    }

    //endregion

    //region 6) Go to Other Screen
    private fun hideActionBar() {
        supportActionBar?.run {
            if (isShowing) hide()
        }
    }

    private fun showActionBar() {
        supportActionBar?.run {
            if (!isShowing) show()
        }
    }

    // The introduction screen is shown without an action bar
    private fun updateActionBarForFragment(fragment: Fragment) {
        // Class names are compared exactly, so a subclass of IntroductionFragment would still show
        // the action bar.
        if (fragment::class.java.name == IntroductionFragment::class.java.name) hideActionBar()
        else showActionBar()
    }

    private fun updateActionBarForCurrentFragment() {
        // Nothing happens while the container is empty.
        supportFragmentManager.findFragmentById(R.id.container_view)?.let {
            updateActionBarForFragment(it)
        }
    }

    private fun showIntroduction() {
        val introFrag = IntroductionFragment.newInstance(phoneNumber, forwardPage)
        // The intro is added without a back-stack entry, so back on it exits the activity.
        supportFragmentManager.beginTransaction().add(R.id.container_view, introFrag, "intro")
            .commit()
    }


    //endregion

    //region 6.2) Callback Action Button
    override fun onConfirm(dialogContent: View) {
        imManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        val etDialogRetailer: EditText = dialogContent.findViewById(R.id.retailerCode)
        val tvDialogMessage: TextView = dialogContent.findViewById(R.id.errorMessage)

        // A new observer is attached on every confirm. SUCCESS and ERROR remove it; other statuses
        // leave it attached. The earlier value delivered while attaching is skipped.
        var attached = false
        viewModel.retailerLiveData.observe(this,
            Observer { if (attached) onRetailerResult(tvDialogMessage, it) })
        attached = true
        viewModel.verify(etDialogRetailer.text.toString())
    }

    override fun onCancel() {}
    //endregion

    //region 6.3) View Model

    private fun onRetailerResult(
        errorMsg: TextView, resource: Resource<Triple<String, String, String>>?) {

        // A null resource, or one with no detail, is ignored and leaves the observer attached.
        val detailResource = resource?.detail ?: return
        // A null value becomes three empty strings, which reach showConfirmDialog as an empty
        // retailer code and empty texts.
        val (value1, value2, value3) = resource.value ?: Triple("", "", "")

        when (detailResource.status) {
            StatusResource.SUCCESS -> {
                // The retailer dialog is looked up by its tag, so a dialog restored after
                // recreation is dismissed as well.
                (supportFragmentManager.findFragmentByTag("retailerCode") as? RetailerDialogFragment)?.dismiss()
                // removeObservers(this) drops every observer this activity placed on
                // retailerLiveData, including any left from earlier confirms. It runs before the
                // confirm dialog opens, so later values are not handled twice.
                viewModel.retailerLiveData.removeObservers(this)
                showConfirmDialog(value1, value2, value3)
            }
            StatusResource.ERROR -> {
                // The message is shown in the dialog's errorMessage view, and the dialog stays
                // open for another try.
                viewModel.retailerLiveData.removeObservers(this)
                errorMsg.run {
                    text = detailResource.message
                    visibility = View.VISIBLE
                }
            }
            else -> {

            }
        }
    }
    //endregion
}
