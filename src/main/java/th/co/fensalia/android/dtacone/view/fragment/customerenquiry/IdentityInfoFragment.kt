/*
 * Shows one identity card: the full name read once from the activity-scoped IdentityInfoViewModel,
 * plus the identity number and a status badge that arrive through two LiveData streams. Profile
 * resources drive a shimmer placeholder, which starts on LOADING and stops on error or any other
 * non-success status, with the number filled in on success. A nonzero condition count shows a
 * chevron and makes the card open CustomerIdentityFragment in the activity's container. The model
 * is refreshed once per creation: in onViewCreated on a fresh start, or in onActivityCreated when
 * state is restored.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.facebook.shimmer.ShimmerFrameLayout
import android.widget.ImageView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.replaceFragment
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.IdentityInfoModel
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.IdentityInfoViewModel
import th.co.fensalia.android.dtacone.widget.CustomerInfoStatusView
import th.co.fensalia.android.dtacone.widget.TextViewTopLabelView
import unnamed.CustomerEnquiryComponent
import unnamed.BaseFragment
import unnamed.CustomerIdentityFragment
import unnamed.IdentityInfoViewModelFactory
import unnamed.Injector
import androidx.lifecycle.ViewModelProviders
import unnamed.makeGone
import unnamed.makeVisible

class IdentityInfoFragment : BaseFragment() {

    /**
     * Filled by injection in onAttach and used in onCreate, so onAttach must run first.
     */
    lateinit var identityInfoViewModelFactory: IdentityInfoViewModelFactory

    private lateinit var identityInfoViewModel: IdentityInfoViewModel

    internal lateinit var chevronRight: ImageView
    internal lateinit var textViewName: TextViewTopLabelView
    internal lateinit var textViewIdentityNumber: TextViewTopLabelView
    internal lateinit var shimmerCard: ShimmerFrameLayout
    internal lateinit var customerInfoStatusView: CustomerInfoStatusView
    internal lateinit var identityCard: CardView

    override fun getScreenName(): String {
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_identity_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chevronRight = view.findViewById(R.id.chevronRight)
        textViewName = view.findViewById(R.id.textViewName)
        textViewName.setValueTextSize(18f)
        textViewIdentityNumber = view.findViewById(R.id.textViewIdentityNumber)
        textViewIdentityNumber.setValueTextSize(18f)
        shimmerCard = view.findViewById(R.id.shimmer_card)
        customerInfoStatusView = view.findViewById(R.id.customerInfoStatusView)
        identityCard = view.findViewById(R.id.identityCard)
        // Hidden until a nonzero badge count arrives through onBadgeCountChanged.
        chevronRight.visibility = View.GONE

        // Read once per view creation and not observed, so later loads change this text only when
        // the view is built again.
        textViewName.text = identityInfoViewModel.getFullName()

        identityInfoViewModel.permitCheckProfileLiveData.observe(this) {
            onResourceChanged(it)
        }

        identityInfoViewModel.conditionCountLiveData.observe(this) {
            onBadgeCountChanged(it)
        }



        // The two refresh checks exclude each other: a null saved state refreshes here and a
        // non-null one refreshes in onActivityCreated, so each creation refreshes once.
        if (savedInstanceState == null) {
            identityInfoViewModel.refresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            identityInfoViewModel.refresh()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(requireActivity(), CustomerEnquiryComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        identityInfoViewModel = ViewModelProviders
            .of(requireActivity(), identityInfoViewModelFactory)
            .get(IdentityInfoViewModel::class.java)

    }

    private fun onResourceChanged(resource: Resource<*>?) {

        // A null resource, or content that getContentIfNotHandled no longer hands out, ends
        // handling here and leaves the views as they are.
        val state = resource?.getContentIfNotHandled() ?: return

        when (state.status) {
            StatusResource.LOADING -> {
                showShimmerLoading()
            }
            StatusResource.SUCCESS -> {
                // Success data of any other type is ignored, and the shimmer keeps running.
                if (state.data is IdentityInfoModel)
                    showIdentityInfo(state.data)
            }
            StatusResource.ERROR -> {
                // Stops the animation but leaves the placeholder shown, unlike hideShimmerLoading,
                // which also hides it.
                shimmerCard.stopShimmer()
            }
            else -> {
                shimmerCard.stopShimmer()
            }
        }

    }

    /**
     * A null count is ignored. For example, 3 sets the badge to 3, shows the chevron and makes the
     * card open the permit list, while 0 sets the badge to 0, hides the chevron and removes the
     * click listener.
     */
    private fun onBadgeCountChanged(integer: Int?) {
        val integer = integer ?: return
        customerInfoStatusView.setBadgeNumber(integer)
        updateChevronAndClick(integer != 0)
    }

    private fun updateChevronAndClick(showChevron: Boolean) {
        if (showChevron) {
            chevronRight.makeVisible()
            identityCard.setOnClickListener { openPermitList(it) }
        } else {
            chevronRight.makeGone()
            identityCard.setOnClickListener(null)
        }
    }

    private fun openPermitList(view: View) {
        showFragment(CustomerIdentityFragment.newInstance(), "permitListFragment")
    }

    fun showFragment(fragment: Fragment, tagName: String) {
        val activity = requireActivity()
        // The keyboard is hidden before the swap, and the new fragment replaces whatever is in
        // R.id.container under the given tag.
        hideKeyboard()
        activity.replaceFragment(R.id.container, fragment, tagName)
    }

    private fun showShimmerLoading() {
        shimmerCard.startShimmer()
    }

    /**
     * Shows the fetched identity number, or "-" when it is empty.
     */
    private fun showIdentityInfo(response: IdentityInfoModel) {
        hideShimmerLoading()
        // Visibility is forced on here, so both views show after any success whatever their
        // earlier state.
        textViewIdentityNumber.makeVisible()
        textViewIdentityNumber.text = response.idNumber.ifEmpty { "-" }
        customerInfoStatusView.makeVisible()
    }

    private fun hideShimmerLoading() {
        with(shimmerCard) {
            stopShimmer()
            makeGone()
        }
    }
}
