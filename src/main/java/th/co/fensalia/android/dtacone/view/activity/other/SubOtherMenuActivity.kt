/*
 * Shows a list of menu entries passed in the launch Intent, with a toolbar title also taken from
 * the Intent, and asks the injected presenter to load an FAQ when a matching entry is tapped. In
 * onCreate, injection runs first, then the activity attaches itself to the presenter, binds its
 * views and fills the adapter. The adapter reports taps back through onMenuClicked. The presenter
 * is detached in onStop and attached again in onRestart, because onCreate does not run again when
 * the activity comes back from the stopped state.
 */
package th.co.fensalia.android.dtacone.view.activity.other

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.OtherMenuCollection
import th.co.fensalia.android.dtacone.presenter.content.ContentPresenter
import unnamed.ActivityModule
import unnamed.ComponentProvider
import unnamed.CustomTabsOpener
import unnamed.DialogUtils
import unnamed.RegistrationConstants
import unnamed.SubOtherMenuAdapter
import unnamed.SubOtherMenuComponent
import unnamed.Injector.getApplicationComponent
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows other sub menu that represented by [OtherMenuCollection]
 */
class SubOtherMenuActivity : AppCompatActivity(), SubOtherMenuAdapter.Listener,
        ComponentProvider<SubOtherMenuComponent>, ContentPresenter.View2 {

    @Inject
    lateinit var navigator: CustomTabsOpener

    @Inject
    lateinit var faqPresenter: ContentPresenter

    @Inject
    lateinit var adapter: SubOtherMenuAdapter

    @BindView(R.id.subMenuList)
    lateinit var subMenuList: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbar: TextView
    
    /**
     * The adapter calls this for a tapped row because setupRecyclerView registers this activity as
     * its listener.
     */
    override fun onMenuClicked(menu: OtherMenuCollection) {
        handleMenuCollection(menu)
    }

    /**
     * Matches the entry's menuName against the localized string resources, so a name only matches
     * if it equals the string for the current locale. Any other entry does nothing and yields
     * Unit.
     */
    fun handleMenuCollection(collection: OtherMenuCollection) = when(collection.menuName) {
        this.getString(R.string.menu_faq_package) -> faqPresenter.loadFaq(RegistrationConstants.faqPostpaid)
        this.getString(R.string.menu_faq_prepaid) -> faqPresenter.loadFaq(RegistrationConstants.faqPrepaid)
        else -> Unit
    }

    fun setupToolbar() {

        setSupportActionBar(toolbar)

        // If EXTRA_TOOLBAR is missing, getStringExtra returns null and the title view shows no
        // text.
        tvToolbar.text = intent.getStringExtra(EXTRA_TOOLBAR)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

    }

    fun setupRecyclerView() {
        subMenuList.setHasFixedSize(true)
        subMenuList.layoutManager = LinearLayoutManager(this)
        subMenuList.adapter = adapter
        // The items come from getMenuItems, which throws when EXTRA_MENU is absent.
        adapter.setItems(getMenuItems())
        adapter.setListener(this)

        adapter.refresh()
    }

    override fun showLoading() {
        DialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    /**
     * Builds a new component on every call, with no caching.
     */
    override fun getComponent(): SubOtherMenuComponent = getApplicationComponent(application)
            .subOtherMenu(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_other_menu)

        // Must run before attachView, because faqPresenter is a lateinit field that injection
        // fills.
        getComponent().inject(this)
        faqPresenter.attachView(this)

        // Binding must come before setupToolbar and setupRecyclerView, which both read the bound
        // views.
        ButterKnife.bind(this)

        setupToolbar()
        setupRecyclerView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Up navigation goes back, and the result of the superclass call is still returned.
        when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        faqPresenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        faqPresenter.detachView()
    }

    /**
     * The !! operator throws a NullPointerException when the Intent has no EXTRA_MENU list.
     */
    fun getMenuItems(): ArrayList<OtherMenuCollection>
            = intent.getParcelableArrayListExtra<OtherMenuCollection>(EXTRA_MENU)!!

    companion object {
        const val EXTRA_TOOLBAR = "EXTRA_TOOLBAR"
        const val EXTRA_MENU = "EXTRA_MENU"
    }
}
