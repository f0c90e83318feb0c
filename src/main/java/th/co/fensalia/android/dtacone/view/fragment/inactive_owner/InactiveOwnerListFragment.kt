/*
 * Lists inactive owners with a count header and pull-to-refresh inside InactiveOwnerActivity, and
 * opens InactiveOwnerDetailFragment for a chosen owner. On attach it hands itself to the
 * activity's InactiveOwnerView and attaches to the presenter. The list loads on each onResume and
 * on each swipe, arriving through showOwnerList. The presenter is disposed in onPause, so loading
 * follows the resumed state and the list reloads when the user comes back from the detail screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.inactive_owner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerCollection
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerListCollection
import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView

import unnamed.BaseFragment
import unnamed.InactiveOwnerView
import unnamed.Injector
import unnamed.OwnerCollectionListener
import unnamed.OwnerListAdapter
import unnamed.OwnerListPresenter
import unnamed.startRefreshing
import unnamed.stopRefreshing

class InactiveOwnerListFragment : BaseFragment(), OwnerListPresenter.View, OwnerCollectionListener {

    @Inject lateinit var presenter: OwnerListPresenter
    @BindView(R.id.tv_owner_count)
    lateinit var tvOwnerCount: TextView
    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefresh: SwipeRefreshLayout
    @BindView(R.id.recycler_view_user_list)
    lateinit var recyclerViewUserList: DtacRecyclerView

    private lateinit var adapter: OwnerListAdapter

    override fun getScreenName(): String {
        return "Inactive Owner: Owner list"
    }

    override fun hideRefreshing() {
        swipeRefresh.stopRefreshing()
    }

    override fun showRefreshing() {
        swipeRefresh.startRefreshing()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, InactiveOwnerView::class.java).attachListFragment(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_inactive_owner_list, container, false)
        ButterKnife.bind(this, view)
        // The header shows 0 until the first result arrives.
        updateOwnerCount(0)
        setupAdapter()
        swipeRefresh.setOnRefreshListener { reloadOwnerList() }
        return view
    }

    override fun onResume() {
        super.onResume()
        presenter.loadOwnerList()
    }

    /**
     * hideLoading only resets the header count to 0. The spinner is stopped separately by
     * hideRefreshing.
     */
    override fun hideLoading() {
        updateOwnerCount(0)
    }

    private fun reloadOwnerList() {
        presenter.loadOwnerList()
    }

    private fun setupAdapter() {
        // Registering this fragment as the adapter's owner click listener is what makes
        // onOwnersLoaded fire when a row is chosen.
        adapter = OwnerListAdapter(context!!).also {
            it.setOwnerClickListener(this)
        }

        recyclerViewUserList.adapter = adapter
    }

    override fun onOwnersLoaded(ownerCollection: OwnerCollection?) {
        // The detail fragment replaces this one, and the owner passed may be null.
        inactiveOwnerActivity.replaceFragment(InactiveOwnerDetailFragment.newInstance(ownerCollection))
    }

    override fun showOwnerList(ownerList: OwnerListCollection) {
        // The header uses the ownerCount carried in the response, not the number of rows the
        // adapter shows.
        updateOwnerCount(ownerList.ownerCount)
        adapter.setOwnerList(ownerList)
        adapter.notifyDataSetChanged()
    }

    private fun updateOwnerCount(ownerCount: Int) {
        tvOwnerCount.text = "จำนวนผู้ใช้งานในปัจจุบัน : $ownerCount"
    }

    private val inactiveOwnerActivity: InactiveOwnerActivity
        get() = activity as InactiveOwnerActivity

    override fun onPause() {
        // Disposing here is paired with the reload in onResume, so work started while paused is
        // dropped and restarted on return.
        presenter.dispose()
        super.onPause()
    }
}
