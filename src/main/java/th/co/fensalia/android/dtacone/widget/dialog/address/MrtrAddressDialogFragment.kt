/*
 * Lets the user pick a province, district, sub-district and postcode on four pager pages, then
 * dismisses itself and hands the chosen items to an AddressCallback. On attach, the host
 * activity's class decides which component injects the two presenters, and both presenters then
 * take this fragment as their view. A page change or search text starts a load from the API
 * presenter when the host is RtrProfileActivity, and from the repository presenter otherwise.
 * Results come back through showAddresses, which passes them to the page at the pager's current
 * position. Views are bound in onCreateView, pages and toolbar are built in onActivityCreated, and
 * onResume uses the newInstance arguments to choose the opening page and preset selections.
 */
package th.co.fensalia.android.dtacone.widget.dialog.address

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.presenter.address.QueryAddressPresenter
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.widget.view.DtacSearchView
import th.co.fensalia.android.dtacone.widget.view.WrapContentViewPager

import unnamed.AddressPickerFragment2
import unnamed.AddressRepository
import unnamed.CardPagerAdapter
import unnamed.DeviceSaleComponent
import unnamed.DialogUtils
import unnamed.ESimNavigator
import unnamed.Injector
import unnamed.MrtrChangeSimView
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrPre2PostComponent
import unnamed.MrtrPostpaidRegistrationView
import unnamed.MrtrPrepaidMultiSimView
import unnamed.MrtrPrepaidRegistrationView
import unnamed.NoTitleDialogFragment
import unnamed.RtrProfileActivityInjector
import unnamed.SnackbarHelper

open class MrtrAddressDialogFragment : NoTitleDialogFragment(), AddressRepository.AddressView, SearchView.OnQueryTextListener, QueryAddressPresenter.QueryAddressView {

    /**
     * Repository-backed presenter, used whenever the host is not RtrProfileActivity; injected in
     * onAttach and disposed in onDestroy.
     */
    @Inject
    lateinit var queryDbPresenter: AddressRepository

    /**
     * API-backed presenter, used for every load when the host is RtrProfileActivity and for the
     * postcode info lookup in requestPostcode otherwise.
     */
    @Inject
    lateinit var queryAddressApiPresenter: QueryAddressPresenter

    /**
     * Taken from the toolbar's first menu item in setupToolbar; it stays null if that action view
     * is not a DtacSearchView, and every use of it is null-safe.
     */
    private var searchView: DtacSearchView? = null
    private var pagerAdapter: CardPagerAdapter? = null

    /**
     * Created in initPages; each page's selectedAddress supplies the parent id for the next
     * level's query and one of the values sent to the callback.
     */
    private var provincePage: AddressPickerFragment2? = null
    private var districtPage: AddressPickerFragment2? = null
    private var subDistrictPage: AddressPickerFragment2? = null
    private var postcodePage: AddressPickerFragment2? = null

