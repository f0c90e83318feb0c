/*
 * Shows the last screen of the change-main-pack flow. It inflates a fixed layout and is injected
 * from the host's ChangeMainPackComponent when attached. Tapping finish closes the whole hosting
 * activity rather than popping back one screen.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_mrtr_postpaid_change_main_pack_success.*
import th.co.fensalia.android.dtacone.R

class ChangeMainPackSuccessFragment : BaseFragment() {

    override fun getScreenName(): String = "Change main pack : Success"

    companion object {
        fun newInstance(): ChangeMainPackSuccessFragment {
            // The Bundle stays empty; nothing in this fragment reads arguments.
            val args = Bundle()
            val fragment = ChangeMainPackSuccessFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_change_main_pack_success, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so activity is already set when the component is looked up
        // from it.
        Injector.get(activity, ChangeMainPackComponent::class.java).injectSuccessView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    fun setupListeners() {
        // The !! throws if the fragment is no longer attached when the click is handled.
        btnFinish.setOnClickListener { activity!!.finish() }
    }
}
