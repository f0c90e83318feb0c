/*
 * Final screen of MrtrPre2PostActivity's flow. It inflates the done layout and writes the activity
 * view model's mobile number into the number text. Its Done button clears the flow data and then
 * finishes the activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * The end of a pre-to-post change without a device sale: the number now registered as postpaid.
 * Done clears the flow's data and closes it.
 */
class PostpaidRegistrationFragment : BaseFragment() {

    /**
     * The getter casts on every read, so it throws if the fragment is detached or hosted by any
     * other activity.
     */
    private val pre2PostActivity: MrtrPre2PostActivity
        get() = requireActivity() as MrtrPre2PostActivity

    override fun getScreenName(): String = "Mrtr Pre2Post : Done"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_pre2post_done, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = pre2PostActivity.viewModel
        // A null number becomes an empty string, so the formatted text still shows, without
        // digits.
        view.findViewById<DtacFontTextView>(R.id.tvPre2PostDoneNumber).text =
                getString(R.string.mrtr_pre2post_done_number, viewModel.getMobileNumber().orEmpty())
        view.findViewById<DtacFontButton>(R.id.btnPre2PostDone).setOnClickListener {
            // Clearing runs first, while the view model captured in onViewCreated is still
            // reachable through the activity being closed.
            viewModel.clearPre2PostData()
            pre2PostActivity.finish()
        }
    }

    companion object {
        /**
         * An empty Bundle means a later requireArguments() call finds arguments set instead of
         * throwing.
         */
        fun newInstance(): PostpaidRegistrationFragment = PostpaidRegistrationFragment().apply {
            arguments = Bundle()
        }
    }
}
