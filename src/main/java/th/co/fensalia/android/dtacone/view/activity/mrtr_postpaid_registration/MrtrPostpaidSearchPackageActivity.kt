/*
 * Lets the user search postpaid packages and hand one chosen item back to the screen that started
 * it. onCreate binds the views and builds the view model. It then picks one of two modes from the
 * view model's branded flag: package groups shown through mrtrPackageAdapter, or plain packages
 * through packageAdapter. Typed text is debounced and sent to the matching view-model search, and
 * results come back through observers registered in onStart, which fill the list and toggle the
 * two warning labels. Tapping an item finishes with RESULT_OK and the item under "EXTRA_PACKAGE",
 * while Cancel finishes with RESULT_CANCELED.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackagePaginate
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.FragmentComponent
import unnamed.ActivityHelper
import unnamed.BaseActivity
import unnamed.BottomSpacingDecoration
import unnamed.ComponentProvider
import unnamed.CompositeDisposable2
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.PackageGroupAdapter
import unnamed.PostpaidPackageAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.TypefaceCache
import unnamed.ValueCallback2
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Also supplies the dependency component for itself and for anything that asks it as a
 * ComponentProvider.
 */
class MrtrPostpaidSearchPackageActivity : BaseActivity(), ComponentProvider<FragmentComponent> {
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory
    private lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel
    /**
     * Nothing in this class assigns this field, so getComponent falls back to building a component
     * while it stays null.
     */
    protected var applicationComponent: FragmentComponent? = null
    lateinit var packageAdapter: PostpaidPackageAdapter
    lateinit var mrtrPackageAdapter: PackageGroupAdapter

    private val compositeDisposable = CompositeDisposable2()
    lateinit var warningMessageNoDta: DtacFontTextView
    lateinit var  tvWarningMessage: DtacFontTextView
    lateinit var  tvCancel: DtacFontTextView
    lateinit var  recyclerViewSearch: RecyclerView
    lateinit var  edtSearchBox: EditText

    override fun getComponent(): FragmentComponent {
        // While applicationComponent is null, each call builds a fresh activity component from the
        // application-wide one rather than reusing an earlier one.
        return applicationComponent
            ?: Injector.getApplicationComponent(this@MrtrPostpaidSearchPackageActivity.getApplication())
                .plusActivityComponent(ActivityHelper(this@MrtrPostpaidSearchPackageActivity))
    }

    override fun getScreenName(): String {
        return MrtrPostpaidSearchPackageActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_package)
        // initViewModel reads factoryViewModelPackages, which nothing in this class assigns, so
        // this inject call must run before it.
        getComponent().inject(this)

