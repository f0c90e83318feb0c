/*
 * Lets the user search for a Pre2Post package and returns the chosen item to the caller with
 * RESULT_OK under "EXTRA_PACKAGE", or RESULT_CANCELED on cancel. viewModel.isBrandedByRef()
 * decides once in onCreate whether the list shows branded package groups through
 * PackageGroupAdapter2 or retailer packages through PostpaidPackageAdapter. Typed text is
 * debounced, filtered and passed to viewModel.searchPackageGroup, and results come back through
 * two LiveData observed in onStart. Static handlers in the companion turn each result into adapter
 * updates and show or hide the list, the no-data text and the warning. onCreate must inject and
 * create the view model before it checks the branded mode.
 */
package th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.GetAllPackageGroupBrandedPre2PostByRefResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.ActivityModule
import unnamed.BaseActivity
import unnamed.BottomSpacingDecoration
import unnamed.ComponentProvider
import unnamed.EditTextHelper
import unnamed.Injector
import unnamed.MrtrPre2PostSearchPackageCallbacks
import unnamed.PackageGroupAdapter2
import unnamed.PostpaidPackageAdapter
import unnamed.PrePostViewModelFactory
import unnamed.TypefaceCache
import unnamed.ValueCallback2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.makeGone
import unnamed.makeVisible
import com.jakewharton.rxbinding2.widget.RxTextView

