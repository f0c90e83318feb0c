/*
 * Shows postpaid package sets as tabbed pages in a ViewPager and carries a chosen package through
 * to the mailing screen. Package set results come from the activity-scoped MrtrPre2PostViewModel
 * and are handed to the fragment-scoped PostpaidPackageSetViewModel, whose tab list rebuilds the
 * card adapter and pager. A package chosen here or returned by the search activity has its group
 * code validated. A successful validation requests the package detail, and a successful detail
 * result replaces this fragment with MrtrPre2PostMailingFragment. Each Resource result switches
 * the loading indicator through showLoading and hideLoading.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.viewmodel.postpaid_registration.PostpaidPackageSetViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

class MrtrPostpaidPackageFragment : BaseFragment(),
    PostpaidPackageSetViewModel.View,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var threadService: ThreadService
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    /**
     * Obtained with the host activity as scope, so other fragments of the same activity get this
     * same instance and its LiveData.
     */
    private lateinit var viewModel: MrtrPre2PostViewModel
    @Inject
    lateinit var postpaidPackageSetFactory: PostpaidPackageSetViewModelFactory
    /**
     * Obtained with this fragment as scope; its viewModelTabPackage list is what fills the pager.
     */
    private lateinit var packageViewModel: PostpaidPackageSetViewModel
    private lateinit var cardAdapter: CardPagerAdapter
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * The cast throws if the fragment is detached or is hosted by any activity other than
     * MrtrPre2PostActivity.
     */
    private val mrtrActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_package, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardAdapter()
        setupSearchClick()

        // Fetching happens only while the tab list is empty, so a recreated view reuses the tabs
        // already held by packageViewModel.
        if (packageViewModel.viewModelTabPackage.value == null) {
            loadPackages()
        }
        hideLoading()
    }

    private fun initCardAdapter() {
        cardAdapter = CardPagerAdapter(childFragmentManager)
    }

    /**
     * The search icon belongs to the activity, and onResume and onPause switch its visibility so
     * that it only shows while this fragment is resumed.
     */
    private fun setupSearchClick() {
        mrtrActivity.icSearch.setOnClickListener { onSearchPackageClicked(it) }
    }

    private fun onSearchPackageClicked(view: View) {
        val intent = Intent(requireActivity(), MrtrPre2PostSearchPackageActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun showError() {
        val layout = requireView().findViewById<ConstraintLayout>(ViewIds.constraint)
        val msg = getString(R.string.unknow_error_please_try_again)
        // Retry runs loadPackages again, and the refresh spinner is stopped whether or not the
        // user retries.
        SnackbarHelper.makeStyledSnackbar(layout, msg, requireContext()).setAction("ลองใหม่อีกครั้ง") {
            onRetryClicked(it)
        }.show()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
    }

    private fun onRetryClicked(view: View) {
        loadPackages()
    }

    private fun loadPackages() {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.getAllPackageGroupPre2PostRetailerResponse.observe(viewLifecycleOwner, Observer {
            handlePackageSetResult(it)
        })
    }

    private fun setupViewPager() {
        val viewPager = requireView().findViewById<ViewPager>(ViewIds.viewPager)
        viewPager.adapter = cardAdapter
        // setupWithViewPager rebuilds the tabs from the adapter's pages; hideProgress calls this
        // after every change to the adapter.
        requireView().findViewById<DtacTabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById(ViewIds.viewPager))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only results from the search activity started with REQUEST_CODE that finish with
        // RESULT_OK are used.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A missing intent, extra or code leaves everything unchanged; otherwise the
            // validation result arrives through validatePackageGroupCodeResponse, which is
            // observed in onStart.
            intent?.getParcelableExtra<PostpaidSearchPackageName>("EXTRA_PACKAGE")?.let { packageName ->
                if (packageName?.code != null) {
                    viewModel.validatePackageGroupCode(packageName.code)
                }
            }
        }
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here because onCreate, which comes after onAttach, reads
        // viewModelFactory and postpaidPackageSetFactory.
        val component = Injector.getComponent(activity, MrtrPre2PostComponent::class.java)
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MrtrPre2PostViewModel::class.java)

        packageViewModel = ViewModelProviders.of(this, postpaidPackageSetFactory)
            .get(PostpaidPackageSetViewModel::class.java)
        // Registers this fragment as the PostpaidPackageSetViewModel.View that it implements, so
        // the view model can call back into it.
        packageViewModel.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so viewLifecycleOwner is already available here.
        viewModel.getPackageDetailRetailerResponse.observe(viewLifecycleOwner, Observer {
            handleMailingResult(it)
        })
        viewModel.validatePackageGroupCodeResponse.observe(viewLifecycleOwner, Observer {
            handleValidateGroupResult(it)
        })
        // Unlike the other observers, this one uses the fragment itself as its owner rather than
        // the view lifecycle.
        packageViewModel.viewModelTabPackage.observe(this, Observer {
            handlePackageList(it)
        })
    }

    private fun handleValidateGroupResult(it: Resource<*>?) {
        it?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    val pkg = (it.data as ValidatePackageGroupCodeResponse?)
                    pkg?.let {
                        // The detail request uses the code from the validation response, not the
                        // code that was submitted; if the response data is null, no request is
                        // made.
                        viewModel.getPackageDetailRetailer(it.code)
                    }
                }
                StatusResource.ERROR -> {
                    hideLoading()
                }

                StatusResource.LOADING -> {
                    showLoading()
                }
                else -> {}
            }

        }
    }

    private fun openMailingScreen() {
        mrtrActivity.replaceFragment(MrtrPre2PostMailingFragment.newInstance(), MrtrPre2PostMailingFragment::class.simpleName)
    }

    override fun onResume() {
        super.onResume()
        mrtrActivity.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        mrtrActivity.setSearchIconVisible(false)
    }

    /**
     * A null list, which handlePackageSetResult sets before it reloads, leaves the adapter
     * unchanged; otherwise each TabPackage becomes one PackageListFragment page titled with its
     * tabName.
     */
    private fun handlePackageList(it: List<TabPackage>?) {
        it?.let {
            cardAdapter.clear()
            it.forEach { cardAdapter.addFragment(PackageListFragment.newInstance(it), it.tabName) }

            hideProgress()
            hideLoading()
        }
    }

    private fun handleMailingResult(it: Resource<*>?) {
        it?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    openMailingScreen()
                }
                StatusResource.ERROR -> {
                    hideLoading()
                }

                StatusResource.LOADING -> {
                    showLoading()
                }
                else -> {}
            }

        }
    }


    private fun handlePackageSetResult(it: Resource<*>?) {
        it?.getContentIfNotHandled()?.let {
            when (it.status) {
                StatusResource.SUCCESS -> {
                    hideLoading()
                    cardAdapter.clear()
                    // Resetting to null before loadPackageSets means the next non-null value is
                    // the new set; null response data leaves the pager empty.
                    packageViewModel.viewModelTabPackage.value = null
                    (it.data as PostpaidPackageSetResponse?)?.let { response -> packageViewModel.loadPackageSets(response) }
                }
                StatusResource.ERROR -> {
                    hideLoading()
                }

                // The loading indicator is left as it is; any status other than these three hides
                // it.
                StatusResource.LOADING -> {
                    // Do nothing
                }
                else -> {
                    hideLoading()
                }
            }

        }
    }

    fun selectPackage(packages: PackageSet) {
        // A null packageGroupCode is sent as an empty string, whereas the search path skips null
        // codes entirely.
        viewModel.validatePackageGroupCode(packages.packageGroupCode.orEmpty())
    }

    override fun hideProgress() {
        val tabLayout = requireView().findViewById<DtacTabLayout>(ViewIds.tabLayout)

        // For example, two tabs give MODE_FIXED and three give MODE_SCROLLABLE.
        tabLayout.tabMode = if (cardAdapter.count <= 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

        setupViewPager()
        swipeRefreshLayout.isRefreshing = false
    }

    fun onDialogDismissed() {}

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Matches the search activity's result in onActivityResult.
         */
        private const val REQUEST_CODE = 501
    }

}
