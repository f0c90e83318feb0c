/*
 * Lets the user type a keyword, searches for packages through the view model, and returns the
 * package the user taps as an activity result. A view-model flag picks one of two modes for the
 * whole session: package groups shown by PackageGroupAdapter, or postpaid packages shown by
 * PostpaidPackageAdapter. onCreate injects dependencies, binds views, builds the view model and
 * wires a debounced text stream to the matching search call. The view model's LiveData, observed
 * from onStart, then fills the list and switches the no-data and warning messages. Tapping Cancel
 * ends the screen with RESULT_CANCELED.
 */
package th.co.fensalia.android.dtacone.view.activity.eSIM

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.MrtrBrandedSearchPackageGroupResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackagePaginate
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.BottomSpacingDecoration
import unnamed.ComponentProvider
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.ESimPostpaidSearchPackageView
import unnamed.EditTextHelper
import unnamed.PackageGroupAdapter
import unnamed.PostpaidPackageAdapter
import unnamed.TypefaceCache
import unnamed.ValueCallback2
import unnamed.getApplicationComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.makeGone
import unnamed.makeVisible
import com.jakewharton.rxbinding2.widget.RxTextView

class ESimPostpaidSearchPackageActivity : BaseActivity(),
    ComponentProvider<ESimPostpaidSearchPackageView> {

    companion object {
        /**
         * The search fires only after typing pauses this long, so fast typing sends one request
         * instead of one per keystroke.
         */
        private const val SEARCH_DEBOUNCE_MILLISECONDS = 500L
        /**
         * Holds the selected item in the result intent. It carries a PackageGroups in one mode and
         * a PostpaidSearchPackageName in the other, so the caller must read it as the right type.
         */
        const val EXTRA_PACKAGE = "EXTRA_PACKAGE"

        /**
         * Queries shorter than this are dropped: "ab" never reaches the view model, but "abc"
         * does.
         */
        const val MIN_SEARCH_KEYWORD = 3

        /**
         * A paginated total above this shows the extra warning: 51 shows it, while 50 or fewer
         * hides it.
         */
        private const val MAX_TOTAL_PACKAGE = 50

    }

    @Inject
    lateinit var factoryViewModelPackages: ESimPostpaidPackagesViewModelFactory
    private lateinit var viewModelPackages: ESimPostpaidPackagesViewModel

    private var component: ESimPostpaidSearchPackageView? = null
    @Inject
    lateinit var packageAdapter: PostpaidPackageAdapter

    @Inject
    lateinit var mrtrPackageAdapter: PackageGroupAdapter
    lateinit var warningMessageNoDta: DtacFontTextView

    lateinit var tvWarningMessage: DtacFontTextView
    lateinit var tvCancel: DtacFontTextView
    lateinit var recyclerViewSearch: RecyclerView
    lateinit var edtSearchBox: EditText
    private val disposables = CompositeDisposable()

    override fun getComponent(): ESimPostpaidSearchPackageView {
        // Builds the activity subcomponent from the application component, with an ActivityModule
        // bound to this activity, whenever no component is held.
        return component ?: getApplicationComponent(application)
            .plusESimPostpaidSearchPackage(ActivityModule(this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.esim_search_package_activity)
        // Injection must come before setupViewModel, because the view model factory is one of the
        // injected fields.
        getComponent().inject(this)
        // Views are bound before the search box and list setup, which read these lateinit fields
        // and would throw if they were unset.
        bindViews()

        setupViewModel()
        setupSearchBox()
        // isMrtrMode reads the view model, so this branch depends on setupViewModel having already
        // run.
        if (isMrtrMode()) {
            setupMrtrList()
        } else {
            setupPackageList()
        }
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        viewModelPackages.apply {
            mrtrGroupsLiveData.observe(this@ESimPostpaidSearchPackageActivity) { resource ->
                this@ESimPostpaidSearchPackageActivity.handleGroupResponse(resource)
            }

            postpaidPackagesLiveData.observe(this@ESimPostpaidSearchPackageActivity) { resource ->
                this@ESimPostpaidSearchPackageActivity.handlePostpaidPackagesResult(resource)
            }

            errorLiveData.observe(this@ESimPostpaidSearchPackageActivity) { resource ->
                this@ESimPostpaidSearchPackageActivity.handlePostpaidError(resource)
            }

            statusLiveData.observe(this@ESimPostpaidSearchPackageActivity) { resource ->
                this@ESimPostpaidSearchPackageActivity.handleStatusChanged(resource)
            }
        }
    }

    override fun onDestroy() {
        // Disposing the text-change subscription here stops debounced searches from reaching the
        // view model after the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    private fun isMrtrMode() : Boolean {
        // The mode comes entirely from the view model, so the list setup and the search call
        // always agree on which mode is active.
        return viewModelPackages.isMrtrMode
    }

    private fun setupViewModel() {
        viewModelPackages =
            ViewModelProvider(this, factoryViewModelPackages)[ESimPostpaidPackagesViewModel::class.java]
    }

    private fun handleError(error: Throwable?) {
        // Errors from the search stream are ignored
    }

    private fun setupListeners() {
        tvCancel.setOnClickListener { cancelAndFinish() }
    }

    private fun setupSearchBox() {
        // Adds a close icon at the end of the search box.
        EditTextHelper.setDrawableEnd(edtSearchBox, R.drawable.ic_closedbutton)
        // Tapping the end drawable clears the search box
        EditTextHelper.setOnDrawableEndClick(edtSearchBox) { it.text.clear() }
        edtSearchBox.typeface = TypefaceCache.getTypeface(this)
        edtSearchBox.clearFocus()

        // textChanges emits the current text on subscription, so an empty box emits first, and the
        // length filter drops it.
        disposables.add(
            RxTextView.textChanges(edtSearchBox)
                .debounce(SEARCH_DEBOUNCE_MILLISECONDS, TimeUnit.MILLISECONDS)
                .map { text -> text.toString() }
                .filter(this::isValidQuery)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSearchText, this::handleError)
        )
    }

    private fun setupMrtrList() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerViewSearch.apply {
            addItemDecoration(BottomSpacingDecoration())
            this.setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = mrtrPackageAdapter

        }

        // A tap stores the group in the result and closes the screen. A null item is still
        // returned under EXTRA_PACKAGE.
        mrtrPackageAdapter.setListener(object : ValueCallback2<PackageGroups> {
            override fun onValue(item: PackageGroups?) {
                val resultIntent = Intent().apply { putExtra(EXTRA_PACKAGE, item) }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        })
    }

    private fun setupPackageList() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerViewSearch.apply {
            addItemDecoration(BottomSpacingDecoration())
            this.setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = packageAdapter
        }

        // Same result contract as the group list, but the extra carries a
        // PostpaidSearchPackageName.
        packageAdapter.setListener(object : ValueCallback2<PostpaidSearchPackageName> {
            override fun onValue(item: PostpaidSearchPackageName?) {
                val resultIntent = Intent().apply { putExtra(EXTRA_PACKAGE, item) }
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        })
    }

    /**
     * Handles only SUCCESS, and does nothing for other statuses or null data.
     */
    private fun handlePostpaidPackagesResult(resource: Resource<*>?) {
        resource?.statusResource?.let { statusResource ->
            if (statusResource.status == StatusResource.SUCCESS) {
                (resource.data as PostpaidSearchPackage?)?.let {

                    // The adapter is refreshed before visibility is adjusted, so an empty result
                    // still replaces the old rows.
                    showPostpaidPackages(it)

                    // The list is shown first, then hidden again below if the paginated total is
                    // zero. If paginate is null, the warning message keeps its previous
                    // visibility.
                    it.packages.let { _ ->
                        warningMessageNoDta.makeGone()
                        recyclerViewSearch.makeVisible()
                    }
                    it.paginate?.let {item ->
                        if (item.totalItem == 0) {
                            warningMessageNoDta.makeVisible()
                            recyclerViewSearch.makeGone()
                        }
                        if (item.totalItem > MAX_TOTAL_PACKAGE) {
                            tvWarningMessage.makeVisible()
                        } else {
                            tvWarningMessage.makeGone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles only successful responses. On each success the no-data message is hidden, even when
     * the total is zero.
     */
    private fun handleGroupResponse(resource: Resource<*>?) {
        resource?.statusResource?.let { status ->
            if (status.status == StatusResource.SUCCESS) {
                (resource.data as MrtrBrandedSearchPackageGroupResponse?)?.let { response ->
                    warningMessageNoDta.makeGone()
                    // A null packageGroups leaves the adapter showing its previous contents.
                    response.packageGroups?.let { packageGroups ->
                        recyclerViewSearch.makeVisible()
                        showMrtrPackages(packageGroups, response.message)
                    }
                    // A total of 0 hides the list even if packageGroups was non-null.
                    if (response.total == 0) {
                        recyclerViewSearch.makeGone()
                    }

                    // The response message is reused as the warning text and shown only when
                    // present. The same message is also passed to the adapter as a remark.
                    response.message?.let { tvWarningMessage.text = it ; tvWarningMessage.makeVisible() } ?: tvWarningMessage.makeGone()
                }
            }
        }
    }

    /**
     * Reads the error from statusResource.data, not resource.data, and only when the status is
     * SUCCESS.
     */
    private fun handlePostpaidError(resource: Resource<*>?) {
        resource?.statusResource?.let { statusResource ->
            if (statusResource.status == StatusResource.SUCCESS) {
                (statusResource.data as ErrorCollection?)?.let {

                    // Renders the error by handing the adapter an empty package list with a zero
                    // paginate, using the error description as the third argument.
                    showPostpaidPackages(
                        PostpaidSearchPackage(
                            ArrayList(),
                            PostpaidSearchPackagePaginate(0, 0),
                            it.desc
                        )
                    )

                }
            }
        }
    }

    private fun handleStatusChanged(status: StatusResource?) {
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    private fun cancelAndFinish() {
        // Returns the launching intent unchanged with the cancel code, so no EXTRA_PACKAGE is
        // added.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun handleSearchText(searchText: String) {
        searchPackages(searchText)
    }

    private fun isValidQuery(text: String): Boolean {
        return text.length >= MIN_SEARCH_KEYWORD
    }

    /**
     * Every query that passes the filter goes to exactly one of the two searches, chosen by the
     * same mode flag that chose the adapter.
     */
    private fun searchPackages(text: String) {

        if(isMrtrMode()){
            viewModelPackages.searchMrtrPackages(text)
        }else{
            viewModelPackages.searchPostpaidPackages(text)
        }
    }

    private fun showMrtrPackages(packages: List<PackageGroups>,remark:String?) {
        // notifyDataSetChanged redraws every row, because the adapter gives no finer-grained
        // change information.
        mrtrPackageAdapter.setPackages(packages,remark)
        mrtrPackageAdapter.notifyDataSetChanged()
    }

    private fun showPostpaidPackages(packages: PostpaidSearchPackage) {
        packageAdapter.setPackages(packages)
        packageAdapter.notifyDataSetChanged()
    }

    private fun bindViews() {
        warningMessageNoDta = findViewById(R.id.warningMessageNoDta)
        tvWarningMessage = findViewById(R.id.warningMessage)
        tvCancel = findViewById(R.id.tvCancel)
        recyclerViewSearch = findViewById(R.id.recyclerViewSearch)
        edtSearchBox = findViewById(R.id.edtSearchBox)
    }

    override fun getScreenName(): String = "ESimPostpaidSearchPackageActivity"
}
