/*
 * Screen where the user confirms or cancels the attorney flow for a subscriber number passed in
 * its arguments. newInstance stores the number under "subs_numb", onCreate reads it back, and
 * onViewCreated wires the two buttons. Each button records its choice through setAttorneyFlow on
 * the hosting MrtrChangeSimActivity's view model. It then pushes a MrtrChangeSimPhoneFragment for
 * the same number onto the back stack.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.R

class MrtrChangeSimAttorneyFragment : BaseFragment() {

    override fun getScreenName(): String =
            "Mrtr Change Sim : Choose attorney"

    /**
     * The cast throws ClassCastException if any other activity hosts this fragment.
     */
    private val mrtrActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    /**
     * onCreate replaces the empty default with null when the arguments lack the key, so a null
     * number can be passed on.
     */
    private var subsNumber: String? = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, MrtrChangeSimView::class.java).showAttorney(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subsNumber = arguments?.getString("subs_numb")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_change_sim_attorney, container, false)
    }

    private fun onCancelClick(view: View) {
        mrtrActivity.mrtrChangeSimViewModel.setAttorneyFlow(false)
        mrtrActivity.replaceFragmentWithBackStack(MrtrChangeSimPhoneFragment.newInstance(subsNumber))
    }

    private fun onConfirmClick(view: View) {
        mrtrActivity.mrtrChangeSimViewModel.setAttorneyFlow(true)
        mrtrActivity.replaceFragmentWithBackStack(MrtrChangeSimPhoneFragment.newInstance(subsNumber))
    }

    /**
     * requireView needs the inflated view, so this must run after onCreateView, and a mismatched
     * view type for either ID throws at the cast.
     */
    private fun setupClickListeners() {
        (requireView().findViewById(R.id.btn_cancel_attorney) as RelativeLayout).setOnClickListener { onCancelClick(it) }
        (requireView().findViewById(R.id.btn_confirm_attorney) as RelativeLayout).setOnClickListener { onConfirmClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(subsNumber: String?): MrtrChangeSimAttorneyFragment {
            val args = Bundle()
            // A null number is left out of the bundle rather than stored as null.
            if (subsNumber != null) args.putString("subs_numb", subsNumber)
            val fragment = MrtrChangeSimAttorneyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
