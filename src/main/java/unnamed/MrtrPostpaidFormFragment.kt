/*
 * Shows the postpaid registration form as two tabbed pages, one for the ID card and one for other
 * cards, and lets the user go on to the smart-card screen. onAttach injects the dependencies and
 * registers this fragment with the smart-card presenter. onCreateView builds the pager, and
 * onViewCreated sets the button state from the card reader and wires the clicks. The presenter's
 * onSuccess and onFailure callbacks later enable or disable the buttons. The presenter is started
 * in onStart and torn down in onStop.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.from.MrtrPostpaidOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_postpaid_registration.smart_card.MrtrPostpaidSmartCardFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

class MrtrPostpaidFormFragment :
        BaseFragment(),
        BusPresenter.BusView,
        View.OnClickListener {

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter

    @Inject
    lateinit var cardReaderService: CardReaderService

    private lateinit var cardAdapter: CardPagerAdapter

    override fun onStart() {
        super.onStart()
        // Started on each onStart because onStop calls onDestroy. Events therefore arrive only
        // while the fragment is visible.
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupViews, and its requireView() calls work because the view exists once
        // onCreateView has returned.
        updateButtonsEnabled(cardReaderService.isReaderReady())
        setupViews()

    }

    override fun onSuccess() {
        updateButtonsEnabled(true)
    }

    override fun onFailure() {
        updateButtonsEnabled(false)
    }

    /**
     * Injection has to come first, because smartCardEventPresenter is a lateinit field and
     * attachView on it would throw if it were still unset.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val component = DependencyInjector.get(activity, MrtrPostpaidRegistrationView::class.java)
        component.showFormFragment(this)
        smartCardEventPresenter.attachView(this)
    }

    /**
     * The cast throws if the fragment is hosted by any other activity. getViewModel depends on it.
     */
    fun getRegistrationActivity() = activity as MrtrPostpaidRegistrationActivity

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_postpaid_form, container, false)
        setupViewPager(view)
        return view
    }

    fun getViewModel(): MrtrPostpaidRegistrationViewModel {
        return getRegistrationActivity().viewModel
    }

    fun setupViews(){
        val mrtrButton = requireView().findViewById<FrameLayout>(R.id.btnOpenSmartCard)
        requireView().findViewById<DtacFontButton>(R.id.btnSubmit).setOnClickListener(this)
        mrtrButton.setOnClickListener(this)
        // When smart-card mode is on, the smart-card button and the tabs are hidden. Otherwise the
        // view model is told to leave smart-card mode off.
        if (getViewModel().isSmartCardEnabled){
            mrtrButton.makeGone()
            requireView().findViewById<DtacTabLayout>(R.id.tabLayout).makeGone()
        }else{
            getViewModel().updateSmartCardMode(false)
        }
    }

    fun setupViewPager(view: View) {
        val idCardTitle = getString(R.string.postpaid_registration_form_id_card)
        val otherCardTitle = getString(R.string.postpaid_registration_form_passport)
        val idCardForm: MrtrPostpaidIdCardFormFragment = MrtrPostpaidIdCardFormFragment.newInstance()
        val otherCardForm: MrtrPostpaidOtherCardFormFragment = MrtrPostpaidOtherCardFormFragment.newInstance()

        // The pages are nested fragments, so they go through childFragmentManager. Their
        // addFragment order sets the tab order: index 0 is the ID card and index 1 is the other
        // card.
        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            addFragment(idCardForm, idCardTitle)
            addFragment(otherCardForm, otherCardTitle)
        }

        view.findViewById<ViewPager>(R.id.viewPager).adapter = cardAdapter
        view.findViewById<DtacTabLayout>(R.id.tabLayout).setupWithViewPager(view.findViewById<ViewPager>(R.id.viewPager))

        // The tab layout's first child holds the tab views. Positions 0 and 1 match the pages
        // added above, and each gets its own left or right background.
        val tabsChild = view.findViewById<DtacTabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        val tabIdCard = tabsChild.getChildAt(0)
        val otherTabsChild = view.findViewById<DtacTabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        val tabOtherCard = otherTabsChild.getChildAt(1)

        tabIdCard.setBackgroundResource(R.drawable.selector_tabs_mrtr_postpaid_left)
        tabOtherCard.setBackgroundResource(R.drawable.selector_tabs_mrtr_postpaid_right)
    }

    fun updateButtonsEnabled(enabled: Boolean) {
        // Has no effect unless smart-card mode is on, so with that mode off the reader state never
        // changes the buttons.
        if (getViewModel().isSmartCardEnabled){
            requireView().findViewById<FrameLayout>(R.id.btnOpenSmartCard).isEnabled = enabled
            requireView().findViewById<DtacFontButton>(R.id.btnSubmit).isEnabled = enabled
        }
    }

    override fun onClick(v: View?) {
        // Both buttons open a new smart-card fragment. Clicks from any other view are ignored.
        when (v?.id) {
            R.id.btnSubmit -> getRegistrationActivity().replaceFragment(MrtrPostpaidSmartCardFragment.newInstance())
            R.id.btnOpenSmartCard -> getRegistrationActivity().replaceFragment(MrtrPostpaidSmartCardFragment.newInstance())
        }
    }

    override fun getScreenName(): String {
        return "Postpaid Regis Mrtr : Form"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): MrtrPostpaidFormFragment {
            val fragment = MrtrPostpaidFormFragment()
            // Gives the fragment an empty arguments bundle, with no keys set.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
