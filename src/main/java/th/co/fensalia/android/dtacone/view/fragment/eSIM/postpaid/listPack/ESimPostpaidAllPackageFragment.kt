/*
 * Shows the postpaid eSIM package sets as tabs in a view pager and sends the chosen set on to the
 * mailing screen. onAttach injects dependencies, onCreateView binds views, onViewCreated builds
 * the adapter and both view models, and onActivityCreated, which runs after it, subscribes to
 * their live data. The eSIM view model holds the raw responses, and packageViewModel turns them
 * into tab data. Each tab emission rebuilds cardAdapter, and hideProgress then attaches it to the
 * pager. A successful package-set result or a searched package code leads to proceedToMailing,
 * which submits the package and replaces this screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.listPack

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.esim_postpaid_all_package_fragment.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.postpaid_registration.PostpaidPackageSetViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.CardAdapter
import unnamed.DependencyInjector
import unnamed.ESimPostpaidPackageListFragment
import unnamed.ESimPostpaidPackagesViewModelFactory
import unnamed.InjectionComponent
import unnamed.PostpaidPackageSetViewModelFactory
import unnamed.SnackbarFactory
import unnamed.ThreadService
import unnamed.makeVisible

class ESimPostpaidAllPackageFragment : BaseFragment(), PostpaidPackageSetViewModel.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Nothing in this class assigns this field or the public factory fields, so they must be set
     * before onViewCreated reads the factories.
     */
    lateinit var threadService: ThreadService

    /* Inject View Model Factory */
    lateinit var viewModelFactory: PostpaidPackageSetViewModelFactory
    /**
     * Owns the tab data in viewModelTabPackage; a null value there means the tabs have not been
     * built yet.
     */
    private lateinit var packageViewModel: PostpaidPackageSetViewModel
    private lateinit var barNiceNumberLayout: ConstraintLayout
    private lateinit var minPriceValueView: DtacFontTextView

    lateinit var eSimPostpaidPackagesViewModelFactory: ESimPostpaidPackagesViewModelFactory
    /**
     * Holds the validate, package-set and group-code responses that this screen reads and submits.
     */
    private lateinit var eSimPostpaidPackagesViewModel: ESimPostpaidPackagesViewModel

    private lateinit var cardAdapter: CardAdapter
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Casting on each access throws ClassCastException if the host is not an ESimActivity.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any view code, so the injected factories are ready by onViewCreated.
        DependencyInjector.get(activity, InjectionComponent::class.java).showPostpaidAllPackage(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.esim_postpaid_all_package_fragment, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCardAdapter()
        initViewModels()
        initSearchButton()

        // When the view is recreated and tabs are already cached, the reload is skipped and the
        // tab observer shows the cached tabs instead.
        if (packageViewModel.viewModelTabPackage.value == null) {
            loadPackages()
        }

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun initCardAdapter() {
        cardAdapter = CardAdapter(childFragmentManager)
    }

    private fun initViewModels() {
        // Init package set view model
        packageViewModel = ViewModelProvider(
            this,
            viewModelFactory).get(PostpaidPackageSetViewModel::class.java
        )
        // Registers this fragment for the showError and hideProgress callbacks.
        packageViewModel.attachView(this)

        eSimPostpaidPackagesViewModel = ViewModelProvider(
            this,
            eSimPostpaidPackagesViewModelFactory).get(ESimPostpaidPackagesViewModel::class.java
        )
    }

    private fun initSearchButton() {
        // The search icon belongs to the host activity; onResume and onPause show and hide it
        // along with this screen.
        eSimActivity.icSearch.setOnClickListener {
            startActivityForResult(Intent(requireContext(), ESimPostpaidSearchPackageActivity::class.java), REQ_CODE_FOR_SEARCH_PACKAGE_NAME)
        }
    }

    /**
     * Does nothing when no package-set response is stored yet, so retry and validation calls are
     * no-ops until one arrives.
     */
    private fun loadPackages() {
        (eSimPostpaidPackagesViewModel.packageSetResponse)?.let { postpaidPackageSets ->
            cardAdapter.clear()
            packageViewModel.loadPackageSets(postpaidPackageSets)
        }
    }

    /**
     * This is called again after every tab rebuild, so the pager picks up the refreshed adapter
     * and the tab titles.
     */
    fun setupViewPager() {
        viewPager.adapter = cardAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val validateResponse = (eSimPostpaidPackagesViewModel.validateResponse)

        validateResponse?.let {
            // The check is written against true, so a null isNiceNumber counts the same as false.
            if (it.isNiceNumber == true) {
                showNiceNumberMessage(it)
            }
        }

        eSimPostpaidPackagesViewModel.packageSetLiveData.observe(viewLifecycleOwner, {
            (it?.packageSetResource)?.let { resource ->
                when(resource.status) {
                    // A loaded response carrying a package set submits that set and moves straight on
                    // to the mailing screen.
                    StatusResource.SUCCESS -> it.data?.packageSet?.let { packageSet -> proceedToMailing(packageSet) }
                    else -> {}
                }
            }
        })

        // A successful validation that returns true drops the cached tabs and rebuilds them from
        // the current package-set response.
        eSimPostpaidPackagesViewModel.validationLiveData.observe(viewLifecycleOwner, {
            (it?.validationResource)?.let { resource ->
                when(resource.status) {
                    StatusResource.SUCCESS -> it.data?.let { data ->
                        if (data) {
                            // Clearing the value also means that a later view recreation will
                            // reload the packages rather than reuse stale tabs.
                            packageViewModel.viewModelTabPackage.value = null
                            loadPackages()
                        }
                    }
                    else -> {}
                }
            }
        })

        eSimPostpaidPackagesViewModel.statusLiveData.observe(this.viewLifecycleOwner, {
            handleStatus(it)
        })

        // Null emissions, such as the one set above, are ignored. Each non-null list fully
        // replaces the adapter's fragments, one page per tab in list order.
        packageViewModel.viewModelTabPackage.observe(this, androidx.lifecycle.Observer { data ->
            data?.let { tabPackages ->
                cardAdapter.clear()
                tabPackages.forEach { t ->
                    cardAdapter.addFragment(ESimPostpaidPackageListFragment.newInstance(t), t.tabName)
                }
                // Here hideProgress runs after every rebuild, which resets the tab mode,
                // reattaches the pager and stops the refresh spinner.
                hideProgress()
            }
        })
    }

    private fun showNiceNumberMessage(validationResponse: MrtrPostpaidValidateSimBarcodeResponse) {
        makeVisible(barNiceNumberLayout)
        // The text places the price inside a fixed sentence, and the span colours a fixed range
        // from that text.
        minPriceValueView.text = SpannableString(
            "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า ${validationResponse.price} บ. ขึ้นไป "
        ).apply {
            val spanned = "${validationResponse.price} บ."
            // The end index grows with the price text. For price 599 the spanned text is 6
            // characters, so the end is 40 + 6 + 1 = 47 and characters 41 to 46 are coloured.
            setSpan(ForegroundColorSpan(Color.rgb(255, 217, 0)), 41, 40 + spanned.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun handleStatus(statusResource: StatusResource?) {
        when(statusResource) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {}
        }
    }

    /**
     * Runs from onCreateView, before onViewCreated uses swipeRefreshLayout, so the lateinit fields
     * are set before first use.
     */
    private fun bindViews(view: View) {
        barNiceNumberLayout = view.findViewById(R.id.bar_nicenumber)
        minPriceValueView = view.findViewById(R.id.min_price_value1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    override fun onRefresh() {
        // With no validate response, a pull does not start a reload.
        eSimPostpaidPackagesViewModel.validateResponse?.let {
            swipeRefreshLayout.isRefreshing = true
            eSimPostpaidPackagesViewModel.loadPackagesFor(it)
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            REQ_CODE_FOR_SEARCH_PACKAGE_NAME -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        // Only a RESULT_OK result that carries a package with a non-null code
                        // reaches the view model. A cancel or a missing extra is ignored.
                        it.getParcelableExtra<PostpaidSearchPackageName>("EXTRA_PACKAGE")?.code?.let { code ->
                            eSimPostpaidPackagesViewModel.selectSearchedPackage(code)
                        }
                    }
                }
            }
        }
    }

    fun proceedToMailing(pack: PackageSet) {
        eSimPostpaidPackagesViewModel.setPackageSet(pack)

        // Blank names are dropped and each kept name gets the prefix on its own line. For example,
        // ["A", "", "B"] gives "<prefix> A\n<prefix> B", and a null list gives an empty remark.
        val remarks = pack.packageNames?.filter { it != "" }?.joinToString("\n")
        { "${getString(R.string.esim_postpaid_package_remark_prefix)} $it" }

        val groupCode = pack.packageCode ?: ""
        val group =
            pack.packageName ?: ""
        val remark = remarks ?: ""
        // This is left empty when no group-code response has been stored.
        val switchReason = (eSimPostpaidPackagesViewModel.packageGroupCodeResponse)?.switchOnReasonCode ?: ""
        eSimPostpaidPackagesViewModel.submitPackage(Package(groupCode, group, remark, switchReason))
        // The package is submitted before the navigation, and the back stack entry lets the user
        // return to this list.
        eSimActivity.replaceFragmentWithBackStack(ESimPostpaidMailingFragment.create(), null)
    }

    fun savePackageSet(pack: PackageSet) {
        eSimPostpaidPackagesViewModel.savePackageSet(pack)
    }

    override fun showError() {
        SnackbarFactory.makeStyledSnackbar(
            constraint,
            getString(R.string.unknow_error_please_try_again),
            requireContext()
        )
            .setAction("ลองใหม่อีกครั้ง") {
                // The retry goes through loadPackages, so it reloads from the stored response and
                // does not fetch again.
                loadPackages()
            }
            .show()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun hideProgress() {
        // With 2 tabs or fewer the tabs share the width in fixed mode. With 3 or more they scroll.
        tabLayout.tabMode = if (cardAdapter.count <= 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        setupViewPager()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // This pairs with onPause, so the activity's search icon is visible only while this
        // fragment is resumed.
        eSimActivity.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        eSimActivity.setSearchIconVisible(false)
    }

    override fun getScreenName() = ESimPostpaidAllPackageFragment::class.java.name

    companion object Factory {
        /**
         * This request code is matched in onActivityResult to recognise the search screen's
         * result.
         */
        const val REQ_CODE_FOR_SEARCH_PACKAGE_NAME = 0x1F5

        fun create() = ESimPostpaidAllPackageFragment().apply {
            // An empty arguments bundle is attached so that arguments is non-null.
            arguments = Bundle()
        }
    }
}
