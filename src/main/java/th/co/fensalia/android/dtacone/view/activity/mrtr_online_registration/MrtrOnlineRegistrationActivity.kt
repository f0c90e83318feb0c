/*
 * Runs online registration in one container. It starts at RegistrationDocumentFragment, and
 * fragments then move forward with replace-and-back-stack transactions. A back stack listener
 * keeps the toolbar title in step with the top fragment. Back presses clear parts of the shared
 * MrtrOnlineRegistrationViewModel depending on which screen is being left, while the consent
 * screen ignores back entirely. onCreate injects before building the view model, and initViews
 * must run before setupToolbar because both use the views it finds.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineRegistCollectionImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineSetNewPasswordFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_online_registration.MrtrOnlineRegistrationViewModel
import unnamed.FragmentComponent
import unnamed.ActivityModule
import unnamed.AddressFragment
import unnamed.BaseActivity
import unnamed.ComponentProvider
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineConsentFragment
import unnamed.MrtrOnlineRegistrationViewModelFactory
import unnamed.RegistrationDocumentFragment
import unnamed.TemporaryCache
import unnamed.getApplicationComponent

class MrtrOnlineRegistrationActivity : BaseActivity(), ComponentProvider<FragmentComponent> {

    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    private lateinit var tvToolbar: TextView
    private var component: FragmentComponent? = null

    @Inject lateinit var factory: MrtrOnlineRegistrationViewModelFactory
    @Inject lateinit var temporaryCache: TemporaryCache

    lateinit var viewModel: MrtrOnlineRegistrationViewModel

    override fun getScreenName(): String {
        return "Online Register : Contener"
    }

    override fun getComponent(): FragmentComponent {
        // Returns the stored component if one is set. Otherwise it builds a new injector from the
        // application component through mrtrOnline.
        return component ?: getApplicationComponent(application).mrtrOnline(ActivityModule(this))
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this, factory)
                .get(MrtrOnlineRegistrationViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_registration)

        // Must come before initViewModel, which reads the injected factory.
        getComponent().inject(this)
        initViews()
        initViewModel()
        setupToolbar()
        // Uses replace on every onCreate, recreation included, so any restored fragment in the
        // container is swapped for a fresh RegistrationDocumentFragment.
        showInitialFragment()

        setStatusBarTransparent()
    }

    fun setStatusBarTransparent() {
        // statusBarColor exists from Lollipop on and only shows with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag cleared. Older versions
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(this@MrtrOnlineRegistrationActivity, R.color.mrtrOnlineRegisterStatusBar)
            }
        }
    }

    fun initViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)

        // This drawable is the default backdrop behind every fragment. setWindowBackground swaps
        // it later on request.
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_registration))

        // Keep the toolbar title in sync with the fragment on top of the back stack
        supportFragmentManager.addOnBackStackChangedListener { refreshToolbarTitle(this) }
    }

    private fun refreshToolbarTitle(activity: MrtrOnlineRegistrationActivity) {
        // findFragmentById returns null when the container is empty, and in that case the title is
        // left unchanged.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container_online_registration)
        fragment?.let(activity::setTitleForFragment)
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Reads tvToolbar, so initViews must have run first.
        setToolbarTitle(R.string.mrtr_online_registration_title_toolbar)
    }

    fun setToolbarVisibility(visibility: Int) {
        toolbar.visibility = visibility
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Returns false for every item, even after handling the home button.
        return false
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container_online_registration)
        // On the consent screen, back neither pops the stack nor finishes the activity.
        if (currentFragment is MrtrOnlineConsentFragment) {
            return
        }
        when (currentFragment) {
            is MrtrOnlineSetNewPasswordFragment -> {
                // Resets the view model's upload state before popping away from the password
                // screen.
                viewModel.clearUploadState()
                super.onBackPressed()
            }
            is MrtrOnlineRegistCollectionImageFragment -> {
                // Empties the shared additionalImageItems list when leaving the image collection
                // screen, so the images collected there are dropped.
                viewModel.additionalImageItems.clear()
                super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }

    fun setWindowBackground(idImg: Int){
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, idImg))
    }

    fun showInitialFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_online_registration, RegistrationDocumentFragment.newInstance())
                .commit()
    }

    fun setTitleForFragment(fragment: Fragment) {
        // Matches by exact class name, so a subclass of either fragment falls through to the
        // default title.
        when (fragment.javaClass.name) {
            AddressFragment::class.java.name ->  setToolbarTitle(R.string.credit_title_address)
            MrtrOnlineSetNewPasswordFragment::class.java.name -> setToolbarTitle(R.string.mrtr_online_registration_setnewpassword)
            else -> setToolbarTitle(R.string.mrtr_online_registration_title_toolbar)
        }
    }

    fun setToolbarTitle(id: Int) {
        tvToolbar.text = getString(id)
    }

    fun replaceFragmentWithBackStack(fragment: Fragment, backStackName: String?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_online_registration, fragment)
                .addToBackStack(backStackName)
                .commit()
    }

    fun clearBackStack() {
        // Pops the top two back stack entries synchronously. Each call does nothing and returns
        // false when the stack is already empty, and each successful pop triggers the title
        // listener.
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager.run {
            popBackStackImmediate()
        }
    }

    fun disableHomeUp(){
        // Hides and disables the up arrow, while the system back key still goes through
        // onBackPressed.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }
    }
}
