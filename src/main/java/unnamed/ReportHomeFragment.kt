/*
 * Shows a report home screen. A header holds the user's name, retailer number, position icon,
 * profile picture and card-reader status, and below it sits a tab-linked pager of report cards
 * chosen from the session's roles. onCreate injects dependencies and attaches both presenters to
 * this view. onViewCreated builds the view model, cards and pager, then starts the permission
 * check and the profile image load. onStart starts the smart-card presenter, refreshes the header
 * and observes image results, while onStop dismisses the snackbar and stops that presenter;
 * presenter callbacks toggle the profile-detail link and the Bluetooth icon.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.viewmodel.home.GetProfileImageViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

class ReportHomeFragment : BaseFragment(), SelfUpdatePermissionPresenter.View, BusPresenter.BusView {

    /**
     * Created in setupCards; setupCardPager and selectCommissionTab read it, so they must run
     * after setupCards.
     */
    private lateinit var cardAdapter: CardPagerAdapter
    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var rtrRepository: RtrRepository
    @Inject
    lateinit var selfUpdatePermissionPresenter: SelfUpdatePermissionPresenter

    @Inject
    lateinit var getProfileImageViewModelFactory : GetProfileImageViewModelFactory
    /**
     * Assigned in initProfileViewModel only when an activity is attached, yet onViewCreated and
     * onStart read it with no check.
     */
    private lateinit var getProfileImageViewModel: GetProfileImageViewModel
    private lateinit var ivProfilePicture: ImageView

    /**
     * The cast throws when the fragment has no activity or its host is a different activity type.
     */
    val homeActivity: HomeActivity
        get() = activity as HomeActivity

    /**
     * Calls getSession on every read; nothing is cached in this fragment.
     */
    val userSession: SessionEntity
        get() = rtrRepository.getSession()

    override fun hideProfileDetail() {
        makeInvisible(requireView().findViewById(R.id.ivSeeProfileDetail))
    }

    override fun getScreenName() = "Report : Home"

    override fun onSuccess() {
        updateBluetoothIcon(true)
    }

    override fun onFailure() {
        updateBluetoothIcon(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Needs a live view, because the target ImageView is looked up through requireView on each
     * call.
     */
    fun updateBluetoothIcon(connected: Boolean) {
        Glide.with(requireContext()).load(if (connected) R.drawable.ic_ble_connected else R.drawable.ic_ble_disconnected).into(requireView().findViewById<ImageView>(R.id.ivBlueToothStatus))
    }

    override fun onStart() {
        super.onStart()

        smartCardEventPresenter.start()

        bindUserInfo()

        // Clearing earlier observers first stops each repeated onStart from stacking another
        // observer on the same owner.
        getProfileImageViewModel.getProfileImageResponse().removeObservers(viewLifecycleOwner)
        // getContentIfNotHandled yields a result at most once, so a result already consumed is
        // skipped, and a null path falls back to the default image.
        getProfileImageViewModel.getProfileImageResponse().observe(viewLifecycleOwner) { resource ->
            resource?.getContentIfNotHandled()?.let {
                it.data?.let { path ->
                    loadProfileImage(path)
                } ?: showDefaultProfileImage()
            }
        }
    }

    /**
     * Undoes what onStart set up before handing off to the superclass.
     */
    override fun onStop() {
        homeActivity.dismissSnackbar()
        smartCardEventPresenter.stop()
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the attachView calls, because both presenters are lateinit
        // fields filled here.
        Injector.getComponent(requireActivity(), ReportComponent::class.java).inject(this)

        smartCardEventPresenter.attachView(this)
        selfUpdatePermissionPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_report_home, container, false)
    }

    fun initProfileViewModel() {
        activity?.let {
            getProfileImageViewModel = ViewModelProviders.of(it, getProfileImageViewModelFactory).get(GetProfileImageViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The order matters: initProfileViewModel sets up the view model used at the end, and
        // setupCards creates the adapter that setupCardPager installs.
        homeActivity.updateToolbarTitle("RtrPerformanceFragment")
        initProfileViewModel()
        bindViews(view)
        setupCards()
        setupCardPager()

        selfUpdatePermissionPresenter.checkPermissions()
        getProfileImageViewModel.loadProfileImage()
    }


    fun setupCardPager() {
        requireView().findViewById<WrapContentViewPager>(R.id.card_view_pager).setAdapter(cardAdapter)

        // When the first card is transaction history or commission, the pager is given a fixed height up front.
        if (cardAdapter.count > 0) {
            if (cardAdapter.getPageTitle(0) == getString(R.string.title_trans_hist) ||
                    cardAdapter.getPageTitle(0) == getString(R.string.title_commission_report)) {
                requireView().findViewById<WrapContentViewPager>(R.id.card_view_pager).setwarphigh(false)
            }
        }

        // With swiping turned off, pages change only through the tab layout or through code such
        // as selectCommissionTab.
        requireView().findViewById<WrapContentViewPager>(R.id.card_view_pager).setAllowedSwipeDirection(WrapContentViewPager.SwipeDirection.NONE)
        requireView().findViewById<WrapContentViewPager>(R.id.card_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // With performance, history and commission cards, selecting position 0 calls
            // setwarphigh(true), while positions 1 and 2 call setwarphigh(false).
            override fun onPageSelected(position: Int) {
                // Transaction history and commission pages keep a fixed height
                if(cardAdapter.getPageTitle(position) == getString(R.string.title_trans_hist) ||
                        cardAdapter.getPageTitle(position) == getString(R.string.title_commission_report) ) {
                    requireView().findViewById<WrapContentViewPager>(R.id.card_view_pager).setwarphigh(false)
                }else
                {
                    requireView().findViewById<WrapContentViewPager>(R.id.card_view_pager).setwarphigh(true)
                }

            }
        })

        // The tabs take their labels from the adapter's page titles.
        requireView().findViewById<DtacTabLayout>(R.id.card_mode).setupWithViewPager(requireView().findViewById(R.id.card_view_pager))
    }

    override fun showProfileDetail() {
        makeVisible(requireView().findViewById(R.id.ivSeeProfileDetail))

        // Tapping the RTR id row opens the profile screen.
        requireView().findViewById<View>(R.id.ll_rtr_id).setOnClickListener {
            startActivity(Intent(homeActivity, RtrProfileActivity::class.java))
        }
    }

    fun bindViews(view: View) {
        ivProfilePicture = view.findViewById(R.id.ivProfile)
    }

    fun bindUserInfo() {
        val token = userSession.token

        requireView().findViewById<DtacFontTextView>(R.id.rtr_code).setText(token.rtrName )
        // Retailer numbers containing letters are shown unformatted
        requireView().findViewById<DtacFontTextView>(R.id.tvRtr).setText(if (userSession.retailerNumber.matches(Regex(".*[a-zA-Z]+.*"))) userSession.retailerNumber + " (" +  userSession.token.rtrCode + ")" else PhoneNumberFormatter.format(userSession.retailerNumber) +  " (" + userSession.token.rtrCode + ")")

        // Lan-format users get the promoter icon whatever their userType; other users match type
        // B, C or D, and any other type leaves ivPosition unchanged.
        if (token.userTypeFormat == UserFormatType.UserLanFormat.formatType) {
            loadImageInto(requireView().findViewById(R.id.ivPosition), R.drawable.ic_promoter)
        } else if (token.userType == UserTypes.typeB) {
            loadImageInto(requireView().findViewById(R.id.ivPosition), R.drawable.ic_store_assistant)
        } else if (token.userType == UserTypes.typeC) {
            loadImageInto(requireView().findViewById(R.id.ivPosition), R.drawable.ic_store_acting_manager)
        } else if (token.userType == UserTypes.typeD) {
            loadImageInto(requireView().findViewById(R.id.ivPosition), R.drawable.ic_store_manager)
        }

        val rtr = userSession.token
        // Only lan-format users see the store address and the Bluetooth status, with the status
        // seeded from the card reader's current connection; for others the address goes through
        // makeGone and the status icon through makeInvisible.
        if (rtr.userTypeFormat == UserFormatType.UserLanFormat.formatType) {
            makeVisible(requireView().findViewById<DtacFontTextView>(R.id.tvAddress))
            // The address text falls back to empty when the fragment has no activity.
            requireView().findViewById<DtacFontTextView>(R.id.tvAddress).setText(activity?.getString(R.string.title_store_type, rtr.locationCode, rtr.locationName) ?: "")
            makeVisible(requireView().findViewById(R.id.ivBlueToothStatus))
            updateBluetoothIcon(cardReaderService.isConnected())
        } else {
            makeGone(requireView().findViewById(R.id.tvAddress))
            makeInvisible(requireView().findViewById(R.id.ivBlueToothStatus))
        }
    }

    fun loadImageInto(view: ImageView, drawable: Int) {
        Glide.with(this).load(drawable).into(view)
    }

    /**
     * Cards are added in a fixed order of performance, history and commission, each only when its
     * role is present; with no matching role the adapter stays empty.
     */
    fun setupCards() {
        cardAdapter = CardPagerAdapter(childFragmentManager)

        val roles : List<String> = userSession.roles

        val isPerformance = roles.contains("M_PROFIT_REP")
        if (isPerformance){
            cardAdapter.addFragment(ReportFragment.newInstance(this),getString(R.string.title_perfomace_report))
        }

        if (roles.contains("M_TRANS_HIST")){
            cardAdapter.addFragment(RtrHistoryDatePagerFragment.newInstance(),getString(R.string.title_trans_hist))
        }

        if (roles.contains("M_COMMISSION")){
            cardAdapter.addFragment(CommissionReportFragment.newInstance(),getString(R.string.title_commission_report))
        }
    }

    /**
     * Commission is added last, so its tab index is 2 when all three cards exist; with the history
     * and commission roles only, the count is 2 and index 1 is selected.
     */
    fun selectCommissionTab() {
        if (userSession.roles.contains("M_COMMISSION")) {
            if (cardAdapter.count == 3) {
                requireView().findViewById<DtacTabLayout>(R.id.card_mode).getTabAt(2)?.select()
            }else{
                requireView().findViewById<DtacTabLayout>(R.id.card_mode).getTabAt(1)?.select()
            }
        }
    }

    /**
     * ivProfilePicture has to be bound by bindViews first.
     */
    fun loadProfileImage(path: String) {
        ProfileImageLoader.loadImage(path, requireContext(), ivProfilePicture)
    }

    fun showDefaultProfileImage() {
        ProfileImageLoader.loadDrawable(R.drawable.ic_default_user, requireContext(), ivProfilePicture)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle.
         */
        fun newInstance(): ReportHomeFragment {
            val fragment = ReportHomeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