class MrtrPre2PostSearchPackageActivity : BaseActivity(),
    ComponentProvider<MrtrPre2PostSearchPackageCallbacks> {

    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    lateinit var viewModel: MrtrPre2PostViewModel

    override fun getScreenName(): String = "MrtrPostpaidSearchPackageActivity"

    // Never stored: a new component is built from the application component on each access
    private var applicationComponent: MrtrPre2PostSearchPackageCallbacks? = null
        get() {
            return field ?: Injector
                .getApplicationComponent(application)
                .plusMrtrPre2PostSearchPackage(ActivityModule(this))
        }

    override fun getComponent() = applicationComponent!!

    @Inject
    lateinit var packageAdapter: PostpaidPackageAdapter
    @Inject
    lateinit var mrtrPackageAdapter: PackageGroupAdapter2

    lateinit var warningMessageNoDta: DtacFontTextView
    lateinit var warningMessage: DtacFontTextView
    lateinit var tvCancel: DtacFontTextView
    lateinit var recyclerViewSearch: RecyclerView
    lateinit var edtSearchBox: EditText

    /**
     * Holds the search-box subscription, which is cleared in onDestroy so it stops calling into a
     * destroyed activity.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postpaid_search_package)
        // Injection fills the factory and both adapters, so it must come before initViewModel and
        // the list setup.
        component.inject(this)
        initViews()
        initViewModel()
        setupSearchBox()
        // Branded mode chooses the package-group adapter; otherwise the retailer package adapter
        // is used. Only one of them is ever attached to the list.
        when {
            hasBrandedPackages() -> setupPackageGroupList()
            else -> setupPostpaidPackageList()
        }
        setupCancelListener()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs again each time the screen returns to the foreground, so old observers are
        // removed first to keep one observer per LiveData.
        viewModel.searchPackageGroupBranded.removeObservers(this)
        viewModel.searchPackageGroupRetailer.removeObservers(this)
        // Both sources are observed in either mode; each handler uses a safe cast, so data of the
        // other response type is ignored.
        viewModel.searchPackageGroupBranded.observe(this) {
            onPackageGroupsResourceChanged(this, it)
        }

        viewModel.searchPackageGroupRetailer.observe(this) {
            onPackageResourceChanged(this, it)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun hasBrandedPackages() =
            viewModel.isBrandedByRef()

    fun initViews() {
        warningMessageNoDta = findViewById(R.id.warningMessageNoDta)
        warningMessage = findViewById(R.id.warningMessage)
        tvCancel = findViewById(R.id.tvCancel)
        recyclerViewSearch = findViewById(R.id.recyclerViewSearch)
        edtSearchBox = findViewById(R.id.edtSearchBox)
    }

    fun initViewModel() {
        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(MrtrPre2PostViewModel::class.java)
    }

    fun setupPackageGroupList() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerViewSearch.apply {
            // Each setup is called once from onCreate, so only one spacing decoration is added.
            addItemDecoration(BottomSpacingDecoration())
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = mrtrPackageAdapter
        }

        // The tapped item, which may be null, is put into the result as it is, and the activity
        // closes at once.
        mrtrPackageAdapter.setListener(object : ValueCallback2<PackageGroups> {
            override fun onValue(item: PackageGroups?) {
                //pass result back
                val i = Intent()
                i.putExtra("EXTRA_PACKAGE", item)
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        })
    }

    fun setupPostpaidPackageList() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerViewSearch.apply {
            addItemDecoration(BottomSpacingDecoration())
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = packageAdapter
        }

        packageAdapter.setListener(object : ValueCallback2<PostpaidSearchPackageName> {
            override fun onValue(item: PostpaidSearchPackageName?) {
                //pass result back
                val i = Intent()
                i.putExtra("EXTRA_PACKAGE", item)
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        })
    }

    fun setupSearchBox() {
        EditTextHelper.setClearDrawable(edtSearchBox, R.drawable.ic_clear)
        EditTextHelper.setOnClearListener(edtSearchBox) {
            it.text.clear()
        }

        edtSearchBox.typeface = TypefaceCache.getTypeface(this)
        edtSearchBox.clearFocus()
        // Waits 500 ms after the last keystroke and passes only text of 3 or more characters; e.g.
        // typing "ab" sends nothing, and "abc" followed by a pause sends "abc". Clearing the box
        // yields "", which is filtered out, so the last results stay on screen. debounce emits on
        // a background scheduler, so observeOn moves delivery to the main thread before the view
        // model is called.
        disposables.add(RxTextView.textChanges(edtSearchBox)
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { text -> text.toString() }
            .filter { text -> text.length >= 3 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query ->
                // handle query
                onSearchTextDebounced(this@MrtrPre2PostSearchPackageActivity, query)
            }, { error ->
                onSearchError(error)
            }))
    }

    fun setupCancelListener() {
        tvCancel.setOnClickListener {
            onCancelClick(this@MrtrPre2PostSearchPackageActivity, it)
        }
    }

    fun cancelAndFinish() {
        // The launching intent is passed back unchanged as the result data.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    fun searchPackages(query: String) {
        viewModel.searchPackageGroup(query)
    }

    fun showPackages(packages: PostpaidSearchPackage) {
        // A full refresh, because the adapter receives the whole new result set.
        packageAdapter.setPackages(packages)
        packageAdapter.notifyDataSetChanged()
    }

    fun showPackageGroups(packages: List<PackageGroups>, message: String) {
        mrtrPackageAdapter.setPackages(packages, message)
        mrtrPackageAdapter.notifyDataSetChanged()
    }

    /**
     * Static handlers get the activity as an argument instead of capturing it in the lambdas.
     */
    companion object {
        private fun onCancelClick(activity: MrtrPre2PostSearchPackageActivity, view: View) {
            activity.cancelAndFinish()
        }

        private fun onSearchTextDebounced(
            activity: MrtrPre2PostSearchPackageActivity,
            query: String
        ) {
            activity.searchPackages(query)
        }

        private fun onSearchError(error: Throwable) {
            // search errors are ignored
        }

        private fun onPackageResourceChanged(
            activity: MrtrPre2PostSearchPackageActivity,
            res: Resource<*>?
        ) {
            // A null resource gives a null status and falls through to the empty branch.
            when(res?.status) {
                StatusResource.LOADING -> {
                    activity.onDismiss()
                }

                StatusResource.SUCCESS -> {
                    activity.onAction()
                    (res?.data as? PostpaidSearchPackage)?.apply {
                        activity.showPackages(this)

                        // The list is shown first; the paginate block below may hide it again.
                        // When paginate is null, the list stays visible and the warning is left
                        // untouched.
                        this.packages
                        makeGone(activity.warningMessageNoDta)
                        makeVisible(activity.recyclerViewSearch)

                        paginate?.apply {
                            when {
                                // A total of 0 swaps the list for the no-data text. Above 50 the
                                // warning is shown with its layout text, since it is not set here:
                                // 51 shows it and 50 hides it.
                                this.totalItem == 0 -> {
                                    makeVisible(activity.warningMessageNoDta)
                                    makeGone(activity.warningMessage)
                                    makeGone(activity.recyclerViewSearch)
                                }

                                this.totalItem > 50 -> {
                                    makeVisible(activity.warningMessage)
                                }

                                else -> {
                                    makeGone(activity.warningMessage)
                                }
                            }
                        }
                    }
                }

                // On error the list keeps its previous contents and visibility.
                StatusResource.ERROR -> {
                    activity.onAction()
                }

                else -> {}
            }
        }

        private fun onPackageGroupsResourceChanged(
            activity: MrtrPre2PostSearchPackageActivity,
            res: Resource<*>?
        ) {
            when(res?.status) {
                StatusResource.LOADING -> {
                    activity.onDismiss()
                }

                StatusResource.SUCCESS -> {
                    activity.onAction()
                    (res?.data as? GetAllPackageGroupBrandedPre2PostByRefResponse)?.apply {
                        // A null group list is sent to the adapter as an empty list, together with
                        // the message.
                        val packages = packageGroups

                        makeGone(activity.warningMessageNoDta)
                        makeVisible(activity.recyclerViewSearch)

                        //show packages
                        activity.showPackageGroups(packages ?: emptyList(), message)

                        // The decision uses the response's totalItem, not the size of the list. A
                        // non-empty message becomes the warning text; an empty one hides the
                        // warning.
                        if(totalItem == 0) {
                            makeVisible(activity.warningMessageNoDta)
                            makeGone(activity.warningMessage)
                            makeGone(activity.recyclerViewSearch)
                        } else {
                            if(message.length > 0) {
                                activity.warningMessage.text = message
                                makeVisible(activity.warningMessage)
                            } else {
                                makeGone(activity.warningMessage)
                            }
                        }
                    }
                }

                // As with retailer packages, an error leaves the previous groups and visibility
                // unchanged.
                StatusResource.ERROR -> {
                    activity.onAction()
                }

                else -> {}
            }
        }
    }
}
