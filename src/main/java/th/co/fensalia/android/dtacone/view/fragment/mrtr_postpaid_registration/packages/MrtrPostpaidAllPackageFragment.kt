/*
 * Shows the postpaid package catalogue as tabbed pages and passes the chosen package set on to the
 * mailing step. PostpaidPackageSetViewModel loads the tab lists, and handleTabPackages turns them
 * into PackageListFragment2 pages in cardAdapter. MrtrPostpaidPackagesViewModel holds the load
 * request, the SIM barcode response and the results of selecting, resetting and refreshing. A
 * selection made through the search activity or through updatePackages ends in packageSetResult,
 * which stores the package on the registration view model and opens the mailing fragment. The host
 * activity must be MrtrPostpaidRegistrationActivity, because several members cast to it.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.packages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.MrtrPostpaidValidateSimBarcodeResponse
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.registration.Package
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.mailing.MrtrPostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidPackagesViewModel
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.viewmodel.postpaid_registration.PostpaidPackageSetViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.CardPagerAdapter
import unnamed.Injector
import unnamed.MrtrPostpaidPackagesViewModelFactory
import unnamed.MrtrPostpaidRegistrationView
import unnamed.PackageListFragment2
import unnamed.PostpaidPackageSetViewModelFactory
import unnamed.SnackbarHelper
import unnamed.ThreadService
import unnamed.makeVisible

class MrtrPostpaidAllPackageFragment : BaseFragment(), PostpaidPackageSetViewModel.View,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var dependencyFactory: ThreadService

    @Inject
    lateinit var viewModelFactory: PostpaidPackageSetViewModelFactory
    /**
     * Created in initViewModels; it gets this fragment as its View, so it calls back into
     * hideProgress and showError.
     */
    private lateinit var packageViewModel: PostpaidPackageSetViewModel

    @Inject
    lateinit var factoryViewModelPackages: MrtrPostpaidPackagesViewModelFactory
    /**
     * Supplies the requests used by loadPackages and onRefresh, and the three result streams that
     * onViewCreated observes.
     */
    private lateinit var viewModelPackages: MrtrPostpaidPackagesViewModel

    /**
     * Created again on each onViewCreated. It is cleared before every reload and refilled by
     * handleTabPackages.
     */
    private lateinit var cardAdapter: CardPagerAdapter
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var bar_nicenumber: ConstraintLayout
    private lateinit var min_price_value1: DtacFontTextView

    companion object {
        fun newInstance() = MrtrPostpaidAllPackageFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The `as` cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val registrationActivity: MrtrPostpaidRegistrationActivity
        get() = activity as MrtrPostpaidRegistrationActivity

    private val registrationViewModel: MrtrPostpaidRegistrationViewModel
        get() = registrationActivity.viewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish here, before onViewCreated reads the @Inject factories.
        Injector.get(
            activity,
            MrtrPostpaidRegistrationView::class.java
        ).showAllPackagesFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_mrt_postpaid_registration_all_package2,
            container, false
        )

        bindViews(view)
        return view
    }


    private fun bindViews(view: View) {
        bar_nicenumber = view.findViewById(R.id.bar_nicenumber)
        min_price_value1 = view.findViewById(R.id.min_price_value1)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
    }

    /**
     * The order matters: cardAdapter and both view models must exist before the observers are
     * attached, because the observers use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCardAdapter()
        initViewModels()
        bindImageClick()

        viewModelPackages.packageSetResult.observe(
            viewLifecycleOwner,
            Observer { handlePackageSetResult(it) })

        viewModelPackages.resetPackagesResult.observe(
            viewLifecycleOwner,
            Observer { handleResetResult(it) })

        viewModelPackages.statusResource.observe(
            viewLifecycleOwner,
            Observer { handleStatusResult(it) })

        packageViewModel.viewModelTabPackage
            .observe(viewLifecycleOwner, Observer { handleTabPackages(it) })

        // If the tab LiveData already holds a list, for example when the view is rebuilt, the
        // observer above replays it and no new load is started.
        if (packageViewModel.viewModelTabPackage.value == null) {
            loadPackages()
        }

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun initCardAdapter() {
        cardAdapter = CardPagerAdapter(childFragmentManager)
    }

    /**
     * Called each time the tabs are loaded, so the ViewPager and TabLayout are rebound to the
     * refilled adapter.
     */
    private fun setupViewPager() {
        val viewPager: ViewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.setAdapter(cardAdapter)

        val tabLayout = requireView().findViewById<DtacTabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.viewPager))
    }

    private fun initViewModels() {
        packageViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(PostpaidPackageSetViewModel::class.java)
        packageViewModel.attachView(this)

        viewModelPackages = ViewModelProviders.of(
            this,
            factoryViewModelPackages
        ).get(MrtrPostpaidPackagesViewModel::class.java)
    }

    /**
     * Worked example for the span below: if minPackagePrice is "599", numberService is "599 บ."
     * with a length of 6. The span then runs from 41 to 40 + 6 + 1 = 47, so it covers exactly
     * those six characters.
     */
    private fun showBarcodeMessage(barcodeResponse: MrtrPostpaidValidateSimBarcodeResponse) {
        bar_nicenumber.makeVisible()
        val numberService = barcodeResponse.minPackagePrice + " บ."

        val message =
            "เบอร์สวยของท่าน สามารถสมัครแพ็กเกจมูลค่า $numberService ขึ้นไป "
        val spannable = SpannableString(message)
        spannable.setSpan(
            ForegroundColorSpan(Color.rgb(255, 217, 0)),
            41, // the price starts right after the 41-character prefix
            40 + numberService.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        min_price_value1.text = spannable
    }

    override fun onResume() {
        super.onResume()
        // The search icon belongs to the activity, so it is shown only while this fragment is
        // resumed and hidden again in onPause.
        registrationActivity.setSearchIconVisible(true)
    }

    override fun onPause() {
        super.onPause()
        registrationActivity.setSearchIconVisible(false)
    }

    /**
     * This is called by SwipeRefreshLayout when the user pulls down to refresh.
     */
    override fun onRefresh() {
        val resquest = viewModelPackages.simBarcodeResponse

        // A refresh is possible only after a SIM barcode response is held. The spinner is stopped
        // in hideProgress or showError, or at once when no response is held.
        if (resquest != null) {
            swipeRefreshLayout.setRefreshing(true)
            viewModelPackages.refreshPackages(resquest)
        } else {
            swipeRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Does nothing when the packages view model holds no packageSetRequest.
     */
    private fun loadPackages() {


        val resquest = viewModelPackages.packageSetRequest
        if (resquest != null) {

            // clear the current tabs before reloading
            cardAdapter.clear()
            packageViewModel.loadPackageSets(resquest)
        }
    }

    /**
     * The retry action reruns loadPackages. Stopping the spinner here matters too: otherwise a
     * failed refresh would leave it spinning.
     */
    override fun showError() {
        SnackbarHelper.makeStyledSnackbar(
            requireView().findViewById<ConstraintLayout>(R.id.constraint),
            getString(R.string.unknow_error_please_try_again),
            context
        )
            .setAction(
                "ลองใหม่อีกครั้ง"
            ) { handleRetryClick(it) }
            .show()

        swipeRefreshLayout.setRefreshing(false)
    }

    override fun hideProgress() {
        val tabLayout =
            requireView().findViewById<DtacTabLayout>(R.id.tabLayout)
        // Worked example: with 0 to 2 tabs the tabs share the full width (MODE_FIXED); with 3 or
        // more they scroll (MODE_SCROLLABLE).
        tabLayout.setTabMode(if (cardAdapter.count <= 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE)



        setupViewPager()
        swipeRefreshLayout.setRefreshing(false)
    }

    private fun bindImageClick() {
        // icSearch can be null, and then no click listener is attached.
        registrationActivity.icSearch?.setOnClickListener {
            handleSearchClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 501 is the same request code that handleSearchClick uses to start
        // MrtrPostpaidSearchPackageActivity.
        if (requestCode == 501
            && resultCode == Activity.RESULT_OK
        ) {
            if (data != null) {
                val selectedPackage =
                    data.getParcelableExtra<PostpaidSearchPackageName>(
                        "EXTRA_PACKAGE"
                    )

                // A result with no package, or with a package that has no code, is ignored.
                if (selectedPackage != null && selectedPackage.code != null) {
                    viewModelPackages.selectPackage(selectedPackage.code!!)
                }
            }
        }
    }

    /**
     * Empty descriptions are removed, and each remaining one gets the mailing-station label in
     * front of it. For example, ["A", "", "B"] becomes "<label> A\n<label> B". A null list, or any
     * other null field, is stored as "".
     */
    private fun gotoMailing(packageSet: PackageSet) {
        registrationViewModel.setPackageSet(packageSet)

        val description = packageSet.descriptions?.filter {
            it != ""
        }
            ?.joinToString(separator = "\n") {
                "${getString(R.string.mrtr_mailing_station)} $it"
            }
        registrationViewModel.setSelectedPackage(
            Package(
                packageSet.packageCode ?: "",
                packageSet.packageName ?: "",
                description ?: "",
                viewModelPackages.packageGroupCode?.switchOnReasonCode ?: ""
            )
        )
        registrationActivity.replaceFragmentWithBackStack(
            MrtrPostpaidMailingFragment.newInstance(), null
        )
    }

    /**
     * Hands the set to the packages view model. Any navigation happens later, through
     * packageSetResult.
     */
    fun updatePackages(packageSet: PackageSet) {
        viewModelPackages.updatePackageSet(packageSet)
    }

    /**
     * The content is taken with getContentIfNotHandled, so each result opens the mailing fragment
     * at most once, even when the observer replays it. The status and data that are checked come
     * from the outer Resource.
     */
    private fun handlePackageSetResult(response: Resource<PackageSet>?) {
        response?.run {
            getContentIfNotHandled()?.run {
                if (status == StatusResource.SUCCESS) {
                    response.data?.run {
                        gotoMailing(this)
                    }
                }
            }
        }
    }

    private fun handleResetResult(response: Resource<Boolean>?) {
        response?.run {
            // This takes the reset result by getContentIfNotHandled, so it acts once, and reloads
            // only when the reset reports true.
            getContentIfNotHandled()?.run {
                if (status == StatusResource.SUCCESS) {
                    response.data?.run {
                        if (this) {
                            // Setting the tabs to null makes a later onViewCreated treat them as
                            // not loaded. handleTabPackages skips the null value.
                            packageViewModel.viewModelTabPackage.setValue(null)
                            loadPackages()
                        }
                    }
                }
            }
        }
    }

    private fun handleStatusResult(status: StatusResource?) {
        handleStatus(status)
    }

    private fun handleStatus(status: StatusResource?) {
        // Any other status, including null, is ignored.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.DISMISS -> onAction()
            else -> {
            }
        }
    }

    /**
     * A null list is ignored. Otherwise the old pages are replaced in the order of the list, one
     * page per TabPackage, titled with its tabName.
     */
    private fun handleTabPackages(tabPackages: List<TabPackage>?) {
        tabPackages?.run {
            cardAdapter.clear()

            forEach {
                cardAdapter.addFragment(
                    PackageListFragment2.newInstance(it), it.tabName
                )
            }

            // This rebinds the pager and tabs and stops the refresh spinner once the pages are
            // built.
            hideProgress()
        }
    }

    /**
     * Its result comes back in onActivityResult under request code 501.
     */
    private fun handleSearchClick(view: View?) {
        startActivityForResult(
            Intent(
                requireContext(),
                MrtrPostpaidSearchPackageActivity::class.java
            ),
            501
        )
    }

    private fun handleRetryClick(view: View?) {
        loadPackages()
    }

    override fun getScreenName() = ""

    /**
     * The nice-number banner is shown only when a barcode response is held and isNiceNumber is
     * true; otherwise the banner is not touched.
     */
    override fun onStart() {
        super.onStart()
        val barcodeResponse = viewModelPackages.simBarcodeResponse
        if (barcodeResponse != null && barcodeResponse.isNiceNumber) {
            showBarcodeMessage(barcodeResponse)
        }
    }


}
