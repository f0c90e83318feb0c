/*
 * Shows a registration form with two tabs (ID card, and other-card input) in a view pager, plus
 * two smart-card controls that open the smart-card screen. Dependencies are injected in onAttach,
 * and the fragment then registers itself as the bus presenter's view. The presenter is started in
 * onResume and torn down in onPause. Its onSuccess and onFailure callbacks enable or disable both
 * smart-card controls, and the card reader's readiness sets their starting state. The view model
 * comes from the host activity's scope, so it is shared with that activity and its other
 * fragments.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSmartCardFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

class MrtrPre2PostFormFragment : BaseFragment(), BusPresenter.BusView, View.OnClickListener {

    companion object {
        /**
         * No values are passed in; the arguments bundle stays empty.
         */
        fun newInstance(): MrtrPre2PostFormFragment {
            val fragment = MrtrPre2PostFormFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory

    private lateinit var viewModel: MrtrPre2PostViewModel
    private lateinit var cardAdapter: CardPagerAdapter

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity, and
     * onClick depends on it.
     */
    val mrtrActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    override fun onResume() {
        super.onResume()
        // This pairs with onPause, so the presenter runs only between resume and pause.
        smartCardEventPresenter.start()
    }

    override fun onPause() {
        super.onPause()
        smartCardEventPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is safe to call here because the view already exists; later changes to the
        // enabled state arrive through onSuccess and onFailure.
        setButtonsEnabled(cardReaderService.isReady())
        setClickListeners()
    }

    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Injection has to come before attachView, because smartCardEventPresenter is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        Injector.get(activity, MrtrPre2PostComponent::class.java)
                .inject(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory was injected in onAttach, which runs before onCreate, so it is ready
        // here.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)[MrtrPre2PostViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_pre2post_form, container, false)
        // The freshly inflated view is passed in because requireView is not set until onCreateView
        // returns.
        setupTabs(view)

        return view
    }

    fun setupTabs(view: View) {
        // The order is important here
        val idCardTitle = getString(R.string.postpaid_registration_form_id_card)
        val passportTitle = getString(R.string.postpaid_registration_form_passport)
        // Adapter positions follow the order of addFragment calls: 0 is the ID card and 1 is the
        // passport. The tab backgrounds set below assume these indices.
        val idCardFragment = IdCardRegistrationFragment.newInstance()
        val passportFragment = MrtrPre2PostInputOtherCardFragment.newInstance()

        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            addFragment(idCardFragment, idCardTitle)
            addFragment(passportFragment, passportTitle)
        }
        // Set up the view pager
        view.findViewById<ViewPager>(R.id.vp)
                .adapter = cardAdapter

        view.findViewById<DtacTabLayout>(R.id.tb)
                .setupWithViewPager(view.findViewById(R.id.vp))

        // The tab layout's first child is the strip holding one view per tab, so index 0 gets the
        // left drawable and index 1 gets the right one.
        val slidingTabStrip = view.findViewById<DtacTabLayout>(R.id.tb).getChildAt(0) as ViewGroup
        val tabIDCard = slidingTabStrip.getChildAt(0)
        val tabPassport = (view.findViewById<DtacTabLayout>(R.id.tb).getChildAt(0) as ViewGroup).getChildAt(1)

        tabIDCard.setBackgroundResource(R.drawable.bg_tab_left)
        tabPassport.setBackgroundResource(R.drawable.bg_tab_right)
    }

    fun setClickListeners() {
        // Must run after the view exists, since requireView throws before that.
        requireView().findViewById<FrameLayout>(R.id.flRegisterSmartCard).setOnClickListener(this)
        requireView().findViewById<DtacFontButton>(R.id.btnSmartCard).setOnClickListener(this)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.flRegisterSmartCard).isEnabled = enabled
        requireView().findViewById<DtacFontButton>(R.id.btnSmartCard).isEnabled = enabled
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.flRegisterSmartCard, R.id.btnSmartCard -> {
                mrtrActivity.replaceFragment(MrtrPre2PostSmartCardFragment.newInstance(), null)
            }
        }
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun getScreenName(): String = "Postpaid Regis Mrtr : Form"
}
