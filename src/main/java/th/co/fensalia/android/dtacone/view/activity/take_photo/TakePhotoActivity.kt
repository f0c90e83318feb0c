/*
 * Hosts the photo-taking flow. onCreate injects dependencies, wires the toolbar and, on first
 * creation only, places QrFragment in the content container. onBackPressed chooses between
 * finishing at once when a SuccessFragment is showing, popping the back stack, or asking for
 * confirmation before closing. ToolbarController lets hosted screens toggle the back arrow and
 * menu items, once setupViews has bound the toolbar.
 */
package th.co.fensalia.android.dtacone.view.activity.take_photo

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.showConfirmDialog
import th.co.fensalia.android.dtacone.view.fragment.take_photo.QrFragment
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.SuccessFragment
import unnamed.TakePhotoComponent
import unnamed.TemporaryCache
import javax.inject.Inject

class TakePhotoActivity : BaseActivity(), ComponentProvider<TakePhotoComponent> {

    override fun getScreenName() = "Take Photo"

    private var component: TakePhotoComponent? = null

    @Inject
    lateinit var temporaryCache: TemporaryCache
    lateinit var tvToolbar: TextView
    lateinit var toolbar: Toolbar
    var toolbarController: ToolbarController? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().inject(this)

        setContentView(R.layout.take_photo_activity)

        setupViews()

        // Skipped on recreation because the fragment manager restores the existing fragment under
        // the "scanQr" tag.
        if (savedInstanceState == null)
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, QrFragment(), "scanQr")
                    .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
        }
        // Returns false for every item, including home after it has triggered back.
        return false
    }

    /**
     * Example: with a SuccessFragment in content the activity finishes. With two back-stack
     * entries one is popped. With none and any other fragment, the cancel dialog appears.
     */
    override fun onBackPressed() {
        if (isQrFragmentShown()) {
            finish()
        } else if (getBackStackCount() > 0) {
            super.onBackPressed()
        } else showCancelDialog()
    }

    fun getBackStackCount() = supportFragmentManager.backStackEntryCount

    /**
     * True only when the fragment currently in R.id.content is a SuccessFragment.
     */
    fun isQrFragmentShown() = supportFragmentManager.findFragmentById(R.id.content) is SuccessFragment

    /**
     * Must run before ToolbarController is used, since its methods read the toolbar field.
     */
    fun setupViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
        toolbarController = ToolbarController()

        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.take_photo)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /** Shows or hides the toolbar's back arrow and its menu items (the success screen hides both). */
    inner class ToolbarController {
        fun setBackVisible(visible: Boolean) {
            supportActionBar?.setDisplayHomeAsUpEnabled(visible)
            supportActionBar?.setDisplayShowHomeEnabled(visible)
        }

        fun setMenuVisible(visible: Boolean) {
            // Changes only the items already in the toolbar's menu at the time of the call.
            for (i in 0 until toolbar.menu.size()) toolbar.menu.getItem(i).isVisible = visible
        }
    }

    /**
     * Finishes only when the user confirms; dismissing the dialog leaves the current screen in
     * place.
     */
    fun showCancelDialog() {
        showConfirmDialog(this,
                getString(R.string.msg_cancel_title),
                getString(R.string.msg_cancel_msg)) { finish() }.show()
    }

    override fun getComponent(): TakePhotoComponent {
        return component ?: DependencyInjector.getApplicationComponent(application)
                .takePhotoComponent(ActivityHelper(this))
    }
}