    /**
     * Replaced on every showAddresses call; it is the list that non-empty search text narrows.
     */
    private var lastResults: List<AddressItemData>? = null

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    /**
     * Receives the selections in deliverResult; if it was never set, the dialog only dismisses.
     */
    private var callback: AddressCallback? = null

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvToolbarTitle)
    lateinit var tvToolbarTitle: TextView

    @BindView(R.id.view_pager)
    lateinit var viewPager: WrapContentViewPager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every host not matched above, RtrProfileActivity included, is looked up for
        // RtrProfileActivityInjector in the else branch.
        when (activity) {
            is MrtrPostpaidRegistrationActivity -> {
                Injector.get(activity, MrtrPostpaidRegistrationView::class.java).showMrtrAddressDialog(this)
            }
            is MrtrPrepaidRegistrationActivity -> {
                Injector.get(activity, MrtrPrepaidRegistrationView::class.java).showMrtrAddressDialog(this)
            }
            is MrtrMnpActivity -> {
                Injector.get(activity, MrtrMnpActivityInjector::class.java).injectMrtrAddressDialogFragment(this)
            }
            is MrtrChangeSimActivity -> {
                Injector.get(activity, MrtrChangeSimView::class.java).showMrtrAddressDialog(this)
            }
            is DeviceSaleActivity -> {
                Injector.get(activity, DeviceSaleComponent::class.java).showMrtrAddressDialog(this)
            }
            is MrtrPre2PostActivity -> {
                Injector.get(activity, MrtrPre2PostComponent::class.java).inject(this)
            }
            is ESimActivity -> {
                Injector.get(activity, ESimNavigator::class.java).showMrtrAddressDialog(this)
            }
            is MrtrPrepaidMultiSimActivity -> {
                Injector.get(activity, MrtrPrepaidMultiSimView::class.java).showAddressDialog(this)
            }
            else -> {
                Injector.get(activity, RtrProfileActivityInjector::class.java).injectMrtrAddressDialogFragment(this)
            }
        }
        // The lateinit presenters are set only by the branch above, so these calls must come after
        // it.
        queryDbPresenter.attachView(this)
        queryAddressApiPresenter.attachView(this)
    }

    override fun showLoading() {
        DialogUtils.showProgressDialog(context)
    }

    override fun hideLoading() {
        DialogUtils.hideProgressDialog(context)
    }

    // LoadingView's other names for the same two steps.
    override fun stop() = showLoading()

    override fun start3() = hideLoading()

    override fun showForbiddenError(exception: ServerErrorException) {
        // Do nothing!
    }

    /**
     * Chooses the data source throughout: true selects the API presenter and false the repository
     * presenter.
     */
    private fun isRtrProfileActivity(): Boolean = activity is RtrProfileActivity

    override fun showErrorMessage(message: String) {
        SnackbarHelper.makeStyledSnackbar(coordinator, message, context, 0).show()
    }

    override fun onDestroy() {
        // Releases the repository presenter before the fragment goes away.
        queryDbPresenter.dispose()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_address, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The pages must exist first, because setupViewPager dereferences them with !!.
        initPages()
        setupViewPager()
        setupToolbar()
    }

    private fun initPages() {
        // The numbers 0 to 3 follow the order in which the pages are added to the pager, matching
        // the positions used by loadDbPage, showAddresses and showPage.
        provincePage = AddressPickerFragment2.newInstance(0)
        districtPage = AddressPickerFragment2.newInstance(1)
        subDistrictPage = AddressPickerFragment2.newInstance(2)
        postcodePage = AddressPickerFragment2.newInstance(3)
    }

    private fun setupViewPager() {
        pagerAdapter = CardPagerAdapter(childFragmentManager)
        pagerAdapter?.run {
            // These titles are copied into tvToolbarTitle whenever a page is selected.
            addPage(provincePage!!, "\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e08\u0e31\u0e07\u0e2b\u0e27\u0e31\u0e14")
            addPage(districtPage!!, "\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e2d\u0e33\u0e40\u0e20\u0e2d")
            addPage(subDistrictPage!!, "\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e15\u0e33\u0e1a\u0e25")
            addPage(postcodePage!!, "\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e23\u0e2b\u0e31\u0e2a\u0e44\u0e1b\u0e23\u0e29\u0e13\u0e35\u0e22\u0e4c")
        }
        viewPager.setAllowedSwipeDirection(WrapContentViewPager.SwipeDirection.LEFT)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // On each page change the title is updated, that level's list is loaded using the
            // parent chosen on the previous page, and the search query is reset.
            override fun onPageSelected(position: Int) {
                tvToolbarTitle.text = pagerAdapter?.getPageTitle(position)
                if (isRtrProfileActivity()) {
                    loadApiPage(position)
                } else {
                    loadDbPage(position)
                }
                searchView?.resetQuery()
            }
        })
    }

    /**
     * Position 3 loads nothing here, because postcodes come from requestPostcode or from
     * onQueryTextChange; null parent ids are passed through unchanged.
     */
    private fun loadDbPage(position: Int) {
        when (position) {
            0 -> queryDbPresenter.loadProvinces()
            1 -> queryDbPresenter.loadDistricts(provincePage?.selectedAddress?.id)
            2 -> queryDbPresenter.loadSubDistricts(districtPage?.selectedAddress?.id)
        }
    }

    /**
     * A province must be selected before position 1 and a district before position 2; a null id
     * throws NullPointerException at the !!.
     */
    private fun loadApiPage(position: Int) {
        when (position) {
            0 -> queryAddressApiPresenter.fetchProvinces()
            1 -> queryAddressApiPresenter.fetchDistricts(provincePage?.selectedAddress?.id!!)
            2 -> queryAddressApiPresenter.fetchSubDistricts(districtPage?.selectedAddress?.id!!)
        }
    }

    private fun setupToolbar() {
        toolbar.run {
            inflateMenu(R.menu.menu_address_search)
            layoutTransition = LayoutTransition()
        }
        // The safe cast leaves searchView null rather than throwing if the first item's action
        // view has another type.
        searchView = toolbar.menu.getItem(0).actionView as? DtacSearchView
        searchView?.setOnQueryTextListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the preset arguments are applied again each
        // time.
        restoreSelection()
    }

    /**
     * Walks down the levels. At each level, a missing preset shows that level's page and stops,
     * and a showPage argument equal to that level also shows it; otherwise the preset becomes the
     * page's selection and the next level is checked. For example, with province and district set,
     * subDistrict null and showPage 3, the province and district are stored and showPage(2) runs.
     * With all three set, showPage 4 delivers at once and any other value calls requestPostcode.
     */
    private fun restoreSelection() {
        val province = getProvince()
        if (province != null) {
            if (getShowPage() == 0) {
                showPage(0)
            } else {
                provincePage?.selectedAddress = getProvince()
                val district = getDistrict()
                if (district != null) {
                    if (getShowPage() == 1) {
                        showPage(1)
                    } else {
                        districtPage?.selectedAddress = getDistrict()
                        val subDistrict = getSubDistrict()
                        if (subDistrict != null) {
                            if (getShowPage() == 2) {
                                showPage(2)
                            } else {
                                subDistrictPage?.selectedAddress = getSubDistrict()
                                // Delivers the three presets at once, with whatever postcodePage
                                // currently holds as the postcode.
                                if (getShowPage() == 4) {
                                    deliverResult(null)
                                } else {
                                    requestPostcode()
                                }
                            }
                        } else {
                            showPage(2)
                        }
                    }
                } else {
                    showPage(1)
                }
            }
        } else {
            showPage(0)
        }
    }

    private fun requestPostcode() {
        // Both value fields are required; if either is null, nothing is requested and the page
        // stays as it is.
        if (districtPage?.selectedAddress?.value != null && provincePage?.selectedAddress?.value != null) {
            val requestCollection = PostcodeRequestCollection(districtPage?.selectedAddress?.value, provincePage?.selectedAddress?.value)
            // The parent id is the district's id, and both branches send it.
            val parent = districtPage?.selectedAddress?.id
            if (isRtrProfileActivity()) {
                queryAddressApiPresenter.fetchPostcodesBySubDistrict(parent!!)
            } else {
                queryAddressApiPresenter.loadPostcodeInfo(parent, requestCollection)
            }
        }
    }

    /**
     * Page 3 never moves the pager here and only requests postcodes. Pages 1 and 2 only move the
     * pager, which leaves the loading to onPageSelected.
     */
    fun showPage(page: Int) {
        if (page == 3) {
            requestPostcode()
            return
        }
        viewPager.currentItem = page
        when (page) {
            4 -> {
                deliverResult(null)
            }
            // Page 0 loads and sets the title itself, because onPageSelected does not fire when
            // the pager is already at position 0.
            0 -> {
                if (isRtrProfileActivity()) {
                    queryAddressApiPresenter.fetchProvinces()
                } else {
                    queryDbPresenter.loadProvinces()
                }
                tvToolbarTitle.text = pagerAdapter?.getPageTitle(page)
            }
        }
    }

    /**
     * Dismisses first, then reads the current page selections. When addEnterAddress is non-null it
     * replaces the postcode page's selection.
     */
    private fun deliverResult(addEnterAddress: AddressItemData?) {
        dismiss()
        callback?.let {
            val province = provincePage?.selectedAddress
            val district = districtPage?.selectedAddress
            val subDistrict = subDistrictPage?.selectedAddress
            val postcode = addEnterAddress ?: postcodePage?.selectedAddress
            it.onAddressesChosen(province, district, subDistrict, postcode)
        }
    }

    /**
     * These getters read the presets written by newInstance and return null when the arguments or
     * the key are missing.
     */
    private fun getProvince(): AddressItemData? = arguments?.getParcelable<AddressItemData>(ARGUMENT_PROVINCE)

    private fun getDistrict(): AddressItemData? = arguments?.getParcelable<AddressItemData>(ARGUMENT_DISTRICT)

    private fun getSubDistrict(): AddressItemData? = arguments?.getParcelable<AddressItemData>(ARGUMENT_SUB_DISTRICT)

    /**
     * getInt returns 0 for a missing key, so a missing showPage acts like 0; null comes back only
     * when there are no arguments.
     */
    private fun getShowPage(): Int? = arguments?.getInt(ARGUMENT_SHOW_PAGE)

    fun setAddressCallback(callback: AddressCallback) = setCallback(callback)

    fun setCallback(callback: AddressCallback) {
        this.callback = callback
    }

    /**
     * Any of the four may be null, for example when showPage 4 delivers before a postcode has been
     * chosen.
     */
    interface AddressCallback {
        fun onAddressesChosen(province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, postCode: AddressItemData?)
    }

    override fun showAddresses(addresses: List<AddressItemData>) {
        // send addresses to the pages
        when (viewPager.currentItem) {
            // The list goes to the page at the pager's current position, not to the level that
            // made the request.
            0 -> provincePage?.updateAddresses(addresses)
            1 -> districtPage?.updateAddresses(addresses)
            2 -> subDistrictPage?.updateAddresses(addresses)
            3 -> postcodePage?.updateAddresses(addresses)
        }
        lastResults = addresses
    }

    override fun showSingleAddress(addresses: List<AddressItemData>) {
        // singleOrNull returns null for an empty list or a list of several items, and then the
        // postcode falls back to postcodePage's selection.
        deliverResult(addresses.singleOrNull())
    }

    override fun clearAddresses() {
        // Jump to the postcode page
        viewPager.currentItem = 3
    }

    override fun showLoadError() {
        SnackbarHelper.makeStyledSnackbar(coordinator, getString(R.string.server_error_try_again), context, 0).show()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false lets SearchView carry out its default submit action.
        return false
    }

    /**
     * Runs on every text change. Empty text reloads the current level's full list, and other text
     * filters lastResults. On page 3, loadApiPage and loadDbPage do nothing, so empty text reloads
     * the postcodes for the selected district's id instead.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        val page = viewPager.currentItem
        // The search view is disabled while the postcode page is current.
        searchView?.isEnabled = page != 3
        if (isRtrProfileActivity()) {
            if (isEmptyText(newText)) {
                loadApiPage(page)
            } else {
                queryAddressApiPresenter.getAddressFilter(newText, lastResults)
            }

            if (isEmptyText(newText) && page == 3) {
                queryAddressApiPresenter.fetchPostcodesBySubDistrict(districtPage?.selectedAddress?.id!!)
            }
        } else {
            if (isEmptyText(newText)) {
                loadDbPage(page)
            } else {
                // orEmpty makes a filter run before any results have arrived work on an empty
                // list.
                queryDbPresenter.filterAddresses(newText, lastResults.orEmpty())
            }

            if (isEmptyText(newText) && page == 3) {
                queryDbPresenter.loadPostcodes(districtPage?.selectedAddress?.id)
            }
        }

        return false
    }

    companion object {
        private const val ARGUMENT_PROVINCE = "ARGUMENT_PROVINCE"
        private const val ARGUMENT_DISTRICT = "ARGUMENT_DISTRICT"
        private const val ARGUMENT_SUB_DISTRICT = "ARGUMENT_SUB_DISTRICT"
        private const val ARGUMENT_SHOW_PAGE = "ARGUMENT_SHOW_PAGE"

        /**
         * showPage is read by restoreSelection. Values 0 to 2 show that level, 3 requests
         * postcodes, and 4 delivers at once when all three presets are present.
         */
        fun newInstance(showPage: Int, province: AddressItemData?, district: AddressItemData?, subDistrict: AddressItemData?, withOnlineMethod: Boolean = false): MrtrAddressDialogFragment = MrtrAddressDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGUMENT_SHOW_PAGE, showPage)
                putParcelable(ARGUMENT_PROVINCE, province)
                putParcelable(ARGUMENT_DISTRICT, district)
                putParcelable(ARGUMENT_SUB_DISTRICT, subDistrict)
                putBoolean("WITH_ONLINE_METHOD", withOnlineMethod)
            }
        }
    }

    /**
     * Gives the same result as isNullOrEmpty.
     */
    private fun isEmptyText(text: String?): Boolean {
        return text == null || text.length == 0
    }
}
