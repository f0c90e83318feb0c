/*
 * Hosts the screen for confirming a new profile picture. onCreate injects dependencies, reads the
 * image URI, source flag and rotation from the launching intent, binds and titles the toolbar, and
 * adds a ConfirmProfilePictureFragment built from those three values. Last, it stores a new random
 * UUID as the session id in the injected TemporaryCache. The order matters: injection must come
 * before generateRandomId, and view binding before toolbar setup.
 */
package th.co.fensalia.android.dtacone.view.activity.profilePicture

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import java.util.UUID
import th.co.fensalia.android.dtacone.R
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.ConfirmProfilePictureFragment
import unnamed.Injector
import unnamed.ProfileComponent
import unnamed.TemporaryCache

class ChangeProfilePictureActivity : BaseActivity(), ComponentProvider<ProfileComponent> {

    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar

    /**
     * Set by getComponent().inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var temporaryCache: TemporaryCache

    /**
     * These three defaults stay in place when the intent lacks the matching extras.
     */
    private var imageUri: String? = null
    private var imageFromSource = false
    private var rotation = 0

    private var component: ProfileComponent? = null

    /**
     * Returns the stored component if there is one, otherwise has the application component build
     * a changeProfilePictureComponent bound to this activity.
     */
    override fun getComponent(): ProfileComponent = component ?: Injector.getApplicationComponent(application).changeProfilePictureComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_profile_picture)
        // Must run before generateRandomId, which writes through the lateinit temporaryCache.
        getComponent().inject(this)
        readIntentExtras()
        // setupToolbar reads toolbar and tvToolbar, so the views are bound first.
        bindViews()
        setupToolbar()
        showPictureFragment()
        generateRandomId()
    }

    private fun readIntentExtras() {
        // A missing extra falls back to null for the URI, false for the flag and 0 for the
        // rotation.
        if (intent != null) {
            imageUri = intent.getStringExtra(EXTRA_IMAGE_URI)
            imageFromSource = intent.getBooleanExtra(EXTRA_IMAGE_FROM, false)
            rotation = intent.getIntExtra(EXTRA_ROTATE, 0)
        }
    }

    private fun showPictureFragment() {
        // The values go to the fragment exactly as read, so a missing URI arrives there as null.
        val confirmFragment = ConfirmProfilePictureFragment.newInstance(imageUri,
                imageFromSource, rotation)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_change_profile_container, confirmFragment)
                .commit()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.action_change_your_photo)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    private fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up arrow behaves like the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns false even after handling home, so normal menu processing goes on.
        return false
    }

    override fun getScreenName(): String {
        return "Change profile picture : Change profile picture"
    }

    // Starts a fresh id for this picture change flow
    private fun generateRandomId() {
        // Runs on every onCreate, so a recreated activity replaces any earlier session id.
        temporaryCache.setSessionId(UUID.randomUUID().toString())
    }

    companion object {
        /**
         * The launching intent must use these keys for the fragment to receive the picture data.
         */
        const val EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI"
        const val EXTRA_IMAGE_FROM = "EXTRA_IMAGE_FROM"
        const val EXTRA_ROTATE = "EXTRA_ROTATE"
    }
}
