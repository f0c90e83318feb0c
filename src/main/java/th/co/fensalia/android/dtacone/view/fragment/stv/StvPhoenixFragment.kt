/*
 * Drives a screen for looking up a subscriber number and picking a package for it, acting as the
 * view for five presenters that are injected and attached in onAttach. A 12-character entry,
 * whether typed, restored on resume or refreshed, is normalized and passed to searchPhoneNumber.
 * Results come back through onGroupListLoaded, which builds one StvListFragment tab per group, and
 * onRecommendPackagesLoaded, which fills the recommendation list, the user-type badge and the
 * expiry label. A package chosen from a tab (onClickPackage, then submit) or from the
 * recommendations (onPackageClick) goes to StvConfirmFragment together with the balance and the
 * number. A separate shortcut runs a consent step before opening BuyDolActivity, and request code
 * 101 ties both flows to the reload check in onActivityResult.
 */
package th.co.fensalia.android.dtacone.view.fragment.stv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

import kotlinx.android.synthetic.main.fragment_stv_phoenix.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.Version
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolConsent
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceListSimR
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.stv.StvGroupListCollection
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackage
import th.co.fensalia.android.dtacone.model.stv.StvRecommendPackageResp
import th.co.fensalia.android.dtacone.model.stv.SubmitProsermRecommendReq
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity
import th.co.fensalia.android.dtacone.widget.dialog.ConsentDialog
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.BalanceFormatter
import unnamed.BaseFragment
import unnamed.BuyDolAcceptConsentPresenter
import unnamed.BuyDolConsentPresenter
import unnamed.BuyDolPriceListPresenter
import unnamed.CardAdapter
import unnamed.DependencyInjector
import unnamed.DeviceUtils
import unnamed.ErrorDialog
import unnamed.PriceValidator
import unnamed.ReasonListDialog
import unnamed.RtrRepository
import unnamed.StvComponent
import unnamed.StvConstants
import unnamed.StvPhoenixPresenter
import unnamed.StvRecommendPackageAdapter
import unnamed.UserInfoPresenter
import unnamed.formatAsPhoneNumber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setupShortCut
import com.jakewharton.rxbinding2.widget.RxTextView

