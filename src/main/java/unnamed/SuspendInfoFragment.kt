/*
 * Shares the activity's subscriber view model, made by the injected factory, and observes its
 * suspend list. Each successful load swaps in a new adapter that puts every suspension into the
 * subscription row layout. The factory must be injected in onAttach before onCreate asks the
 * provider for the model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.SuspendInfo
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The suspensions of the enquired number (type, date and reason each), opened from the suspend
 * count of the subscriber cards; the list is the one the subscriber view model already loaded.
 */
class SuspendInfoFragment : BaseFragment() {

    /**
     * Set by the injection in onAttach; it must be set before onCreate reads it, which the
     * fragment lifecycle ensures because onAttach runs first.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to the activity, not this fragment, so it returns the same model
        // instance the subscriber screens already filled; a fragment-scoped model would be new and
        // hold no suspensions.
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscriber_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscriber info layout is reused, and its subscriptionList holds the suspensions.
        val list = view.findViewById<RecyclerView>(R.id.subscriptionList)
        list.layoutManager = LinearLayoutManager(context)
        // Observing with viewLifecycleOwner ties the observer to this view, so it is removed when
        // the view is destroyed. When the view is recreated, LiveData hands the latest value to
        // the new observer.
        subscriberInfoViewModel.suspendInfoLiveData.observe(viewLifecycleOwner,
            Observer<Resource<List<SuspendInfo>>> { resource ->
                if (resource?.status == StatusResource.SUCCESS) {
                    // Only a SUCCESS value replaces the adapter, so loading or error values leave
                    // the current list on screen. Null data gives an empty list.
                    list.adapter = SuspendAdapter(resource.data.orEmpty())
                }
            })
    }

    private class SuspendAdapter(private val items: List<SuspendInfo>) :
        RecyclerView.Adapter<SuspendAdapter.Holder>() {

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            /**
             * The subscription row's slots are reused: the number slot shows the type, the package
             * slot the reason and the date slot the date. A null field shows "-".
             */
            holder.itemView.findViewById<TextView>(R.id.tvDisplayNumber).text = item.suspendType ?: "-"
            holder.itemView.findViewById<TextView>(R.id.tvPackageName).text = item.suspendReason ?: "-"
            holder.itemView.findViewById<TextView>(R.id.tvActivateDate).text = item.suspendDate ?: "-"
            /**
             * A suspension has no status, so that slot is hidden in each row.
             */
            holder.itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
        }

        override fun getItemCount() = items.size
    }
}