        // The order matters: views must be bound before the search box and list are set up, and
        // the view model must exist before isBrandedSearch queries it.
        bindViews()
        initViewModel()
        setupSearchBox()
        if (isBrandedSearch()) {
            setupPackageGroupList()
        } else {
            setupPackageList()
        }
        setupCancelButton()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the screen returns to the foreground, so old observers are
        // removed first; without this, each result would be handled once per earlier onStart.
        viewModelPackages.getPackageGroupsResult().removeObservers(this)
        viewModelPackages.getSearchPackagesResult().removeObservers(this)
        viewModelPackages.getSearchPackagesError().removeObservers(this)
        viewModelPackages.getLoadingStatus().removeObservers(this)
        viewModelPackages.getPackageGroupsResult().observe(this) { handlePackageGroupsResource(it) }
        viewModelPackages.getSearchPackagesResult().observe(this) { handlePackagesResource(it) }
        viewModelPackages.getSearchPackagesError().observe(this) { handleErrorResource(it) }
        viewModelPackages.getLoadingStatus().observe(this) { handleStatus(it) }
    }

    override fun onDestroy() {
        // Clears the holder of the search-box text subscription before the activity is torn down.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Sends the query to the search that matches the mode chosen in onCreate, so results arrive on
     * the observer for that mode.
     */
    private fun search(query: String) {
        if (isBrandedSearch()) {
            viewModelPackages.searchPackageGroups(query)
        } else {
            viewModelPackages.searchPackages(query)
        }
    }

    private fun cancelAndFinish() {
        // Returns the launching intent unchanged with the cancelled code, so the caller gets no
        // package.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun handlePackageGroupsResource(resource: Resource<*>?) {
        // The status is read from what getContentIfNotHandled returns, but the payload below is
        // read from resource itself.
        if (resource?.getContentIfNotHandled()?.status == StatusResource.SUCCESS) {
            val data = resource.data as MrtrBrandedSearchPackageGroupResponse?
            if (data != null) {
                warningMessageNoDta.makeGone()
                data.packageGroups?.let {
                    recyclerViewSearch.makeVisible()
                    showPackageGroups(it, data.message)
                }

                // A zero total hides the list even if packageGroups was non-null and just made it
                // visible above; the no-data label stays hidden in this mode.
                if (data.totalItem == 0) {
                    recyclerViewSearch.makeGone()
                }

                // With a message, the warning label shows that text; with a null message it is
                // hidden.
                data.message?.let {
                    tvWarningMessage.text = it
                    tvWarningMessage.makeVisible()
                } ?: tvWarningMessage.makeGone()
            }
        }
    }

    private fun handlePackagesResource(resource: Resource<*>?) {
        if (resource?.getContentIfNotHandled()?.status == StatusResource.SUCCESS) {
            val packages = resource.data as PostpaidSearchPackage?
            if (packages != null) {
                showPackages(packages)
                // Fetched but not used below.
                val resultSize = packages.packages
                warningMessageNoDta.makeGone()
                recyclerViewSearch.makeVisible()
                val paginate = packages.paginate
                // With a null paginate, the no-data label stays hidden, the list stays visible,
                // and the warning label keeps whatever visibility it had.
                if (paginate != null) {
                    // For example, totalItem 0 shows the no-data label, hides the list and hides
                    // the warning label because 0 is not over 50; totalItem 80 keeps the list and
                    // shows the warning label.
                    if (paginate.totalItem == 0) {
                        warningMessageNoDta.makeVisible()
                        recyclerViewSearch.makeGone()
                    }
                    if (paginate.totalItem > 50) {
                        tvWarningMessage.makeVisible()
                    } else {
                        tvWarningMessage.makeGone()
                    }
                }
            }
        }
    }

    private fun handleErrorResource(resource: Resource<*>?) {
        val content = resource?.getContentIfNotHandled()
        // A delivered error still arrives with a SUCCESS status; the ErrorCollection is its
        // payload.
        if (content?.status == StatusResource.SUCCESS) {
            val errorCollection = content.data as ErrorCollection?
            if (errorCollection != null) {
                val message = errorCollection.desc
                // The error description becomes the message of an empty result with a zero
                // paginate. It is always given to packageAdapter, whatever mode the screen is in.
                val emptyList = PostpaidSearchPackage(
                    ArrayList(),
                    PostpaidSearchPackagePaginate(0, 0),
                    message
                )
                showPackages(emptyList)
            }
        }
    }

    private fun showPackageGroups(packages: List<PackageGroups>, message: String?) {
        // The adapter receives the group list and the response message together, then is told that
        // all of its rows changed.
        mrtrPackageAdapter.setPackages(packages, message)
        mrtrPackageAdapter.notifyDataSetChanged()
    }

    private fun showPackages(packages: PostpaidSearchPackage) {
        packageAdapter.setPackages(packages)
        packageAdapter.notifyDataSetChanged()
    }

    private fun handleStatus(status: StatusResource?) {
        // LOADING calls onDismiss and DISMISS calls onAction; null and every other status do
        // nothing.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    private fun isBrandedSearch(): Boolean = viewModelPackages.isBranded()

    private fun initViewModel() {
        viewModelPackages =
            ViewModelProviders.of(this, factoryViewModelPackages).get(MrtrPostpaidPackagesViewModel::class.java)
    }

    private fun bindViews() {
        warningMessageNoDta = findViewById(R.id.warningMessageNoDta)
        tvWarningMessage = findViewById(R.id.warningMessage)
        tvCancel = findViewById(R.id.tvCancel)
        recyclerViewSearch = findViewById(R.id.recyclerViewSearch)
        edtSearchBox = findViewById(R.id.edtSearchBox)
    }

    private fun setupSearchBox() {
        EditTextHelper.setRightDrawable(edtSearchBox, R.drawable.ic_primary_clear)
        // Tapping the clear icon empties the box. The empty text is then dropped by the length
        // filter below, so no search runs and the last results stay on screen.
        EditTextHelper.setOnRightDrawableClick(edtSearchBox) {
            it.text.clear()
        }
        edtSearchBox.typeface = TypefaceCache.get(this)
        edtSearchBox.clearFocus()

        // Searches run only once typing has paused for 500 ms and the text is at least 3
        // characters. Typing "ab" never searches; "abc" followed by a pause calls search("abc").
        // debounce emits on a background scheduler, so results are moved to the main thread before
        // search touches the view model.
        compositeDisposable.add(RxTextView.textChanges(edtSearchBox)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .filter { it.length >= 3 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ search(it) }, {})
        )
    }

    private fun setupCancelButton() {
        tvCancel.setOnClickListener { cancelAndFinish() }
    }

    private fun setupPackageGroupList() {
        recyclerViewSearch.let {
            // This setup runs once per onCreate, so only one decoration is ever added.
            it.addItemDecoration(BottomSpacingDecoration())
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(
                this@MrtrPostpaidSearchPackageActivity,
                RecyclerView.VERTICAL,
                false
            )
            it.adapter = mrtrPackageAdapter
            // A tapped group, which may be null, is returned under "EXTRA_PACKAGE", the same key
            // the plain package list uses, so the caller must know which mode it launched to read
            // the item.
            mrtrPackageAdapter.setOnPackageClickListener(object : ValueCallback2<PackageGroups> {
                override fun onValue(item: PackageGroups?) {
                    val data = Intent().apply {
                        putExtra("EXTRA_PACKAGE", item)
                    }
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            })
        }
    }

    private fun setupPackageList() {
        recyclerViewSearch.let {
            it.addItemDecoration(BottomSpacingDecoration())
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(
                this@MrtrPostpaidSearchPackageActivity,
                RecyclerView.VERTICAL,
                false
            )
            it.adapter = packageAdapter
            // Mirrors the group setup, but returns a PostpaidSearchPackageName under the same
            // "EXTRA_PACKAGE" key.
            packageAdapter.setListener(object : ValueCallback2<PostpaidSearchPackageName> {
                override fun onValue(item: PostpaidSearchPackageName?) {
                    val data = Intent().apply {
                        putExtra("EXTRA_PACKAGE", item)
                    }
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            })
        }
    }

}
