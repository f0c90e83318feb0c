/*
 * Shows the host activity's multi-SIM subscriber list in a vertical RecyclerView, together with
 * the number of subscribers. The list is read from the view model of the
 * MrtrPrepaidMultiSimActivity host, so the fragment only works inside that activity. The list is
 * built in onViewCreated, once the synthetic view references exist, while onAttach reports
 * progress before any view is created.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.fragment_prepaid_multi_sim_subscriber_list.*
import th.co.fensalia.android.dtacone.util.enum_.ViewTypeList
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity

class MrtrMultiSimSubscriberListFragment : BaseFragment() {

    private var subscriberAdapter: SubscriberAdapter? = null

    companion object {
        fun newInstance(): MrtrMultiSimSubscriberListFragment {
            val b = Bundle()
            val f = MrtrMultiSimSubscriberListFragment()
            f.arguments = b
            return f
        }
    }

    /**
     * The cast fails when the host is any other activity or when the fragment is detached.
     */
    val activityHost get() = activity as MrtrPrepaidMultiSimActivity


    override fun onCreateView(
        inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? = inflater.inflate(R.layout.fragment_prepaid_multi_sim_subscriber_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSubscriberList()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs at attach time, before onCreateView, and passes this fragment to the component
        // Injector returns for MrtrPrepaidMultiSimView.
        Injector.getComponent(activity, MrtrPrepaidMultiSimView::class.java).showSimProgress(this)
    }

    fun setupSubscriberList() {
        val list = activityHost.viewModel.getMultiSubscriberList()
        // A null list shows a count of 0 here and gives the adapter an empty list on the next
        // line. The view model is queried twice, so both calls must return the same list for the
        // count and the rows to agree.
        tv_subscriber_count.text = "${list?.size ?: 0}"
        subscriberAdapter = SubscriberAdapter(activityHost, activityHost.viewModel.getMultiSubscriberList() ?: arrayListOf(), ViewTypeList.SUCESS)
        rv_subscriber_list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv_subscriber_list.addItemDecoration(SpacingItemDecoration(requireActivity(), 0, 0, 0))
        rv_subscriber_list.setHasFixedSize(true)
        rv_subscriber_list.adapter = subscriberAdapter
    }

    override fun getScreenName(): String = MrtrMultiSimSubscriberListFragment::class.java.name
}
