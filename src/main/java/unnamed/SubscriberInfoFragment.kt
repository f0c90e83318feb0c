/*
 * Shows the subscriber numbers that the activity-scoped identity view model holds for the picked
 * account. Injection in onAttach supplies the factory that onCreate needs to obtain the view
 * model, and onViewCreated observes its number list. Each emission puts a fresh adapter on the
 * list.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.customerenquiry.BSubsInfo
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import androidx.lifecycle.ViewModelProviders

/**
 * The numbers of the blacklisted account picked on the blacklist screen, as the identity view model
 * loaded them (callApiGetSubsNumbByAccountNumber): number, package, activation date and status.
 */
class SubscriberInfoFragment : BaseFragment() {

    @Inject
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory
    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    companion object {
        fun newInstance() = SubscriberInfoFragment()
    }

    /**
     * Gives this screen an empty name.
     */
    override fun getScreenName(): String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so the factory is set when the view model is first obtained.
        Injector.getComponent(requireActivity(), CustomerEnquiryComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity rather than the fragment, so this screen shares the instance, and
        // the numbers it already loaded, with the other screens of the same activity.
        identityInfoViewModel = ViewModelProviders.of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscriber_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.subscriptionList)
        list.layoutManager = LinearLayoutManager(context)
        // Tied to the view's lifecycle, so the observer goes away with the view, and LiveData
        // hands a newly attached observer the latest value at once. A null list shows as an empty
        // one.
        identityInfoViewModel.getSubsNumbByAccountNumberMutable().observe(viewLifecycleOwner,
            Observer<List<BSubsInfo>> { items ->
                list.adapter = SubscriptionListAdapter(R.layout.item_subscription, items.orEmpty())
            })
    }
}
