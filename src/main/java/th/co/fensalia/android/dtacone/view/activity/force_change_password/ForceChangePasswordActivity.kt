/*
 * Runs a forced password change that starts with OTP verification. On first creation it injects
 * dependencies, binds the toolbar views and adds the OTP fragment to fragContent using the
 * launching intent's extras. It also stores a fresh random UUID as the TemporaryCache key. When
 * the activity is recreated it skips both steps, so the restored fragment and the existing key
 * stay as they are. Hosted fragments call replaceFragment to push later steps onto the back stack
 * and setToolbarTitle to change the heading.
 */
package th.co.fensalia.android.dtacone.view.activity.force_change_password

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import java.util.UUID

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.otp.request.RequestOtpResponse
import th.co.fensalia.android.dtacone.view.fragment.force_change_password.ForceChangePasswordVerifyOtpFragment

import unnamed.FragmentComponent
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.TemporaryCache

class ForceChangePasswordActivity : BaseActivity(), ComponentProvider<FragmentComponent> {

    companion object

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvToolbarTitle)
    lateinit var tvToolbarTitle: TextView

    override fun getScreenName(): String {
        return "Force Change Password: Force Change Password"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_otp)
        // Injection has to happen before saveRandomUuid runs, because reading the lateinit
        // temporaryCache before it is injected throws.
        getComponent().inject(this)
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        setupToolbar()

        // On recreation the fragment manager restores the fragment on its own, so adding it again
        // here would stack a second copy. Skipping this block also keeps the cache key unchanged.
        if (savedInstanceState == null) {
            addLoginFragment()
            saveRandomUuid()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves exactly like the back key, and super is still called
                // afterwards for its return value.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): FragmentComponent =
        Injector.getApplicationComponent(application)
            .activityComponent(ActivityModule(this))

    @Inject
    lateinit var temporaryCache: TemporaryCache

    /**
     * Every call replaces the cache key with a new random UUID, so it is called only when the
     * flow first starts, not on recreation.
     */
    fun saveRandomUuid() {
        temporaryCache.cacheKey = UUID.randomUUID().toString()
    }

    private fun addLoginFragment() {
        val rtrCode = intent.getStringExtra("EXTRA_RTR_CODE")
        val phoneNumber = intent.getStringExtra("EXTRA_PHONE_NUMBER") ?: ""
        val message = intent.getStringExtra("EXTRA_MESSAGE")
        val lOtpResponse = intent.getParcelableExtra<RequestOtpResponse>("EXTRA_OTP_RESPONSE")
                        ?: RequestOtpResponse("")
        // A missing phone number extra reaches the fragment as an empty string, never null. The
        // OTP step comes first; it hands over to ForceChangePasswordFragment once verified.
        val fragment = ForceChangePasswordVerifyOtpFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_PHONE_NUMBER", phoneNumber)
                putString("EXTRA_RTR_CODE", rtrCode)
                putString("EXTRA_MESSAGE", message)
                putParcelable("EXTRA_OTP_RESPONSE", lOtpResponse)
            }
        }
        // This first step is not added to the back stack, so it is the base that later
        // replaceFragment calls stack on top of.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragContent, fragment).commit()
    }

    fun replaceFragment(fragment: Fragment) {
        // Adding to the back stack means back returns to the previous step instead of leaving the
        // screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragContent, fragment).addToBackStack(null).commit()
    }

    private fun setupToolbar() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // This is only the starting heading; fragments change it later through setToolbarTitle.
        tvToolbarTitle.text = "ยืนยันตัวตน"
    }

    /**
     * Sets the text of the toolbar title.
     * @param titleToolbar the title to display
     */
    fun setToolbarTitle(titleToolbar: String) {
        tvToolbarTitle.text = titleToolbar
    }
}
