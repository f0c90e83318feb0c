/*
 * Hosts the inactive-owner screen. On creation it injects its dependencies through getComponent,
 * binds the toolbar views and sets their title and up button, places an InactiveOwnerListFragment
 * in fl_inactive_owner, and stores a new random UUID string in the injected TemporaryCache. Later
 * screens are swapped into the same container through replaceFragment, which pushes each one on
 * the back stack so that back or up returns toward the list.
 */
package th.co.fensalia.android.dtacone.view.activity.inactive_owner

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
import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerListFragment
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.InactiveOwnerView
import unnamed.Injector
import unnamed.TemporaryCache

class InactiveOwnerActivity : BaseActivity(), ComponentProvider<InactiveOwnerView> {

    //region 1) Property
    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbar: TextView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @Inject
    lateinit var temporaryCache: TemporaryCache
    //endregion

    //region 2) Step Pattern
    private fun showInactiveOwnerList() {
        // The list is committed without addToBackStack, so pressing back while it shows leaves the
        // activity rather than emptying the container. There is no savedInstanceState check, so
        // after recreation a fresh list fragment replaces whatever fragment was restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_inactive_owner, InactiveOwnerListFragment())
            .commit()
    }

    /**
     * It is public so hosted fragments can navigate. Each call adds one back-stack entry, so three
     * calls need three back presses to get back to the list.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fl_inactive_owner, fragment)
            .addToBackStack(null)
            .commit()
    }
    //endregion

    //region 3) Components
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        tvToolbar.text = getString(R.string.inactive_owner)
    }

    override fun getScreenName(): String {
        return "Inactive Owner: Inactive Owner"
    }
    //endregion

    //region 4) Dependency Injection
    override fun getComponent(): InactiveOwnerView {
        // Each call passes a new ActivityModule bound to this activity.
        return Injector.getApplicationComponent(application).inactiveOwnerComponent(ActivityModule(this))
    }
    //endregion

    //region 5) View Controller
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inactive_owner)
        // Injection must come before saveRandomUuid, which reads the lateinit temporaryCache.
        // Binding must follow setContentView and precede setupToolbar, which uses toolbar and
        // tvToolbar.
        component.inject(this)
        ButterKnife.bind(this)
        setupToolbar()

        showInactiveOwnerList()
        saveRandomUuid()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> onBackPressed()
        }
        // The home press is handled, but the super result is still returned.
        return super.onOptionsItemSelected(item)
    }
    //endregion

    //region 6) Go to Other Screen
    private fun saveRandomUuid() {
        temporaryCache.put(UUID.randomUUID().toString())
    }
    //endregion
}
