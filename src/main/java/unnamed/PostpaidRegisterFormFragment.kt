/*
 * Shows the postpaid registration form as two tabs, an ID card form and a passport form, plus two
 * buttons that both open the smart card screen. Button state starts from cardReaderService when
 * the view is created. After that, the bus presenter's onSuccess and onFailure callbacks change
 * it. The presenter gets this fragment attached as its view in onAttach, is started in onStart and
 * gets onDestroy in onStop. Views are found by id on each call instead of being kept in fields.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidIdCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidOtherCardFormFragment
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card.ESimSmartCardFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

class PostpaidRegisterFormFragment : BaseFragment(), BusPresenter.BusView, View.OnClickListener {


    /**
     * Only cardAdapter is assigned in this class; the other three must be set before onAttach and
     * onViewCreated read them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var eSimSession: ESimViewModelFactory
    lateinit var cardAdapter: CardPagerAdapter
    lateinit var smartCardEventPresenter: BusPresenter
    lateinit var cardReaderService: CardReaderService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_postpaid_regis_document_type_form, container, false);
        setupViewPager(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here and not in onCreateView because setButtonsEnabled calls requireView,
        // which throws until onCreateView has returned a view.
        setButtonsEnabled(cardReaderService.isReady())
        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The navigator is looked up from the host activity and given this fragment before the
        // presenter on the next line is used.
        Injector.get(activity, ESimNavigator::class.java).showPostpaidRegisterForm(this)
        smartCardEventPresenter.attachView(this)
    }

    fun bindClickListeners() {
        requireView().findViewById<FrameLayout>(R.id.activateButton).setOnClickListener(this)
        requireView().findViewById<DtacFontButton>(R.id.digitalSEButton).setOnClickListener(this)
    }

    fun setupViewPager(view: View) {
        val idCardTitle = getString(R.string.postpaid_registration_form_id_card)
        val otherCardTitle = getString(R.string.postpaid_registration_form_passport)
        val eSimPostpaidIdCardFormFragment = ESimPostpaidIdCardFormFragment.newInstance()
        val eSimPostpaidOtherCardFormFragment = ESimPostpaidOtherCardFormFragment.newInstance()


        // Pages keep insertion order: page 0 is the ID card form and page 1 is the passport form,
        // and the tab backgrounds below depend on that order.
        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            addFragment(eSimPostpaidIdCardFormFragment, idCardTitle)
            addFragment(eSimPostpaidOtherCardFormFragment, otherCardTitle)
        }
        view.findViewById<ViewPager>(R.id.myPostpaidRegisView).adapter = cardAdapter

        view.findViewById<DtacTabLayout>(R.id.myPostpaidRegisTabLayout)
            .setupWithViewPager(view.findViewById<ViewPager>(R.id.myPostpaidRegisView))
        // The tab layout's first child holds one view per tab, so this works only after
        // setupWithViewPager has created both tabs; the cast throws if that child is not a
        // ViewGroup.
        val tab1 =
            (view.findViewById<DtacTabLayout>(R.id.myPostpaidRegisTabLayout).getChildAt(0) as ViewGroup).getChildAt(
                0
            )
        val tab2 =
            (view.findViewById<DtacTabLayout>(R.id.myPostpaidRegisTabLayout).getChildAt(0) as ViewGroup).getChildAt(
                1
            )
        // Only the first two tabs get a background, so a third page added to cardAdapter would
        // show a tab without one.
        tab1.setBackgroundResource(R.drawable.tab_layout_left)
        tab2.setBackgroundResource(R.drawable.tab_layout_right)
    }

    fun setButtonsEnabled(enabled: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.activateButton).isEnabled = enabled
        requireView().findViewById<DtacFontButton>(R.id.digitalSEButton).isEnabled = enabled
    }

    override fun onClick(v: View?) {
        // Both buttons open the same smart card screen, and a null view or any other id does
        // nothing.
        when (v?.id) {
            R.id.digitalSEButton, R.id.activateButton -> {
                getEsimActivity().replaceFragment(ESimSmartCardFragment.newInstance())
            }
        }
    }

    fun getEsimActivity(): ESimActivity {
        // Throws if the fragment is detached or its host activity is not an ESimActivity.
        return activity as ESimActivity
    }

    override fun getScreenName(): String {
        return "Postpaid Regis Mrtr : Form"
    }

    companion object {
        fun newInstance(): PostpaidRegisterFormFragment {
            val fragment = PostpaidRegisterFormFragment()
            // The arguments are an empty Bundle, so the fragment needs no input to be created.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
