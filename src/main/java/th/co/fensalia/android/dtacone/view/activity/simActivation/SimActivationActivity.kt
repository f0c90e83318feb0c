/*
 * Hosts the SIM activation flow in a single fragment container. onCreate injects dependencies,
 * binds the toolbar views, configures the action bar, adds the barcode-scan fragment on a fresh
 * start and stores a new random cache key. Later screens swap in through replaceFragment, which
 * records each swap on the back stack, so back and the toolbar up arrow step back through them.
 */
package th.co.fensalia.android.dtacone.view.activity.simActivation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.SimActivationScanBarcodeFragment
import unnamed.SimActivationView
import unnamed.TemporaryCache
import unnamed.getApplicationComponent

class SimActivationActivity : BaseActivity(), ComponentProvider<SimActivationView> {
    /**
     * Declared as a null val, so getComponent builds a new component from the application
     * component on every call.
     */
    private val activityComponent: SimActivationView? = null

    lateinit var tvToolbar: TextView
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var temporaryCache: TemporaryCache


    override fun getScreenName(): String {
        return "Sim Activation : Sim Activation"
    }

    fun showDefaultFragment() {
        val fragment: Fragment = SimActivationScanBarcodeFragment.create()
        // Uses add rather than replace because the container is still empty on a fresh start.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer0, fragment).commit()
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer0, fragment)
                .addToBackStack(null).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activity_sim_activation_activity)

        getComponent().inject(this)

        // Must come before setupToolbar, which reads the lateinit toolbar and title views.
        bindViews()
        setupToolbar()
        // After recreation the fragment manager restores its own fragments, so adding the default
        // one again would stack a second copy.
        if (savedInstanceState == null) showDefaultFragment()
        // Runs on every onCreate, recreation included, and needs temporaryCache to have been
        // injected above.
        generateCacheKey()
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        this.tvToolbar.text = getString(R.string.sim_activation)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    override fun getComponent(): SimActivationView {
        return activityComponent
                ?: getApplicationComponent(application).simActivationComponent(ActivityModule(this))
    }

    fun bindViews() {
        tvToolbar = findViewById<View>(R.id.tv_toolbar_title) as TextView
        toolbar = findViewById(R.id.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }

    // Stores a new random key in the temporary cache
    fun generateCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

}
