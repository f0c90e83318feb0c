/*
 * Hosts the rectify flow. onCreate injects dependencies, binds the toolbar views with ButterKnife,
 * and styles the toolbar and system bars. It then adds RectifyListFragment as the first screen in
 * rectify_container. Fragments move forward through showFragment, which keeps each earlier screen
 * on the back stack.
 */
package th.co.fensalia.android.dtacone.view.activity.rectify

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyListFragment
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.Injector
import unnamed.RectifyComponent
import unnamed.TemporaryCache

class RectifyActivity : BaseActivity(), ComponentProvider<RectifyComponent> {
    /**
     * ButterKnife fills these fields in onCreate; touching them before that throws.
     */
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.tv_toolbar_title) lateinit var tvToolbar: TextView

    private var component: RectifyComponent? = null

    private var cache: TemporaryCache? = null

    /**
     * Uses the stored component if set, otherwise builds a rectifyComponent from the application
     * component for this activity.
     */
    override fun getComponent(): RectifyComponent {
        return component
                ?: Injector.getApplicationComponent(application).rectifyComponent(ActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rectify)

        getComponent().inject(this)
        // Must come before applyStatusBarStyle, which reads toolbar and tvToolbar.
        ButterKnife.bind(this)

        applyStatusBarStyle()

        supportFragmentManager
                .beginTransaction()
                .add(R.id.rectify_container, RectifyListFragment.newInstance())
                .commit()
    }

    private fun applyStatusBarStyle() {
        setSupportActionBar(toolbar)

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorRectifyToolBar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        tvToolbar.text = getString(R.string.rctfy_tittle)

        // statusBarColor and navigationBarColor exist only from API 21, so older devices keep the
        // default bar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorRectifyPrimaryDark)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.colorRectifyPrimaryDark)
        }
    }

    override fun getScreenName(): String {
        return "Rectify : Home"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns false even for home, which lets normal menu handling continue.
        return false
    }

    /**
     * Replaces the current fragment and records the change with addToBackStack(null). Back then
     * pops to the previous fragment, ending at the list.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.rectify_container, fragment)
                .addToBackStack(null)
                .commit()
    }
}
