/*
 * Hosts an ID card form and a passport form as tabs in a ViewPager, and offers a switch to the
 * smart card reader flow. The two smart card buttons start enabled or disabled according to
 * cardReaderService.isReaderAvailable(). After that, the bus presenter's onSuccess and onFailure
 * callbacks change them. The presenter is attached in onAttach, started in onStart and shut down
 * in onStop, so bus events reach this fragment only while it is started. The toolbar title depends
 * on isSmartCardSupported.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.smart_card.PostpaidSmartCardFragment
import unnamed.BaseFragment
import unnamed.BusPresenter
import unnamed.CardPagerAdapter
import unnamed.CardReaderService
import unnamed.Injector
import unnamed.PostpaidFragmentComponent

class PostpaidFormFragment : BaseFragment(), BusPresenter.BusView {

    companion object Factory {
        /**
         * Stores the config under the key that the postpaidConfig getter reads back.
         */
        fun create(postpaidConfig: PostpaidConfigResponse) = PostpaidFormFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            }
        }
    }

    override fun getScreenName(): String = "Postpaid: Form Id No"

    @Inject
    lateinit var smartCardEventPresenter: BusPresenter
    @Inject
    lateinit var cardReaderService: CardReaderService

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.tabLayout)
    lateinit var tabLayout: TabLayout
    @BindView(R.id.btnOpenSmartCard)
    lateinit var btnOpenSmartCard: FrameLayout
    @BindView(R.id.btnSwitchMode)
    lateinit var btnSwitchMode: Button

    /**
     * Reads from arguments on every access and throws when the arguments or the key are missing.
     */
    val postpaidConfig: PostpaidConfigResponse
        get() = arguments!!.getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    lateinit var cardAdapter: CardPagerAdapter

    override fun onStart() {
        super.onStart()
        // Paired with onDestroy() in onStop, so the presenter is started and shut down once for
        // each start/stop cycle.
        smartCardEventPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        smartCardEventPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The == true check treats a null flag the same as false, which gives the ID card title.
        if (postpaidConfig.isSmartCardSupported == true) {
            getRegistrationActivity()?.setToolbarTitle(R.string.title_smart_card_reader)
        } else {
            getRegistrationActivity()?.setToolbarTitle(R.string.postpaid_title_id_card)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before attachView uses the injected presenter.
        Injector.getComponent(activity, PostpaidFragmentComponent::class.java)
                .inject(this)
        smartCardEventPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_postpaid_form, container, false)
        ButterKnife.bind(this, view)
        // Must run after ButterKnife.bind, because the buttons are only bound there. This sets the
        // state before any bus event arrives.
        setButtonsEnabled(cardReaderService.isReaderAvailable())
        setupCardPager()
        return view
    }

    fun getRegistrationActivity(): PostpaidRegistrationActivity? {
        return activity as? PostpaidRegistrationActivity
    }

    fun setupCardPager() {
        val idCardTitle = getString(R.string.postpaid_registration_form_id_card)
        val passportTitle = getString(R.string.postpaid_registration_form_passport)
        val idCardFragment = PostpaidIdCardFormFragment.newInstance(postpaidConfig)
        val otherCardFragment = PostpaidOtherCardFormFragment.newInstance(postpaidConfig)

        // childFragmentManager nests the pages inside this fragment. The order of addFragment sets
        // the tab order: ID card is tab 0 and passport is tab 1.
        cardAdapter = CardPagerAdapter(childFragmentManager).apply {
            addFragment(idCardFragment, idCardTitle)
            addFragment(otherCardFragment, passportTitle)
        }
        viewPager.adapter = cardAdapter

        // Set up tab layout with view pager
        tabLayout.setupWithViewPager(viewPager)
        // The tab strip is read as the TabLayout's first child, and its children are taken as the
        // tab views in adapter order. This works only after setupWithViewPager has created the
        // tabs.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val btnTabGenMode = tabStrip.getChildAt(0)
        btnTabGenMode.setBackgroundResource(R.drawable.id_card_tab_background)
        val btnTabFullMode = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
        btnTabFullMode.setBackgroundResource(R.drawable.passport_tab_background)
    }

    /**
     * Both buttons share this handler and open the smart card screen through replaceFragmentAsNew.
     */
    @OnClick(R.id.btnOpenSmartCard, R.id.btnSwitchMode)
    fun onClickSwitchToSmartCard() {
        getRegistrationActivity()?.let {
            it.replaceFragmentAsNew(PostpaidSmartCardFragment.newInstance(postpaidConfig))
        }
    }

    /**
     * A bus success enables both smart card buttons, and onFailure disables them.
     */
    override fun onSuccess() {
        setButtonsEnabled(true)
    }

    fun setButtonsEnabled(bool: Boolean) {
        btnOpenSmartCard.isEnabled = bool
        btnSwitchMode.isEnabled = bool
    }

    override fun onFailure() {
        setButtonsEnabled(false)
    }
}
