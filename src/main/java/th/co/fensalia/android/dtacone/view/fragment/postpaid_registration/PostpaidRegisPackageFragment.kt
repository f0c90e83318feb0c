/*
 * Shows the postpaid packages for a scanned SIM as tabs in a ViewPager and passes the chosen
 * package, with the customer data from its arguments, on to the mailing address step. The package
 * list arrives through the PostpaidPackagePresenter view callbacks: each showTabs call adds one
 * PostpaidPackageListFragment page to the adapter, and hideProgress then picks the tab mode and
 * binds the adapter to the pager. All tabs must therefore be added before hideProgress runs. A
 * package picked in the search screen comes back through onActivityResult and is looked up by
 * PostpaidPackageDetailPresenter. showPackageDetail, one of that presenter's view callbacks, opens
 * the next step, and pull to refresh clears the adapter and loads again.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.recommend.interest.response.Pre2PostUsageResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.RecommendPackageResponse
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.mailing_address.CommonMailingAddressFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.CardPagerAdapter
import unnamed.Injector
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidPackageDetailPresenter
import unnamed.PostpaidPackagePresenter
import unnamed.startRefreshing
import unnamed.stopRefreshing

class PostpaidRegisPackageFragment : BaseFragment(), PostpaidPackagePresenter.PostpaidPackageView, PostpaidPackageDetailPresenter.View {

    companion object {
        //region constructor
        private const val EXTRA_SIM_CARD = "EXTRA_SIM_CARD"
        private const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        private const val EXTRA_ID_DOC_TYPE = "EXTRA_ID_DOC_TYPE"
        private const val EXTRA_FORM_POSTPAID = "EXTRA_FORM_POSTPAID"
        private const val EXTRA_COMPARE_FACE_RECOGNITION = "EXTRA_COMPARE_FACE_RECOGNITION"

        // Request code of the package search screen
        private const val REQUEST_SEARCH_PACKAGE = 12

        /**
         * Every value travels in the arguments Bundle, and the getters below read it back on each
         * access. Only idDocumentType is required; a null for any other value is stored as is, so
         * its getter returns null.
         */
        fun newInstance(
            simComposeByPass: SimComposeByPass,
            formCollection: FormCollection? = null,
            idCardInformation: IdCardInformationCollection? = null,
            idDocumentType: String,
            faceCompareResponse: FaceCompareResponse? = null
        ): PostpaidRegisPackageFragment = PostpaidRegisPackageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_SIM_CARD, simComposeByPass)
                putParcelable(EXTRA_ID_CARD, idCardInformation)
                putParcelable(EXTRA_FORM_POSTPAID, formCollection)
                putString(EXTRA_ID_DOC_TYPE, idDocumentType)
                putParcelable(EXTRA_COMPARE_FACE_RECOGNITION, faceCompareResponse)
            }
        }
        //endregion
    }

    //region view
    @BindView(R.id.swipeRefresh)
    lateinit var swipeRefresh: SwipeRefreshLayout

    @BindView(R.id.tabLayout)
    lateinit var tabLayout: DtacTabLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    //endregion

    //region extra
    val faceCompareResponse: FaceCompareResponse? get() = requireArguments().getParcelable<FaceCompareResponse>(EXTRA_COMPARE_FACE_RECOGNITION)
    val idCardInformation: IdCardInformationCollection? get() = requireArguments().getParcelable<IdCardInformationCollection>(EXTRA_ID_CARD)
    val formCollection: FormCollection? get() = requireArguments().getParcelable<FormCollection>(EXTRA_FORM_POSTPAID)
    /**
     * The non-null assertion holds for fragments built by newInstance, because idDocumentType
     * there is a non-null String.
     */
    val idDocType: String get() = requireArguments().getString(EXTRA_ID_DOC_TYPE)!!
    val simCard: SimComposeByPass? get() = requireArguments().getParcelable<SimComposeByPass>(EXTRA_SIM_CARD)
    //endregion

    //region other
    val registrationActivity: PostpaidRegistrationActivity get() = activity as PostpaidRegistrationActivity
    //endregion

    //region presenter
    @Inject
    lateinit var presenter: PostpaidPackagePresenter

    @Inject
    lateinit var presenterPackageDetail: PostpaidPackageDetailPresenter
    //endregion

    private lateinit var cardAdapter: CardPagerAdapter

    @OnClick(R.id.fabSearch)
    fun onClickFABSearch() {
        // registrationActivity is a plain cast of the host, so this screen must live in
        // PostpaidRegistrationActivity. Any other host throws ClassCastException here and in the
        // navigation methods.
        val intent = Intent(registrationActivity, PostpaidSearchPackageActivity::class.java)
        startActivityForResult(intent, REQUEST_SEARCH_PACKAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with other request codes, cancelled searches and results with no Intent are all
        // ignored.
        if (requestCode == REQUEST_SEARCH_PACKAGE && resultCode == Activity.RESULT_OK) {
            data?.let { intentData ->
                val packageCode = intentData.getParcelableExtra<PostpaidSearchPackageName>("EXTRA_PACKAGE")!!
                // The returned PostpaidSearchPackageName must carry a non-null code. A missing
                // extra or a missing code throws NullPointerException before any request is made.
                presenterPackageDetail.getPackageDetail(packageCode.code!!, "simType", 0, false, false)
            }
        }
    }

    override fun hideLoading() {
        swipeRefresh.stopRefreshing()
    }

    override fun showLoading() {
        swipeRefresh.startRefreshing()
    }

    //region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before the presenters are attached and before onCreateView uses
        // them, since both are lateinit.
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java).injectPackageFragment(this)

        presenter.attachView(this)
        presenterPackageDetail.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_postpaid_package, container, false)
        ButterKnife.bind(this, view)

        initCardAdapter()
        // The phone number is null when the SIM argument or its scan response is missing, and it
        // is passed on unchanged.
        presenter.loadPackages(presenter.requestPackages(simCard?.scanSimResponse?.phoneNumber, false))
        swipeRefresh.setOnRefreshListener { reloadPackages() }

        return view
    }

    override fun onDestroy() {
        presenter.clear()
        super.onDestroy()
    }
    //endregion

    //region func
    fun reloadPackages() {
        // Clearing first stops a reload from appending the new showTabs pages after the old ones.
        cardAdapter.clear()
        presenter.loadPackages(presenter.requestPackages(simCard?.scanSimResponse?.phoneNumber, false))
    }

    override fun showPackageDetail(packageSet: PackageSet) {
        // This takes the same arguments as openMailingAddress: the package found through search,
        // plus the data this fragment was created with.
        registrationActivity.addFragment(CommonMailingAddressFragment.newInstance(
            idCardInformation,
            formCollection,
            simCard?.scanSimResponse,
            packageSet,
            idDocType,
            simCard?.faceRecognitionByPass,
            faceCompareResponse
        ), null)
    }
    //endregion

    override fun getScreenName(): String {
        return "Postpaid Regis : Packages"
    }

    /**
     * Recommended package sets are not shown on this screen.
     */
    override fun showPackageSet(recommendPackageResponse: RecommendPackageResponse?, usageResponse: Pre2PostUsageResponse?) {

    }

    fun openMailingAddress(packages: PackageSet) {
        registrationActivity.addFragment(CommonMailingAddressFragment.newInstance(
            idCardInformation,
            formCollection,
            simCard?.scanSimResponse,
            packages,
            idDocType,
            simCard?.faceRecognitionByPass,
            faceCompareResponse
        ), null)
    }

    override fun showProgress() {}

    override fun hideProgress() {
        // With 0, 1 or 2 pages the tabs are fixed and share the width. From 3 pages on they
        // scroll, so 3 tabs give MODE_SCROLLABLE.
        tabLayout.tabMode = if (cardAdapter.count <= 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        setupViewPager()
    }

    override fun showMessage(message: String) {}

    // This screen loads no interest packages (only loadPackages), so the presenter never calls this.
    override fun showInterestPackages() {}

    override fun showTabs(tab: TabPackage) {
        cardAdapter.addFragment(PostpaidPackageListFragment.newInstance(tab), tab.tabName)
    }

    fun initCardAdapter() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        cardAdapter = CardPagerAdapter(childFragmentManager)
    }

    fun setupViewPager() {
        viewPager.setAdapter(cardAdapter)
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after the
        // adapter is set.
        tabLayout.setupWithViewPager(viewPager)
    }
}
