/*
 * Hosts the change-main-pack flow in one container, starting with a pack fragment built from the
 * subscriber number, ID card number and ID type passed in the launching intent. onCreate injects
 * dependencies, reads the extras before the first fragment is made so the fragment receives them,
 * sets up the toolbar and back stack listener, and stores a new random cache key. Later screens
 * replace the current one on the back stack, and the success screen hides the up button. Back
 * handling depends on the prepaid flag: prepaid users on the pack screen get a confirm dialog
 * whose cancel button closes the activity.
 */
package th.co.fensalia.android.dtacone.view.activity.changeMainPack

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.changeMainPack.ChangeMainPackFragment
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ChangeMainPackComponent
import unnamed.ChangeMainPackSuccessFragment
import unnamed.ComponentProvider
import unnamed.ConfirmDialog
import unnamed.DependencyInjector
import unnamed.TemporaryCache

/**
 * The activity itself is the confirm listener, and the ConfirmDialog callbacks forward to it with
 * request code 0.
 */
class ChangeMainPackActivity : BaseActivity(), ComponentProvider<ChangeMainPackComponent>,
    CustomDialogBoxConfirm.ConfirmListener<Any> {

    var subscriberNumber: String? = null
    var idCardNumber: String? = null
    var idType: String? = null
    var fromPrepaid: Boolean = false
    lateinit var tvToolbar: TextView

    lateinit var toolbar: Toolbar

    @Inject
    lateinit var temporaryCache: TemporaryCache
    /**
     * Nothing in this class assigns it, so getComponent falls through to building a component.
     */
    var applicationComponent: ChangeMainPackComponent? = null

    // The created component is not stored, so each call builds a new one.
    override fun getComponent(): ChangeMainPackComponent {
        return applicationComponent
            ?: DependencyInjector.getApplicationComponent(application).createChangeMainPackComponent(ActivityHelper(this))
    }

    override fun getScreenName(): String {
        return "Change main pack : Change main pack"
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_main_pack)
        getComponent().injectActivity(this)

        initViews()
        // Must come before showMainPackFragment, which passes these fields to the fragment; a
        // missing string extra leaves its field null.
        readIntentExtras()
        setupToolbar()
        if (savedInstanceState == null) {
            showMainPackFragment()
        }

        generateCacheKey()
    }

    fun readIntentExtras() {
        subscriberNumber = intent.getStringExtra("EXTRA_SUBSCRIBER_NUMBER")
        idCardNumber = intent.getStringExtra("EXTRA_ID_CARD_NUMBER")
        idType = intent.getStringExtra("EXTRA_ID_TYPE")
        fromPrepaid = intent.getBooleanExtra("EXTRA_FROM_PREPAID", false)
    }

    fun initViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return false
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.change_main_pack)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Registered here rather than in initViews; it runs on both push and pop, so the up button
        // follows the fragment now in the container.
        supportFragmentManager.addOnBackStackChangedListener {
            supportFragmentManager.findFragmentById(R.id.changeMainPackFragmentContainer)
                ?.let { currentFragment -> updateToolbarForFragment(currentFragment) }
        }
    }

    fun showMainPackFragment() {
        val changeMainPackFragment =
            ChangeMainPackFragment.newInstance(subscriberNumber, idCardNumber, idType)
        supportFragmentManager.beginTransaction()
            .add(R.id.changeMainPackFragmentContainer, changeMainPackFragment).commit()
    }

    /**
     * replace removes the current fragment from the container, and popping the back stack restores
     * it.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.changeMainPackFragmentContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun showDeleteConfirmDialog() {
        val confirmDialog = ConfirmDialog.newInstance(
            null,
            getString(R.string.change_main_pack_dialog_confirm_delete),
            null,
            getString(R.string.label_ok),
            getString(R.string.label_cancel), false
        )
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                onConfirm(0)
            }

            override fun onNegativeClick() {
                onCancel(0, null)
            }
        })

        // Cancelable, so the dialog can also be dismissed with back or an outside touch.
        confirmDialog.isCancelable = true
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction()
        confirmDialog.show(fragmentManager, null)
    }

    /**
     * Reached from the dialog's negative button; the request code and data are ignored and the
     * activity closes.
     */
    override fun onCancel(requestCode: Int, data: Any?) {
        finish()
    }

    override fun onConfirm(requestCode: Int) {
    }

    // The success screen hides the up button.
    fun updateToolbarForFragment(fragment: Fragment) {
        // Compares exact class names, so only ChangeMainPackSuccessFragment itself, not a
        // subclass, hides the up button.
        if (fragment::class.java.name == ChangeMainPackSuccessFragment::class.java.name) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun generateCacheKey() {
        temporaryCache.setCacheKey(UUID.randomUUID().toString())
    }

    override fun onBackPressed() {
        // Defaults to false when the launching intent has no such extra.
        if (fromPrepaid) {
            when (supportFragmentManager.findFragmentById(R.id.changeMainPackFragmentContainer)) {
                is ChangeMainPackFragment -> {
                    showDeleteConfirmDialog()
                }
                is ChangeMainPackSuccessFragment -> {
                    // From the success screen, back closes the whole activity instead of popping
                    // to earlier screens.
                    finish()
                }
                else -> {
                    // super pops the back stack when it has entries and otherwise finishes the
                    // activity.
                    super.onBackPressed()
                }
            }
        } else {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.changeMainPackFragmentContainer)

            if (currentFragment is ChangeMainPackSuccessFragment) {
                finish()
            } else {
                super.onBackPressed()
            }
        }

    }
}
