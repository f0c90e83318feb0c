/*
 * Hosts the change-package flow. On first creation it puts a subscriber fragment into
 * content_view, seeded with the "subs_numb" extra when that extra is present, and later screens
 * are pushed with showFragmentWithBackStack. Both hardware back and the toolbar's home button go
 * through onBackPressed. From the success fragment it finishes at once, with back-stack entries it
 * pops one, and otherwise it asks before leaving.
 */
package th.co.fensalia.android.dtacone.view.activity.change_pack

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog

import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ChangePackSubscriberFragment
import unnamed.ChangePackSuccessFragment
import unnamed.ChangePackView
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.TemporaryCache

class ChangePackActivity : BaseActivity(), ComponentProvider<ChangePackView> {

    companion object {}

    /**
     * Assigned in initToolbar, which must run after setContentView, since the views come from the
     * activity layout.
     */
    lateinit var tvToolbar: TextView

    lateinit var toolbar: Toolbar

    var temporaryCache: TemporaryCache? = null

    private var component: ChangePackView? = null

    override fun getScreenName(): String = "Change Package"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the layout and fragment setup, so the rest of onCreate sees
        // injected members already set.
        getComponent().inject(this)
        setContentView(R.layout.activity_change_pack)

        initToolbar()

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = if (intent.hasExtra("subs_numb")) {
                // The extra's presence is checked, but a present key with a null value still
                // throws on the non-null assertion.
                ChangePackSubscriberFragment.createWithSubscriber(intent.getStringExtra(
                    "subs_numb")!!)
            } else {
                ChangePackSubscriberFragment.create()
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.content_view, fragment, "changePackSubscriberFragment")
                .commit()
        }
    }

    override fun getComponent(): ChangePackView {
        // Returns the stored component when one is set, otherwise builds one from the application
        // component with this activity in its module.
        return component ?: Injector.getApplicationComponent(application).plusChangePack(ActivityModule(this))
    }

    override fun onBackPressed() {
        // Example: with the success fragment showing it finishes even if entries remain. With two
        // entries one is popped. With none, as on the first subscriber screen, the exit dialog
        // appears.
        when {
            isPackFragmentShown() -> finish()
            getBackStackCount() > 0 -> super.onBackPressed()
            else -> showDialogConfirmExit()
        }
    }

    fun initToolbar() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.text_change_pack_title)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
    }

    fun showDialogConfirmExit() {
        val title = getString(R.string.changepackage_title_exit_feature)
        val msg = getString(R.string.changepackage_exit_feature)
        // The activity finishes only from the dialog's confirm callback; dismissing the dialog
        // leaves the flow open.
        showConfirmDialog(this, title, msg) {
            this.finish()
        }.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up is routed through onBackPressed so it follows the same three-way back rule.
            android.R.id.home -> onBackPressed()
        }
        return false
    }

    fun showFragmentWithBackStack(fragment: Fragment) {
        // The initial add in onCreate has no back-stack entry, so each call here adds the one
        // entry that getBackStackCount counts and back pops.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_view, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun getBackStackCount(): Int = supportFragmentManager.backStackEntryCount

    // Once the success screen is shown, back leaves the flow instead of asking.
    fun isPackFragmentShown(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.content_view) is ChangePackSuccessFragment
    }
}
