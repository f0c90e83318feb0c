package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.SubscriberListModel
import th.co.fensalia.android.dtacone.util.enum_.TelephoneType
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.Injector
import unnamed.StringUtils
import unnamed.SubscriberInfoViewModelFactory
import androidx.lifecycle.ViewModelProviders

/**
 * One tab of the by-ID enquiry: the numbers registered under the ID that are of one telephone
 * type (postpaid or prepaid), with the owner's name and status.
 */
class SubscriberListPagerFragment : BaseFragment() {

    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory
    private lateinit var subscriberInfoViewModel: SubscriberInfoViewModel

    companion object {
        private const val ARG_TYPE = "telephone_type"

        fun newInstance(type: TelephoneType) = SubscriberListPagerFragment().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
        }
    }

    private val telephoneType: TelephoneType
        get() = TelephoneType.valueOf(arguments?.getString(ARG_TYPE) ?: TelephoneType.POSTPAID.name)

    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriberInfoViewModel = ViewModelProviders.of(requireActivity(), subscriberInfoViewModelFactory)
            .get(SubscriberInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscriber_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.subscriptionList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SubscriberAdapter(subscriberInfoViewModel.getSubscribersByType(telephoneType))
        }
    }

    private class SubscriberAdapter(private val items: List<SubscriberListModel>) :
        RecyclerView.Adapter<SubscriberAdapter.Holder>() {

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(R.id.tvDisplayNumber).text = StringUtils.formatMsisdn(item.msisdn)
            holder.itemView.findViewById<TextView>(R.id.tvPackageName).text = item.customerName
            holder.itemView.findViewById<TextView>(R.id.tvActivateDate).text = item.identityNumber
            holder.itemView.findViewById<TextView>(R.id.tvStatus).text = item.status
        }

        override fun getItemCount() = items.size
    }
}