class StvPhoenixFragment : BaseFragment(),
    AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener,
    StvPhoenixPresenter.StvPhoenixView,
    UserInfoPresenter.View,
    StvListFragment.OnClickPackageListener,
    DrawableClickListener,
    BuyDolPriceListPresenter.View,
    BuyDolConsentPresenter.View,
    ConsentDialog.ConsentListener,
    BuyDolAcceptConsentPresenter.View,
    StvRecommendPackageAdapter.RecommendPackageListener {

    companion object {
        /**
         * Stores the number under EXTRA_PHONE_NUMBER. getPhoneNumberArgument reads the same key
         * and falls back to an empty string, so a fragment created without this factory starts
         * with a blank field.
         */
        fun newInstance(phoneNumber: String): StvPhoenixFragment {
            return StvPhoenixFragment().apply {
                val data = Bundle()
                data.putString("EXTRA_PHONE_NUMBER", phoneNumber)
                arguments = data
            }
        }
    }

    /**
     * The presenters below are filled and attached in onAttach. userInfoPresenter and
     * priceListPresenter are stopped in onStop, and stvPhoenixPresenter only in onDestroy.
     */
    @Inject
    internal lateinit var stvPhoenixPresenter: StvPhoenixPresenter
    @Inject
    internal lateinit var userInfoPresenter: UserInfoPresenter
    @Inject
    internal lateinit var repository: RtrRepository
    @Inject
    internal lateinit var inputMethodManager: InputMethodManager
    @Inject
    internal lateinit var priceListPresenter: BuyDolPriceListPresenter
    @Inject
    internal lateinit var buyDolConsentPresenter: BuyDolConsentPresenter
    @Inject
    internal lateinit var acceptConsentPresenter: BuyDolAcceptConsentPresenter

    /**
     * Holds the formatted numbers from onSimRLoaded for the dialog opened by tapping the count. It
     * stays empty until that callback runs, and onClickSimRCount returns early while it is empty.
     */
    private var simRNumbers = emptyArray<String>()

    /**
     * Rebuilt on every onGroupListLoaded. The tab listener, onPackageClick and onClickSubmit read
     * it with !!, so those paths need a group list to have arrived first.
     */
    private var pagerAdapter: CardAdapter? = null
    /**
     * The last balance shown by showBalance. It is passed unchanged to StvConfirmFragment, so it
     * is still null if no balance has loaded.
     */
    private var balanceCollection: BalanceCollection? = null
    /**
     * The package picked in a tab through onClickPackage. It is reset to null when a new group
     * list arrives, so an earlier pick cannot be submitted against new results.
     */
    private var packageCollection: StvPackageCollection? = null
    private lateinit var stvRecommendPackageAdapter: StvRecommendPackageAdapter
    private var packageTag: String = ""

    /**
     * The request id of the latest recommendation response, which onPackageClick copies into
     * ProsermRecommendInfo. onPause resets it to an empty string together with the list.
     */
    private var recommendRequestId: String = ""
    /**
     * The same instance is given to stvRecommendPackageAdapter, so every change here is followed
     * by notifyDataSetChanged.
     */
    private val recommendPackages: ArrayList<StvRecommendPackage> = ArrayList()
    /**
     * Created in setUpViews and disposed in onDestroyView, giving one subscription per view
     * instance.
     */
    private lateinit var textChangesDisposable: Disposable

    /**
     * These three views are bound by hand in onCreateView. resetState, which runs in
     * onViewCreated, depends on that binding having already happened.
     */
    private lateinit var layoutUserType: LinearLayout
    private lateinit var imgUserType: ImageView
    private lateinit var tvUserType: DtacFontTextView
    /**
     * Keeps the open consent dialog so that a later showConsent or showSuccess can dismiss it
     * first.
     */
    private var consentDialog: ConsentDialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_stv_phoenix, container, false)
        bindUserTypeViews(view)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come before attachView, because the presenters are lateinit fields that
        // this call fills.
        DependencyInjector.get(activity, StvComponent::class.java).inject(this)

        stvPhoenixPresenter.attachView(this)
        userInfoPresenter.attachView(this)
        priceListPresenter.attachView(this)
        buyDolConsentPresenter.attachView(this)
        acceptConsentPresenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetState()
        // The text is set before setUpViews registers its listeners, so the plain TextWatcher does
        // not see it. RxTextView.textChanges emits the current text when subscribed, so a
        // 12-character argument still starts a search.
        etPhoneNumber.setText(getPhoneNumberArgument())
        setUpViews()
        showBuyDolShortCutIfNeeded()
    }

    private fun showBuyDolShortCutIfNeeded() {
        // The shortcut appears only when the session's service list contains
        // StvConstants.SERVICE_CODE. Otherwise its visibility stays as the layout defines it.
        if (repository.sessionNow.services.contains(StvConstants.SERVICE_CODE)) {
            btnBuyDolShortCut.makeVisible()
        }
    }

    private fun setUpViews() {
        tvTotalSimR.text = getString(R.string.text_stv_phoenix_list_header, sessionSimR)
        etPhoneNumber.setDrawableClickListener(this)
        appBarLayout.setOnClickListener(this)
        // Pull-to-refresh repeats the search for a complete 12-character entry. Anything shorter
        // falls back to resetState, which clears the list and reloads user info and balance.
        swipeRefreshLayout.setOnRefreshListener {
            if (etPhoneNumber.text!!.length == 12) {
                val formatted = PhoneNumberFormat.normalize(etPhoneNumber.text.toString(),
                        PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
                searchPhoneNumber(formatted)
            } else {
                resetState()
            }
        }
        // The SIM list is requested only when the session holds no number to show in the header.
        if (sessionSimR.isEmpty()) {
            userInfoPresenter.loadSimRList()
        }
        stvRecommendPackageAdapter = StvRecommendPackageAdapter(recommendPackages, this)
        recyclerView.adapter = stvRecommendPackageAdapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        btnBuyDolShortCut.setupShortCut {
            onClickBuyDolShortCut()
        }
        btnSubmit.setOnClickListener {
            onClickSubmit()
        }
        tvSimRCount.setOnClickListener {
            onClickSimRCount(it)
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                viewPager.requestLayout()
            }
        })
        // Searches once the field holds exactly 12 characters. The text is normalized to the Thai
        // format and debounced by 100 ms so rapid edits produce one search. It then moves back to
        // the main thread, because debounce emits on RxJava's computation scheduler.
        textChangesDisposable = RxTextView.textChanges(etPhoneNumber)
                .filter {
                    it.length == 12
                }.map {
                    PhoneNumberFormat.normalize(it.toString(), PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
                }.debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    searchPhoneNumber(it)
                    inputMethodManager.hideSoftInputFromWindow(etPhoneNumber.windowToken, 0)
                }, {
                    // An error empties the list. RxJava ends the stream after onError, so later
                    // edits no longer search through this chain.
                    recommendPackages.clear()
                    stvRecommendPackageAdapter.notifyDataSetChanged()
                })
        // An incomplete phone number hides the results of the previous search
        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            // This also catches entries longer than 12 characters. The container and list are
            // touched only when items exist, which avoids needless adapter refreshes.
            override fun afterTextChanged(p0: Editable?) {
                if (p0!!.length != 12) {
                    layoutUserType.makeGone()
                    layoutExpiredPackageDate.makeGone()
                    if (recommendPackages.size > 0) {
                        prosermRecommContainer.makeGone()
                        recommendPackages.clear()
                        stvRecommendPackageAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    private fun bindUserTypeViews(view: View) {
        with(view) {
            layoutUserType = findViewById(R.id.layoutUserType)
            imgUserType = findViewById(R.id.imgUserType)
            tvUserType = findViewById(R.id.tvUserType)
        }
    }

    fun onClickSimRCount(view: View) {
        if (simRNumbers.isEmpty()) return
        // The keyboard is hidden before the ReasonListDialog of formatted numbers opens.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        ReasonListDialog.newInstance(simRNumbers
                , R.string.text_stv_title_phone_book)
                .show(requireActivity().supportFragmentManager, "simRList")
    }

    private fun onClickBuyDolShortCut() {
        // Devices below API 16 get an error dialog instead of the consent flow. On newer devices
        // the flow continues in the callbacks below. showConsent opens the dialog, and accepting
        // it reaches onConsentAccepted. showSuccess and onConsentNotRequired both request the
        // price list, and showPriceList opens the purchase screen.
        if (isJellyBeanOrAbove()) {
            buyDolConsentPresenter.loadConsent()
        } else {
            val dialog = ErrorDialog(context)
            dialog.setMessage(getString(R.string.text_not_supported_buy_dol_for_this_device))
            dialog.show()
        }
    }

    private fun isJellyBeanOrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
    }

    override fun showLoading() {
        // The submit button is hidden while loading and shown again by hideLoading, which both
        // onRequestFinished and onPause call.
        swipeRefreshLayout.isRefreshing = true
        btnSubmit.visibility = View.GONE
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
        btnSubmit.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.appBarLayout -> inputMethodManager.hideSoftInputFromWindow(etPhoneNumber.windowToken, 0)
            else -> {  }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Refresh is enabled only at offset 0, when the bar is fully expanded. With a range of
        // 200, an offset of -200 or -50 disables it, while 0 enables it.
        if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
            swipeRefreshLayout.isEnabled = false
        } else if (verticalOffset == 0) {
            swipeRefreshLayout.isEnabled = true
        } else {
            swipeRefreshLayout.isEnabled = false
        }
    }

    override fun getScreenName(): String = "STV : List"

    override fun onRequestFinished() {
        super.onRequestFinished()
        hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // The listener is added here and removed in onPause, so it runs only while the fragment is
        // resumed.
        appBarLayout.addOnOffsetChangedListener(this)
        val text = etPhoneNumber.text
        // onPause empties recommendPackages, so returning to a screen that already holds a
        // complete number always triggers a fresh search.
        if (text!!.length == 12 && recommendPackages.size == 0) {
            val formatted = PhoneNumberFormat.normalize(etPhoneNumber.text.toString(),
                    PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
            searchPhoneNumber(formatted)
        }
    }

    override fun onPause() {
        super.onPause()
        recommendPackages.clear()
        stvRecommendPackageAdapter.notifyDataSetChanged()
        // Clearing the id here means a stale id cannot reach onPackageClick before new results
        // load.
        recommendRequestId = ""
        hideLoading()
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Only these two presenters stop here. stvPhoenixPresenter stays active until onDestroy.
        userInfoPresenter.stop()
        priceListPresenter.stop()
        inputMethodManager.hideSoftInputFromWindow(etPhoneNumber.windowToken, 0)
    }

    override fun onDestroyView() {
        // Disposed here because the subscription uses etPhoneNumber and the recommendation
        // adapter, which belong to this view instance.
        textChangesDisposable.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        stvPhoenixPresenter.stop()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A reload needs request 101, RESULT_OK, and EXTRA_RELOAD_STV_LIST set to true in the
        // data. A null intent counts as false. The search also needs a complete 12-character
        // number.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK
                && (data?.getBooleanExtra("EXTRA_RELOAD_STV_LIST", false) ?: false)) {
            if (etPhoneNumber.text!!.length == 12) {
                val formatted = PhoneNumberFormat.normalize(etPhoneNumber.text.toString(),
                        PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
                searchPhoneNumber(formatted)
            }
        }
    }

    private fun searchPhoneNumber(formattedPhoneNumber: String) {
        // Hides the recommendations until the new response arrives. updateRecommendPackages shows
        // them again only if the response has packages.
        prosermRecommContainer.makeGone()
        stvPhoenixPresenter.search(formattedPhoneNumber)
    }

    private fun getPhoneNumberArgument(): String {
        return arguments?.getString("EXTRA_PHONE_NUMBER") ?: ""
    }

    override fun showError(msg: String) {
        // The dialog is given a callback that finishes the host activity. onPackageNotFound also
        // reports through this method.
        val callback = { requireActivity().finish() }
        val dialog = ErrorDialog(context, callback)
        dialog.setMessage(msg)
        dialog.show()
    }

    /**
     * Called when the view is first created and when a refresh happens with an incomplete number.
     */
    private fun resetState() {
        layoutUserType.makeGone()
        layoutExpiredPackageDate.makeGone()
        stvPhoenixPresenter.clearList()
        userInfoPresenter.loadUserInfo()
        userInfoPresenter.loadBalance()
    }

    override fun showBalance(balance: BalanceCollection?) {
        // A null balance shows the error text and leaves the previous balanceCollection unchanged.
        balance?.let {
            balanceCollection = it
            tvBalance.text = BalanceFormatter.format(it.balance)
            tvLastUpdate.text = getString(R.string.text_stv_balance_last_update, it.lastUpdate)
        } ?: kotlin.run {
            showBalanceError()
        }
    }

    override fun showBalanceError() {
        tvBalance.setText(R.string.text_error_balance)
        tvLastUpdate.text = ""
    }

    override fun onSimRLoaded(simRCollection: SimRCollection) {
        reportCallSuccess()
        tvSimRCount.text = simRCollection.simRList?.size.toString()
        // Numbers are formatted for display. A null list leaves simRNumbers empty, which keeps the
        // count dialog from opening.
        simRNumbers = simRCollection.simRList
                ?.map {
                    PhoneNumberFormat.format(it, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)
                }?.toTypedArray() ?: emptyArray()

    }

    override fun showPriceList(buyDolPriceListSimR: BuyDolPriceListSimR) {
        // The intent is started through the host activity rather than this fragment, using request
        // code 101.
        val intent = BuyDolActivity().newIntent(buyDolPriceListSimR, stvActivity)
        stvActivity.startActivityForResult(intent, 101)
    }

    override fun showConsent(buyDolConsent: BuyDolConsent, message: String?) {
        consentDialog?.dismiss()
        consentDialog = ConsentDialog.newInstance(buyDolConsent.content)
        consentDialog?.setListener(this)
        // The consent id, converted to an Int, becomes the target request code, or 0 when the id
        // is null. onConsentAccepted forwards its requestCode to sendConsent.
        consentDialog?.setTargetFragment(this, buyDolConsent.consentId?.toInt() ?: 0)
        consentDialog?.show(requireActivity().supportFragmentManager, null)
    }

    override fun showSuccess(message: String?) {
        consentDialog?.dismiss()
        // Closes the consent dialog and moves on to the price list, the same step
        // onConsentNotRequired takes directly.
        priceListPresenter.loadPriceList(StvConstants.SERVICE_CODE)
    }

    override fun onConsentAccepted(requestCode: Int, data: Any?) {
        // The device model and OS release come from Build. The other two fields are fixed strings.
        val version = Version(Build.MODEL, "android", "49.1", Build.VERSION.RELEASE)
        acceptConsentPresenter.sendConsent(requestCode, version, StvConstants.SERVICE_CODE)
    }

    override fun appendPriceList(buyDolPriceListSimR: BuyDolPriceListSimR) {

    }

    override fun onConsentNotRequired(message: String?) {
        priceListPresenter.loadPriceList(StvConstants.SERVICE_CODE)
    }

    override fun onGroupListLoaded(groups: StvGroupListCollection) {
        // Dropping the selection here means onClickSubmit asks the user to pick a package until
        // one is chosen from the new tabs.
        packageCollection = null
        handleGroupList(groups)
    }

    private fun handleGroupList(groupList: StvGroupListCollection) {
        // Titles and fragments come from the same groups list in the same order, so the index loop
        // in setupPagerAdapter pairs them correctly. A null groups list produces no tabs.
        val fragments: List<StvListFragment> = groupList.groups?.map { StvListFragment.newInstance(it) } ?: emptyList()
        val titles: List<String> = groupList.groups?.map { it.name } ?: emptyList()
        setupPagerAdapter(titles, fragments)
        bindPagerToTabs()
        updateTabMode(titles)
    }

    private fun setupPagerAdapter(titles: List<String>, fragments: List<StvListFragment>) {
        // A new adapter on the child fragment manager replaces the previous one on every call.
        pagerAdapter = CardAdapter(childFragmentManager)
        for (index in 0 until titles.size) {
            pagerAdapter!!.addFragment(fragments[index], titles[index])
        }
    }

    private fun bindPagerToTabs() {
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            // The page at the tab's position is taken from pagerAdapter, and its list is reset
            // through resetAdapter.
            val index = tab.position
            val fragment = pagerAdapter!!.getItem(index)
            (fragment as StvListFragment).resetAdapter()
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }
    }

    private fun updateTabMode(titles: List<String>) {
        val metrics = requireContext().resources.displayMetrics
        // Tablets keep the layout's tab mode. On phones, three or more titles scroll and exactly
        // one is fixed. Two or zero titles leave the current mode unchanged, so four groups give a
        // scrollable bar.
        if (DeviceUtils.isTablet(metrics)) {
            return
        }
        if (titles.size > 2) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else if (titles.size == 1) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED)
        }
    }

    override fun onRecommendPackagesLoaded(resp: StvRecommendPackageResp) {
        // The id is stored before anything else, so a pick from the refreshed list carries it. The
        // response is also handed to the host through updatePackageResp.
        recommendRequestId = resp.requestId
        updateRecommendPackages(resp)
        stvActivity.updatePackageResp(resp)
        updateUserType(resp.userType)
        updateExpiredPackageDate(resp)
    }

    override fun onPackageNotFound() {
        val message = getString(R.string.stv_package_not_found)
        showError(message)
    }

    override fun onClickPackage(packageCollection: StvPackageCollection, packageTag: String) {
        // Only records the choice. The screen moves on only when submit is pressed.
        this.packageCollection = packageCollection
        this.packageTag = packageTag
    }

    override fun onPackageClick(pack: StvRecommendPackage) {
        // Converts the recommendation into a StvPackageCollection. The fields filled with empty
        // strings and 0 are not taken from the recommendation.
        val packageCollection = StvPackageCollection(pack.packageId, pack.packageName, pack.price,
            pack.validity, "", "", 0, pack.speed, "", pack.packageType,
            pack.groupName, pack.code, pack.description, pack.expireDate, pack.tag)

        // Links the pick to recommendRequestId. onClickSubmit passes null in this slot for
        // packages picked from a tab.
        val prosermRecommendInfo = SubmitProsermRecommendReq.ProsermRecommendInfo(
            recommendRequestId,
            pack.prosermCode,
            pack.recommendSource,
            pack.recommendReason,
            pack.recommendRank,
            pack.recommendTime
        )

        val simR = etPhoneNumber.text!!.toString()
        // The current tab title is sent as the page name even though the package came from the
        // recommendation list. This needs pagerAdapter to be non-null.
        val bumpPage = this.pagerAdapter!!.getPageTitle(this.viewPager.currentItem)
        val bumpFragment = StvConfirmFragment.newInstance(balanceCollection, simRNumbers, this.sessionSimR, packageCollection,
                simR, bumpPage!!.toString(), this.packageTag, null, prosermRecommendInfo)
        // Request code 101 matches the check in onActivityResult.
        bumpFragment.setTargetFragment(this, 101)
        this.stvActivity.replaceFragment(bumpFragment)
    }

    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        // The host clears the field. The resulting length is no longer 12, so the text watcher
        // hides the earlier results.
        stvActivity.clearText(this.etPhoneNumber)
    }

    private fun onClickSubmit() {
        val simR = etPhoneNumber.text!!.toString()
        try {
            val priceValidator = PriceValidator()
            // There are three outcomes. True continues, false does nothing, and a
            // ValidatedRuleException shows its message resource. A valid number with no package
            // picked shows a prompt instead.
            if (priceValidator.validate(simR)) {
                if (packageCollection != null) {
                    inputMethodManager.hideSoftInputFromWindow(etPhoneNumber.windowToken, 0)
                    val bumpPage = this.pagerAdapter!!.getPageTitle(this.viewPager.currentItem)
                    val bumpFragment = StvConfirmFragment.newInstance(balanceCollection, simRNumbers, this.sessionSimR, packageCollection,
                            simR, bumpPage!!.toString(), packageTag, null, null)
                    bumpFragment.setTargetFragment(this, 101)
                    this.stvActivity.replaceFragment(bumpFragment)
                } else {
                    showMessageRes(R.string.text_please_select_package)
                }
            }
        } catch (exception: ValidatedRuleException) {
            showMessageRes(exception.resId)
        }
    }

    private fun updateRecommendPackages(resp: StvRecommendPackageResp) {
        // An empty response only hides the container and leaves the previous items in
        // recommendPackages.
        if (resp.packages.isEmpty()) {
            prosermRecommContainer.makeGone()
        } else {
            tvRecommendTitle.text = resp.recommendTitle
            prosermRecommContainer.makeVisible()
            recommendPackages.clear()
            recommendPackages.addAll(resp.packages)
            stvRecommendPackageAdapter.notifyDataSetChanged()
        }
    }

    private fun updateExpiredPackageDate(packResp: StvRecommendPackageResp) {
        // An empty date string hides the whole row.
        if (packResp.expiredPackageDate.isNotEmpty()) {
            layoutExpiredPackageDate.makeVisible()
            tvPackageExpiredLabel.text = packResp.expiredPackageDate
        } else {
            layoutExpiredPackageDate.makeGone()
        }
    }


    override fun onSimRNotFound(simRNotFound: String) {
        // The count is hidden, and the header shows the given text in place of the session number.
        tvSimRCount.visibility = View.GONE
        tvTotalSimR.text = simRNotFound
    }

    private fun updateUserType(userType: String?) {
        layoutUserType.makeVisible()
        // Only the exact string "New" gets the new-user style. A null or any other value is shown
        // as a returning user.
        if (userType == "New") {
            imgUserType.setImageResource(R.drawable.ic_user_type)
            tvUserType.text = getText(R.string.text_new_user)
            tvUserType.setTextColor(resources.getColor(R.color.dark_green))
            layoutUserType.background = resources.getDrawable(R.drawable.background_user_type_new)
        } else {
            imgUserType.setImageResource(R.drawable.ic_return_user)
            tvUserType.text = getText(R.string.text_return_user)
            tvUserType.setTextColor(resources.getColor(R.color.royal_blue))
            layoutUserType.background = resources.getDrawable(R.drawable.background_user_type_return)
        }
    }

    /**
     * Casts on every access, so it throws when the fragment is detached or hosted by an activity
     * other than StvActivity.
     */
    private val stvActivity: StvActivity
        get() = activity as StvActivity

    /**
     * Read from the current session on every access and formatted for display. It feeds the header
     * and is passed to StvConfirmFragment.
     */
    private val sessionSimR: String
        get() {
            val session = repository.sessionNow
            return session.token.simR.formatAsPhoneNumber()
        }
}
