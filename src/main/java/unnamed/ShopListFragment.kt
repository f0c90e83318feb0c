/*
 * Hosts a shop-picker screen where the user searches for a retailer shop, or picks one from a
 * history list, and then switches the session to that shop. The fragment hides its root layout,
 * asks the injected ShopListPresenter for promoter info, and becomes visible only when the
 * presenter reports that the load has finished. Search text flows through two RxBinding
 * subscriptions: one sends every change to the presenter at once, and the other sends a debounced
 * search. The presenter then calls the View callbacks, which toggle the history list, the result
 * list and a warning panel. Picking a shop opens a confirmation dialog, sends a change-retailer
 * request, and then hands the response to a second presenter that swaps tokens before navigating
 * home.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.recyclerview.widget.DefaultItemAnimator
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.request.ChangeRetailerRequest
import th.co.fensalia.android.dtacone.model.sellerID.changeRetailer.response.ChangeRetailerResponse
import th.co.fensalia.android.dtacone.model.sellerID.promoterInfo.Current
import th.co.fensalia.android.dtacone.model.sellerID.shopList.RetailerItem
import th.co.fensalia.android.dtacone.presenter.sellerID.ChangeTokenForPromoterPresenter
import th.co.fensalia.android.dtacone.presenter.sellerID.ShopListPresenter
import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity

class ShopListFragment : BaseFragment(), ShopAdapter.Listener, ConfirmShopDialogFragment.Callback, ShopListPresenter.View, ChangeTokenForPromoterPresenter.View {
    /**
     * Called from the confirmation dialog with the chosen shop code; it wraps the code in a
     * ChangeRetailerRequest, and success continues in onChangeRetailerSuccess.
     */
    override fun onRetailerSelected(rtrCode: String) {
        presenter.changeRetailer(ChangeRetailerRequest(rtrCode))
    }

    override fun onDestroy() {
        // The presenter is torn down before super, while the fragment still exists;
        // changeTokenForPromoterPresenter gets no matching call here.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Search input subscriptions belong to the current view; they are bound again for a new view.
        disposables.clear()
        super.onDestroyView()
    }


    @Inject
    lateinit var presenter: ShopListPresenter

    @Inject
    lateinit var changeTokenForPromoterPresenter: ChangeTokenForPromoterPresenter

    private lateinit var btnSearch: ImageView
    private lateinit var btnClearText: ImageView
    private lateinit var historyListRecycler: RecyclerView
    private lateinit var searchListRecycler: RecyclerView
    private lateinit var edtSearchBox: EditText
    private lateinit var historyListLayout: LinearLayout
    private lateinit var searchListLayout: LinearLayout
    private lateinit var tvShopName: TextView
    private lateinit var tvShopCode: TextView
    private lateinit var cToolbar: CollapsingToolbarLayout
    private lateinit var appBarShopList: AppBarLayout
    private lateinit var layoutCurrentShop: RelativeLayout
    private lateinit var layoutWarning: LinearLayout
    private lateinit var tvWarningTitle: TextView
    private lateinit var tvWarningDetail: TextView
    private lateinit var layoutCurrentShopError: RelativeLayout
    private lateinit var btnCurrentShopRetry: LinearLayout
    private lateinit var layoutSearchBar: LinearLayout
    private lateinit var layoutScrollView: NestedScrollView
    private lateinit var rootLayout: CoordinatorLayout
    private lateinit var tvSearchShopListTitle: TextView

    // global val. for search history
    private val historyList = ArrayList<RetailerItem>()
    /**
     * Created in setupHistoryList and bound to historyList itself, so later edits to that list
     * only appear after a notify call on this adapter.
     */
    private lateinit var historyShopAdapter: ShopAdapter
    // global val. for search result list
    private val searchList = ArrayList<RetailerItem>()
    private lateinit var searchShopAdapter: ShopAdapter
    /**
     * Replaced by a new instance on every showConfirmShopDialog call; it is never read before that
     * method has run once.
     */
    private lateinit var confirmShopDialogFragment: ConfirmShopDialogFragment
    /**
     * Holds only the two search-text subscriptions made in bindSearchInput.
     */
    private val disposables = CompositeDisposable()
    private var selectedShopCode: String? = null
    private var selectedShopName: String? = null
    /**
     * Records whether the last history load had entries, so showInitialState can bring the history
     * list back only when there is something to show.
     */
    private var historyVisible = true

    companion object {
        /**
         * Attaches an empty arguments Bundle; the fragment reads no arguments.
         */
        fun newInstance(): ShopListFragment {
            val args = Bundle()

            val fragment = ShopListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String {
        return "SellerID : Shop list"
    }

    private fun getSellerIDActivity(): SellerIDActivity {
        // The fragment must be hosted by SellerIDActivity; with any other host, or while detached,
        // this cast throws.
        return activity as SellerIDActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The order below matters: views must be bound before the adapters attach to the
        // recyclers, and the load starts last, when every callback target exists.
        val view = inflater.inflate(R.layout.fragment_shoplist, container, false)
        bindViews(view)
        setupHistoryList()
        setupSearchList()
        // The root stays INVISIBLE, as set in bindViews, until onPromoterInfoFinished runs.
        presenter.loadPromoterInfo()
        return view
    }

    private fun setupHistoryList() {
        historyList.clear()
        // activity!! requires the fragment to be attached, which holds during onCreateView.
        historyShopAdapter = ShopAdapter(activity!!, historyList)
        historyShopAdapter.setListener(this)
        historyListRecycler.run {
            // Keeps up to 50 off-screen rows cached, so scrolling back does not rebind them.
            setItemViewCacheSize(50)
            adapter = historyShopAdapter
            layoutManager = LinearLayoutManager(this@ShopListFragment.activity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun setupSearchList() {
        searchList.clear()

        // Uses the same adapter type and listener as the history list, so a tap in either list
        // reaches this fragment in the same way.
        searchShopAdapter = ShopAdapter(activity!!, searchList)
        searchShopAdapter.setListener(this)
        searchListRecycler.run {
            setItemViewCacheSize(50)
            adapter = searchShopAdapter
            layoutManager = LinearLayoutManager(this@ShopListFragment.activity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun bindViews(view: View) {
        btnSearch = view.findViewById(R.id.btnSearch)
        btnClearText = view.findViewById(R.id.btnClearText)
        historyListRecycler = view.findViewById(R.id.historyListRecycler)
        searchListRecycler = view.findViewById(R.id.searchListRecycler)
        edtSearchBox = view.findViewById(R.id.edtSearchBox)
        historyListLayout = view.findViewById(R.id.historyListLayout)
        searchListLayout = view.findViewById(R.id.searchListLayout)
        tvShopName = view.findViewById(R.id.tvShopName)
        tvShopCode = view.findViewById(R.id.tvShopCode)
        cToolbar = view.findViewById(R.id.cToolbar)
        appBarShopList = view.findViewById(R.id.appBarShopList)
        layoutCurrentShop = view.findViewById(R.id.layoutCurrentShop)
        layoutWarning = view.findViewById(R.id.layoutWarning)
        tvWarningTitle = view.findViewById(R.id.tvWarningTitle)
        tvWarningDetail = view.findViewById(R.id.tvWarningDetail)
        layoutCurrentShopError = view.findViewById(R.id.layoutCurrentShopError)
        btnCurrentShopRetry = view.findViewById(R.id.btnCurrentShopRetry)
        layoutSearchBar = view.findViewById(R.id.layoutSearchBar)
        layoutScrollView = view.findViewById(R.id.layoutScrollView)
        rootLayout = view.findViewById(R.id.rootLayout)
        tvSearchShopListTitle = view.findViewById(R.id.tvSearchShopListTitle)

        // Hidden rather than GONE, so layout still runs while the user cannot see half-loaded
        // content.
        rootLayout.visibility = View.INVISIBLE

        btnSearch.setOnClickListener {
            // Clearing focus first makes the focus listener hide the keyboard and the clear button
            // before the search starts.
            edtSearchBox.clearFocus()
            presenter.validateKeyword(edtSearchBox.text.toString())
            // Both calls receive the same text; searchShops runs even when validateKeyword rejects
            // the keyword, so the presenter must handle that case itself.
            presenter.searchShops(edtSearchBox.text.toString())
        }

        btnClearText.setOnClickListener {
            edtSearchBox.text.clear()
            // Notifies the presenter right away, even before bindSearchInput has created the
            // text-change subscription.
            presenter.onSearchKeywordChanged(edtSearchBox.text.toString())
            // Regaining focus opens the keyboard through the focus listener; the clear button
            // stays hidden because the text is now empty.
            edtSearchBox.requestFocus()
        }

        edtSearchBox.setOnClickListener {
            // Collapsing the app bar gives the result list room while the keyboard is open; the
            // focus listener repeats this because a click alone may not change focus.
            appBarShopList.setExpanded(false)
            showKeyboard()
            if (edtSearchBox.text.toString().isNotEmpty()) {
                showClearButton()
            }
        }

        edtSearchBox.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                appBarShopList.setExpanded(false)
                showKeyboard()
                if (edtSearchBox.text.toString().isNotEmpty()) {
                    showClearButton()
                }
            } else {
                hideKeyboard()
                hideClearButton()
            }
        }

        btnCurrentShopRetry.setOnClickListener {
            presenter.loadPromoterInfo()
        }

        // Starts with an empty, hidden warning.
        showWarning(false, "", "")
    }

    override fun onShopSelected(retailerNumber: String, session: SessionEntity) {
        // Both arguments are ignored; by this point the token swap has been handled, so the
        // fragment only asks the host to navigate home.
        getSellerIDActivity().navigateToHome()
    }

    /**
     * showIcon actually controls whether the whole warning panel is visible; the texts are written
     * in both branches, so hiding with empty strings also clears the old message.
     */
    private fun showWarning(showIcon: Boolean, title: String, msg: String) {
        if (showIcon) {
            tvWarningTitle.text = title
            tvWarningDetail.text = msg
            layoutWarning.visibility = View.VISIBLE
        } else {
            tvWarningTitle.text = title
            tvWarningDetail.text = msg
            layoutWarning.visibility = View.GONE
        }
    }

    private fun bindSearchInput() {
        // Dropping focus first keeps the keyboard closed when the input becomes live after a
        // history load.
        edtSearchBox.clearFocus()

        // RxTextView.textChanges emits the current text on subscribe, so the presenter gets the
        // current keyword as soon as this line runs.
        disposables.add(
            RxTextView.textChanges(edtSearchBox)
                .subscribe(
                    { nameKeyword -> presenter.onSearchKeywordChanged(nameKeyword.toString()) },
                    { /* ignore error */ })
        )

        // Example: typing "ab" and then "abc" within 750 ms triggers a single searchShops("abc"),
        // 750 ms after the last keystroke; passing the main-thread scheduler delivers it on the UI
        // thread.
        disposables.add(
            RxTextView.textChanges(edtSearchBox)
                .debounce(750L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                    { nameKeyword -> presenter.searchShops(nameKeyword.toString()) },
                    { /* ignore error */ })
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before onCreateView, which uses presenter at once; attaching here
        // makes both presenters able to call back into this fragment.
        Injector.get(activity, ShopListComponent::class.java).inject(this)
        presenter.attachView(this)
        changeTokenForPromoterPresenter.attachView(this)
    }

    override fun onPromoterInfoReceived() {
        // Shows every section and hides the error block; showNoCurrentRetailer can then hide the
        // current-shop card and its title again.
        historyListLayout.visibility = View.VISIBLE
        layoutSearchBar.visibility = View.VISIBLE
        layoutCurrentShop.visibility = View.VISIBLE
        tvSearchShopListTitle.visibility = View.VISIBLE
        searchListLayout.visibility = View.VISIBLE
        cToolbar.visibility = View.VISIBLE
        layoutCurrentShopError.visibility = View.GONE
        layoutScrollView.visibility = View.VISIBLE
    }

    override fun showCurrentRetailer(currentShop: Current) {
        layoutCurrentShop.visibility = View.VISIBLE
        tvSearchShopListTitle.visibility = View.VISIBLE

        // Fills the current-shop card with the retailer's name and code.
        tvShopName.text = currentShop.rtrName
        tvShopCode.text = currentShop.rtrCode
    }

    override fun showNoCurrentRetailer() {
        layoutCurrentShop.visibility = View.GONE
        tvSearchShopListTitle.visibility = View.GONE
    }

    override fun onPromoterInfoFinished() {
        // Reveals the root that bindViews hid, ending the loading phase whether the load succeeded
        // or not.
        rootLayout.visibility = View.VISIBLE
    }

    override fun showRetailerHistory(historyList: List<RetailerItem>) {
        showWarning(false, "", "")
        historyListLayout.visibility = View.VISIBLE
        // The parameter shadows the field, so this. is needed to refill the list the adapter
        // holds.
        this.historyList.clear()
        this.historyList.addAll(historyList)
        historyShopAdapter.notifyDataSetChanged()
        historyVisible = true
        // Search input only starts listening after the history result, with or without entries,
        // has arrived.
        bindSearchInput()
    }

    override fun showEmptyRetailerHistory() {
        showWarning(false, "", "")
        historyListLayout.visibility = View.GONE
        historyVisible = false
        bindSearchInput()
    }

    override fun showShopList(retailerItemList: List<RetailerItem>) {
        showWarning(false, "", "")
        // Results replace the history section, and the rows are swapped in place inside the
        // adapter's backing list.
        historyListLayout.visibility = View.GONE
        searchListLayout.visibility = View.VISIBLE
        searchList.clear()
        searchList.addAll(retailerItemList)
        searchShopAdapter.notifyDataSetChanged()
    }

    override fun showOverDisplayLimit() {
        val title = getString(R.string.seller_id_shop_list_over_limit_title)
        val msg = getString(R.string.seller_id_shop_list_over_limit_detail)
        // Only the warning changes; the result list stays visible with whatever rows it held
        // before.
        showWarning(true, title, msg)
        historyListLayout.visibility = View.GONE
        searchListLayout.visibility = View.VISIBLE
    }

    override fun showShopNotFound() {
        val title = getString(R.string.seller_id_shop_list_not_found_shop_title)
        val msg = getString(R.string.seller_id_shop_list_not_found_shop_detail)
        // Unlike the over-limit case, both lists are hidden, so only the warning remains.
        showWarning(true, title, msg)
        historyListLayout.visibility = View.GONE
        searchListLayout.visibility = View.GONE
    }

    override fun showKeywordTooShort() {
        // A too-short keyword clears the screen down to the search bar with no message shown.
        showWarning(false, "", "")
        historyListLayout.visibility = View.GONE
        searchListLayout.visibility = View.GONE
    }

    override fun showInitialState() {
        showWarning(false, "", "")
        // The history list is restored only if the last history load had entries.
        if (historyVisible) {
            historyListLayout.visibility = View.VISIBLE
        }
        searchListLayout.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        // A plain error dialog with no action attached and no detail text.
        ErrorDialog2(activity).run {
            setMessage(message)
            show()
        }
    }

    override fun hideClearButton() {
        btnClearText.visibility = View.GONE
    }

    override fun showClearButton() {
        btnClearText.visibility = View.VISIBLE
    }

    override fun showPromoterInfoError(errorMessage: ServerErrorException) {
        // Everything is hidden, including the error block, so the dialog below is the only
        // feedback; its closure makes the host activity go back.
        historyListLayout.visibility = View.GONE
        layoutSearchBar.visibility = View.GONE
        layoutCurrentShop.visibility = View.GONE
        tvSearchShopListTitle.visibility = View.GONE
        searchListLayout.visibility = View.GONE
        cToolbar.visibility = View.GONE
        layoutCurrentShopError.visibility = View.GONE
        layoutScrollView.visibility = View.GONE

        ErrorDialog2(activity) { getSellerIDActivity().goBack() }.run {
            setMessage(errorMessage.error().message)
            setDetail(errorMessage.error().detail)
            show()
        }
    }

    override fun showSearchShopError(errorMessage: ServerErrorException) {
        // Clears both lists and the warning before showing the server's message and detail in a
        // dialog.
        showWarning(false, "", "")
        historyListLayout.visibility = View.GONE
        searchListLayout.visibility = View.GONE
        ErrorDialog2(activity).run {
            setMessage(errorMessage.error().message)
            setDetail(errorMessage.error().detail)
            show()
        }
    }

    override fun onChangeRetailerSuccess(changeRetailerResponse: ChangeRetailerResponse) {
        // Builds the new token from the change-retailer response. The four empty strings and the
        // final one fill fields the response does not carry, and userTypeFormat is copied from the
        // current tokenCollection of accountManager.
        changeTokenForPromoterPresenter.changeToken(TokenCollection(changeRetailerResponse.id, changeRetailerResponse.token, changeRetailerResponse.rtrName, changeRetailerResponse.simR, changeRetailerResponse.rtrCode, changeRetailerResponse.dtrCode, changeRetailerResponse.status, changeRetailerResponse.userType, changeRetailerResponse.channel, changeRetailerResponse.subChannel, changeRetailerResponse.retailerType, changeRetailerResponse.retailerSubType, "", "", "", "", accountManager.tokenCollection.userTypeFormat, ""))
    }

    override fun showChangeRetailerError(errorMessage: ServerErrorException) {
        ErrorDialog2(activity).run {
            setMessage(errorMessage.error().message)
            setDetail(errorMessage.error().detail)
            show()
        }
    }

    override fun showConfirmShopDialog(shopName: String, shopCode: String) {
        // The chosen code and name are kept on the fragment before the dialog opens.
        this.selectedShopCode = shopCode
        this.selectedShopName = shopName
        confirmShopDialogFragment = ConfirmShopDialogFragment.newInstance(shopCode, shopName)
        confirmShopDialogFragment.setCancelable(true)
        // The dialog gets this fragment as its target and as its callback, so its confirm action
        // comes back through onRetailerSelected.
        confirmShopDialogFragment.setTargetFragment(this, 0)
        confirmShopDialogFragment.setCallback(this@ShopListFragment)
        val fm = fragmentManager
        // fragmentManager is null while the fragment is not attached; in that case the dialog is
        // built but never shown.
        if (fm != null) {
            confirmShopDialogFragment.show(fm, null)
        }
    }


}
