/*
 * Shows the buy-DOL purchase history in a swipe-to-refresh list and opens a detail screen when a
 * charge is tapped. In onAttach the dependency component receives the fragment and the presenter
 * is then attached, before onCreateView binds views and asks for the first load. The presenter
 * drives the screen through the view callbacks: loading toggles the refresh spinner, and each
 * received history is pushed into the adapter. The SIM and price-list arguments set by newInstance
 * are handed on to the detail fragment when an item is selected.
 */
package th.co.fensalia.android.dtacone.view.fragment.buy_dol.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.SimRCollection
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolHistoryTransaction
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolPriceList
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

import unnamed.BaseFragment
import unnamed.BuyDolHistoryAdapter
import unnamed.BuyDolHistoryDetailFragment
import unnamed.BuyDolHistoryPresenter
import unnamed.DependencyInjector
import unnamed.ItemListener
import unnamed.PaymentInfoInjector
import unnamed.startRefreshing
import unnamed.stopRefreshing

class BuyDolHistoryFragment : BaseFragment(), BuyDolHistoryPresenter.BuyDolHistoryView, ItemListener<BuyDolResponseCharge> {


    @BindView(R.id.swipe_to_refresh)
    lateinit var swipeRefresh:SwipeRefreshLayout

    @BindView(R.id.recycler_view_history)
    lateinit var recyclerViewHistory: DtacRecyclerView

    lateinit var presenter: BuyDolHistoryPresenter
    lateinit var adapter : BuyDolHistoryAdapter

    override fun showLoading()= swipeRefresh.startRefreshing()

    override fun onHistoryReceived(history: BuyDolHistoryTransaction) = addHistory(history)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter and adapter are lateinit and never assigned in this class, so they must be
        // set by the time attachView runs just below; otherwise Kotlin throws on first access.
        DependencyInjector
                .getComponent(activity, PaymentInfoInjector::class.java)
                .showHistoryFragment(this)

        presenter.attachView(this)
    }

    val buyDolActivity : BuyDolActivity get() = activity as BuyDolActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.fragment_buy_dol_history, container, false)
        // Binding must come before setupRecyclerView and the refresh listener, because both read
        // lateinit fields that ButterKnife fills here.
        ButterKnife.bind(this, view)


        setupRecyclerView()
        presenter.loadHistory()
        // A pull-to-refresh repeats the same request as the initial load above.
        swipeRefresh.setOnRefreshListener { presenter.loadHistory() }

        return view
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    /**
     * The getter reads the Bundle again on each access, and the double-bang throws if the fragment
     * was built without newInstance or the key is absent.
     */
    val priceList : BuyDolPriceList
    get() = arguments!!
            .getParcelable<BuyDolPriceList>("EXTRA_PRICE_LIST")!!

    val simR : SimRCollection
    get() = arguments!!
            .getParcelable<SimRCollection>("EXTRA_SIM_R")!!

    /**
     * Replaces the adapter's data and then redraws the whole list, because the change is not
     * reported item by item.
     */
    fun addHistory(transaction: BuyDolHistoryTransaction) =
            adapter.setTransaction(transaction).also { adapter.notifyDataSetChanged() }

    override fun onItemSelected(item: BuyDolResponseCharge) =
        buyDolActivity.replaceFragment(
                    fragment = BuyDolHistoryDetailFragment.newInstance(item, simR, priceList))

    fun setupRecyclerView() {

        adapter.setListener(this)
        recyclerViewHistory.isDrawingCacheEnabled = true
        // Keeps up to 100 scrolled-off rows built in memory instead of rebinding them.
        recyclerViewHistory.setItemViewCacheSize(100)
        recyclerViewHistory.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_AUTO
        recyclerViewHistory.adapter = adapter
    }

    override fun hideLoading() = swipeRefresh.stopRefreshing()

    override fun getScreenName() = "Buy DOL : Buy DOL History"

    companion object {
        fun newInstance(simR: SimRCollection, priceList: BuyDolPriceList): BuyDolHistoryFragment =
                BuyDolHistoryFragment().also {
                    it.arguments = Bundle().also {
                        it.putParcelable("EXTRA_SIM_R", simR)
                        it.putParcelable("EXTRA_PRICE_LIST", priceList)
                    }
                }
    }

}
