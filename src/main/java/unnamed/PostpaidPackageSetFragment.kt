/*
 * Shows the package choices of a postpaid registration step as tabs and hands the chosen package
 * to the mailing step. onAttach injects the presenters and view model factory, then onViewCreated
 * builds the pager adapter, binds the view model and observes its tab list, loading packages only
 * when none are held yet. Each tab package becomes a child list page, and once they are added
 * hideProgress sizes the tabs and binds the pager. selectPackageSet or a search result asks the
 * detail presenter; showPackageDetail then stores the package, tracks it and replaces this screen
 * with the mailing fragment, passing on the arguments newInstance wrote.
 */
package unnamed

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
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidComposeScanSimPackageData
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid.PostpaidPackageListFragment
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing.PostpaidMailingFragment
import th.co.fensalia.android.dtacone.viewmodel.postpaid_registration.PostpaidPackageSetViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.R
import androidx.lifecycle.ViewModelProviders

class PostpaidPackageSetFragment :
    BaseFragment(),
    PostpaidPackageDetailPresenter.View,
    MixpanelPostpaidPresenter.View,
    PostpaidPackageSetViewModel
        .View {

    @Inject
    lateinit var presenterPackageDetail: PostpaidPackageDetailPresenter
    private lateinit var analyticsTracker: ThreadService

    @Inject
    lateinit var mixPanelPresenter: MixpanelPostpaidPresenter

    @Inject
    lateinit var viewModelFactory: PostpaidPackageSetViewModelFactory

    // Obtained through ViewModelProviders, so it outlives view recreation; whether its
    // viewModelTabPackage already holds a value decides if onViewCreated loads again.
    private lateinit var packageViewModel: PostpaidPackageSetViewModel
    // Holds one child page per tab; it is recreated in each onViewCreated and cleared before every
    // reload.
    private lateinit var cardAdapter: CardPagerAdapter
    // Set by selectPackageSet and showPackageDetail; openMailingFragment dereferences it with !!.
    private var packageSet: PackageSet? = null

    // These arguments are read from requireArguments() on every access. Their keys must match those written in
    // newInstance. Getters ending in !! throw when their key is absent; the face and ID card
    // entries may be null.
    private val faceCompareResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable("EXTRA_FACE_RESPONSE")

    private val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_ID_CARD_DATA")

    private val mixpanelData: PostpaidMixpanelData
        get() = requireArguments().getParcelable("EXTRA_MIXPANEL_DATA")!!

    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable("EXTRA_POSTPAID_CONFIG")!!

    private val idNumberData: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable("EXTRA_ID_NUMBER_DATA")!!

    // The cast throws unless the host activity is a PostpaidRegistrationActivity; the search
    // intent and the fragment replacement both use it.
    private val registrationActivity: PostpaidRegistrationActivity
        get() = requireActivity() as PostpaidRegistrationActivity

    private val packageData: PostpaidComposeScanSimPackageData
        get() = requireArguments().getParcelable("EXTRA_PACKAGES")!!

    override fun getScreenName(): String {
        return "Postpaid Regis : Packages"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the observer below can fill it and before hideProgress
        // reads its count.
        initCardAdapter()
        initViewModel()

        observePackages()

        // A view model that already holds tabs delivers them again to the new observer, so only an
        // empty one triggers a fresh load.
        if (packageViewModel.viewModelTabPackage.value == null)
            requestPackages()

        requireView().findViewById<FloatingActionButton>(R.id.mBtnSearch).setOnClickListener {
            onClickFABSearch()
        }
    }

    override fun hideProgress() {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.mTabLayout)

        // When cardAdapter.count is 2 or less, tabs share the width; above that they scroll.
        tabLayout.tabMode =
            if (cardAdapter.count <= 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        // Binding follows the tab mode change, when the adapter already holds every page added by
        // observePackages.
        setupViewPager()
    }

    // Writes the selected name and price into the tracking data read from the arguments, then
    // sends the Select Package event with it.
    private fun trackPackageSelection(selected: PackageSet) {
        mixpanelData.packageName = selected.name
        mixpanelData.packagePrice = selected.price

        mixPanelPresenter.trackEvent("Select Package", mixpanelData)
    }

    private fun initCardAdapter() {
        cardAdapter = CardPagerAdapter(childFragmentManager)
    }

    private fun setupViewPager() {
        requireView().findViewById<ViewPager>(R.id.mViewPager)
            .adapter = cardAdapter
        requireView().findViewById<DtacTabLayout>(R.id.mTabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.mViewPager))
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the same instance is returned while the fragment lives.
        packageViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(PostpaidPackageSetViewModel::class.java)
        // Registers this fragment as the view model's View before any load starts.
        packageViewModel.attachView(this)
    }

    private fun showNiceNumber() {
        // Runs only when the scanned SIM carries nice-number data; otherwise the bar and the title
        // keep their layout state.
        if (packageData.simCardResponse.niceNumber != null) {
            requireView().findViewById<ConstraintLayout>(R.id.bar_nicenumber)
                .makeVisible()
            requireView().findViewById<DtacFontTextView>(R.id.tvTitle)
                .makeGone()

            // Joins the three price texts with single spaces; a null first text becomes empty
            // through orEmpty.
            val niceNumberString = SpannableString(
                "${packageData.simCardResponse.niceNumber!!.minPriceText1.orEmpty()} " +
                        packageData.simCardResponse.niceNumber!!.minPriceText2 + " " +
                        packageData.simCardResponse.niceNumber!!.minPriceText3
            )

            val yellowColorSpan = ForegroundColorSpan(Color.rgb(0xff, 0xd9, 0x00))
            // The yellow span starts after the first text and covers the space plus the second
            // text: with "From" and "299" the string starts "From 299", the start is 4 and the end
            // 4 + 3 + 1 = 8, coloring " 299". A null first text counts as length 1, a null second
            // one as 0.
            niceNumberString.setSpan(
                yellowColorSpan,
                packageData.simCardResponse.niceNumber!!.minPriceText1?.length ?: 1,
                // Space needed
                (packageData.simCardResponse.niceNumber!!.minPriceText1?.length ?: 1) +
                (packageData.simCardResponse.niceNumber!!.minPriceText2?.length ?: 0) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            requireView().findViewById<DtacFontTextView>(R.id.tv_get_phone_number)
                .text = niceNumberString
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // 501 is the request code onClickFABSearch starts the search screen with; cancelled
        // results and results without data are ignored.
        if (requestCode == 501 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the package, or a package without a code, throws at the !! below; a
            // missing min price is passed as 0.
            val packageName = data.getParcelableExtra<PostpaidSearchPackageName>("EXTRA_PACKAGE")
            presenterPackageDetail.getPackageDetail(
                packageName!!.code!!,
                packageData.simCardResponse.simType,
                packageData.simCardResponse.minPriceValue ?: 0,
                postpaidConfig.withDevice,
                postpaidConfig.withDtacAtHome
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the presenters are attached below, since reading the lateinit
        // fields earlier would throw.
        Injector.getComponent(requireActivity(), PostpaidFragmentComponent::class.java)
            .inject(this)
        presenterPackageDetail.attachView(this)
        mixPanelPresenter.attachView(this)
    }

    override fun showError() {
        SnackbarHelper
            .makeStyledSnackbar(
                requireView().findViewById<ConstraintLayout>(R.id.constraint),
                getString(R.string.unknow_error_please_try_again),
                requireContext()
            )
            .setAction(
                "\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07"
            ) {
                // The snackbar action retries the same load as onViewCreated.
                requestPackages()
            }
            .show()
    }

    private fun requestPackages() {
        // Clearing first keeps a retry from appending a second set of tabs to the adapter.
        cardAdapter.clear()
        packageViewModel.loadPackageSets(packageData.packageData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_package, container, false)
    }

    // Both presenters attached in onAttach receive onDestroy before super.onDestroy().
    override fun onDestroy() {
        mixPanelPresenter.onDestroy()

        presenterPackageDetail.onDestroy()
        super.onDestroy()
    }

    // The loaded package detail is stored before openMailingFragment, which reads it with !!.
    override fun showPackageDetail(thePackageSet: PackageSet) {
        packageSet = thePackageSet
        trackPackageSelection(thePackageSet)

        openMailingFragment()
    }

    private fun onClickFABSearch() {

        // The search screen gets the same SIM type, min price and configuration flags that the
        // detail lookups use, plus the whole package data.
        val sim: String = packageData.simCardResponse.simType

        val searchPackageIntent = Intent(registrationActivity, PostpaidSearchPackageActivity::class.java)
        searchPackageIntent.putExtra("MIN_PRICE", packageData.simCardResponse.minPriceValue)
        searchPackageIntent.putExtra("EXTRA_SIM_TYPE", sim)
        searchPackageIntent.putExtra("EXTRA_WITH_DEVICE", postpaidConfig.withDevice)
        searchPackageIntent.putExtra("EXTRA_WITH_DTAC_AT_HOME", postpaidConfig.withDtacAtHome)
        searchPackageIntent.putExtra("EXTRA_PACKAGE", packageData)

        // The answer arrives in onActivityResult under the same 501 code.
        startActivityForResult(searchPackageIntent, 501)
    }

    private fun openMailingFragment() {
        // Passes on this fragment's own arguments plus the chosen package; the face and ID card
        // data may be null here.
        val fragment =
            PostpaidMailingFragment.newInstance(
                postpaidConfig,
                idNumberData,
                mixpanelData,
                faceCompareResponse,
                idCardInformation,
                packageData.simCardResponse,
                packageSet!!
            )
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    private fun observePackages() {
        // Observing with viewLifecycleOwner ties the subscription to the current view, so a
        // recreated view does not keep the old observer.
        packageViewModel.viewModelTabPackage.observe(viewLifecycleOwner) {
            // A null value means nothing has loaded yet and is skipped; every emission appends
            // pages, which is why requestPackages clears the adapter first.
            if (it != null) {
                it.forEach { tabPackage ->
                    cardAdapter.addFragment(PostpaidPackageListFragment.newInstance(tabPackage), tabPackage.tabName)
                }

                // Reached only after every tab page has been added, so the tab mode sees the final
                // count.
                hideProgress()
            }
        }
    }

    // Unlike showPackageDetail, this fetches the package detail instead of opening the mailing
    // screen. A missing min price is sent as 0.
    fun selectPackageSet(packages: PackageSet) {
        this.packageSet = packages
        trackPackageSelection(packages)
        presenterPackageDetail.getPackageDetail(packages.code, packageData.simCardResponse.simType, packageData.simCardResponse.minPriceValue ?: 0, postpaidConfig.withDevice, postpaidConfig.withDtacAtHome)
    }

    override fun onResume() {
        super.onResume()
        // The nice-number bar is set up after super.onResume() returns.
        showNiceNumber()
    }

    // Writes every argument under the keys the getters read; the nullable face and ID card values
    // are stored as given.
    companion object PackageListFactory {
        fun newInstance(postpaidConfig: PostpaidConfigResponse,
                        postpaidIdNumber: PostpaidValidateIdCardV2Request,
                        mixpanelData: PostpaidMixpanelData,
                        faceResponse: FaceCompareResponse?,
                        idCardData: IdCardInformationCollection?,
                        simCardResponseAndPackageData: PostpaidComposeScanSimPackageData): PostpaidPackageSetFragment {
            val args = Bundle()
            val fragment = PostpaidPackageSetFragment()
            args.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            args.putParcelable("EXTRA_ID_CARD_DATA", idCardData)
            args.putParcelable("EXTRA_FACE_RESPONSE", faceResponse)
            args.putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumber)
            args.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            args.putParcelable("EXTRA_PACKAGES", simCardResponseAndPackageData)
            fragment.arguments = args
            return fragment
        }
    }
}
