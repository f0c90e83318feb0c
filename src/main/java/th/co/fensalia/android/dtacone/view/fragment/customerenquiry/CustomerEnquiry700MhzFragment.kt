/*
 * Shows the subscriber's header topic and segment messages from the activity-scoped
 * SubscriberInfoViewModel inside a card that expands and collapses. Injection in onAttach fills
 * the view-model factory that onCreate then uses, so those two callbacks must run in that order.
 * onCreateView inflates the layout, binds the views and only then calls setData, which fills texts
 * and colours and wires the click handlers. Taps on the header, the chevron or the card all run
 * through the card's single click listener, which flips the expanded flag, shows or hides the
 * messages and rotates the chevron.
 */
package th.co.fensalia.android.dtacone.view.fragment.customerenquiry

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.viewmodel.customerenquiry.SubscriberInfoViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.CustomerEnquiryComponent
import unnamed.DependencyInjector
import unnamed.SubscriberInfoViewModelFactory
import unnamed.ViewUtils

class CustomerEnquiry700MhzFragment : BaseFragment() {
    companion object {
        fun newInstance() = CustomerEnquiry700MhzFragment()
    }

    /**
     * Filled by the injection in onAttach; onCreate reads it, so it must not be used before the
     * fragment is attached.
     */
    @Inject
    lateinit var subscriberInfoViewModelFactory: SubscriberInfoViewModelFactory

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other fragments
     * of this activity get for this class.
     */
    lateinit var subscriberInfoViewModel: SubscriberInfoViewModel
    private lateinit var mhzCard: CardView
    private lateinit var mhzCardContent: ConstraintLayout
    private lateinit var ivAnnounceView: ImageView
    private lateinit var chevronRight: ImageView
    private lateinit var textViewHeaderTopic: DtacFontTextView
    private lateinit var textViewSegmentMessage: DtacFontTextView

    // Alpha prefix applied to the announcement colour for the card content background
    private val alphaHexPrefix = "26"

    /**
     * Starts false, so the first tap shows the messages and loads rotate45; each later tap flips
     * it back and forth.
     */
    private var expanded = false

    override fun getScreenName(): String = "CustomerEnquiry700MhzFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.getComponent(
            requireActivity(),
            CustomerEnquiryComponent::class.java
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriberInfoViewModel = ViewModelProvider(
            requireActivity(),
            subscriberInfoViewModelFactory
        ).get(SubscriberInfoViewModel::class.java)
    }

    private fun bindViews(root: View) {
        mhzCard = root.findViewById(R.id.mhzCard)
        mhzCardContent = root.findViewById(R.id.mhzCardContent)
        ivAnnounceView = root.findViewById(R.id.ivAnnounceView)
        chevronRight = root.findViewById(R.id.chevronRight)
        textViewHeaderTopic = root.findViewById(R.id.textViewHeaderTopic)
        textViewSegmentMessage = root.findViewById(R.id.textViewSegmentMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_customer_enquiry_subsc_700mhz, container, false)
        bindViews(root)
        // Runs after bindViews because setData touches the lateinit view fields, which would throw
        // if they were not yet assigned.
        setData()
        return root
    }

    private fun setData() {
        val customerInfo = subscriberInfoViewModel.getCustomerInfo()

        // When no customer info exists, the layout's texts and colours stay as inflated, but the
        // click handlers below are still set.
        if (customerInfo != null) {
            textViewHeaderTopic.text = customerInfo.headerTopic.orEmpty()
            // Only exactly empty strings are dropped, and blank ones are kept; for example ["A",
            // "", "B"] becomes "A\nB", and a null list gives "".
            textViewSegmentMessage.text = customerInfo.segmentMessages
                ?.filter { s -> s != "" }
                ?.joinToString(separator = "\n") { s -> s }
                .orEmpty()

            val bg = customerInfo.backgroundColor
            if (!bg.isNullOrEmpty()) {
                ivAnnounceView.setBackgroundColor(Color.parseColor(bg))
                // With a six-digit colour such as "#1A2B3C", stripping "#" and adding the prefix
                // gives the eight-digit #AARRGGBB form "#261A2B3C", which is the longer of the two
                // formats parseColor takes.
                mhzCardContent.setBackgroundColor(Color.parseColor("#$alphaHexPrefix${bg.replace("#", "")}"))
            }
        }
        // Header and chevron forward to the card's click, so all three share one toggle path and
        // one copy of the expanded state.
        textViewHeaderTopic.setOnClickListener { mhzCard.performClick() }
        chevronRight.setOnClickListener { mhzCard.performClick() }
        mhzCard.setOnClickListener {

            ViewUtils.animateCardPress(mhzCard)
            expanded = !expanded

            // GONE also removes the message's space from the layout, so the card shrinks when
            // collapsed.
            textViewSegmentMessage.visibility = if (expanded) View.VISIBLE else View.GONE

            val anim = if (expanded) {
                AnimationUtils.loadAnimation(requireContext(), R.anim.rotate45)
            } else {
                AnimationUtils.loadAnimation(requireContext(), R.anim.rotate0)
            }

            anim.duration = 500
            anim.repeatCount = 0
            anim.isFillEnabled = true
            // fillAfter keeps the chevron at the animation's end angle; without it the chevron
            // would snap back once the 500 ms rotation finishes.
            anim.fillAfter = true

            chevronRight.startAnimation(anim)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
