package th.co.fensalia.android.dtacone.view.activity.dtacAtHome

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.util.UUID
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.dtacAtHome.DtacAtHomeCheckMapFragment
import unnamed.BackPressHandler
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.DependencyInjector
import unnamed.DtacAtHomeComponent
import unnamed.ActivityModule
import unnamed.PreferenceStore
import unnamed.TemporaryCache

class DtacAtHomeActivity : BaseActivity(), ComponentProvider<DtacAtHomeComponent> {

    private var activityComponent: DtacAtHomeComponent? = null
    private lateinit var tvToolbar: TextView
    private lateinit var toolbar: Toolbar
    lateinit var temporaryCache: TemporaryCache
    lateinit var preference: PreferenceStore

    /**
     * Uses the held component if one is set; otherwise builds one from the application component,
     * with this activity as its module.
     */
    override fun getComponent(): DtacAtHomeComponent {
        return activityComponent ?: DependencyInjector.getApplicationComponent(application)
            .dtacAtHomeComponent(ActivityModule(this))
    }

    fun generateTemporaryKey() {
        temporaryCache.put(UUID.randomUUID().toString())
    }

    override fun getScreenName(): String {
        return "Dtac at home : Dtac at home"
    }

    fun showDtacAtHomeMap() {
        // The saved search word is reset every time the map screen is added, which happens on each
        // fresh onCreate.
        preference.putString("DTAC_AT_HOME_SEARCH_WORD", "")
        val fragment = DtacAtHomeCheckMapFragment.newInstance()
        // Added without a back stack entry, so back from the map leaves the activity.
        supportFragmentManager.beginTransaction()
                .add(R.id.content, fragment)
                .commit()
    }

    /**
     * Each replacement is put on the back stack, so back returns to the previous screen.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.apply {
            beginTransaction()
                    .replace(R.id.content, fragment)
                    .addToBackStack(null)
                    .commit()
        }
    }

    fun setupToolbar() {
        setSupportActionBar(toolbar)
        tvToolbar.text = getString(R.string.dtacathome_title_toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    fun bindViews() {
        tvToolbar = findViewById(R.id.tv_toolbar_title)
        toolbar = findViewById(R.id.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dtac_at_home)

        // Run init dagger component
        getComponent().inject(this)

        // Run view bind function.
        bindViews()

        setupToolbar()

        if (savedInstanceState == null) {
            showDtacAtHomeMap()
        }

        generateTemporaryKey()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
            }
        }
        // Returns false for every item, home included, after handling it.
        return false
    }

    /**
     * Only the last fragment in the manager's list is asked. Its onBackPressed returns true when
     * it has consumed the press.
     */
    fun isTopFragmentBlocking(): Boolean {
        val fragment = this.supportFragmentManager.fragments
                .lastOrNull() as? BackPressHandler
        // A fragment that does not implement BackPressHandler never blocks back.
        return (fragment != null && fragment.onBackPressed())
    }

    override fun onBackPressed() {
        if (isTopFragmentBlocking().not()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The nested fragment does not call super. This for loop will cause all the stacked fragments to execute
        // this method. Use with cautious. It might cause double callback.
        val fragments = this.supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The nested fragment does not call super. This for loop will cause all the stacked fragments to execute
        // this method. Use with cautious. It might cause double callback.
        supportFragmentManager.fragments
                .forEach { fragment ->
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
    }
}
