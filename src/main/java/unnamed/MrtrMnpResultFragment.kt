/*
 * Shows the result of the port-in submit kept in the activity's MrtrMnpViewModel and then ends the
 * flow. onAttach asks the activity's injector to fill the screen's members. onViewCreated turns
 * off home-up, fills the order line and an optional stock warning, and wires Done to clear the
 * session data and finish the activity.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * The last screen of the MRTR port-in: the order number the submit answered, and the reason when
 * the SIM could not be cut from the shop's stock. Done closes the flow.
 */
class MrtrMnpResultFragment : BaseFragment() {

    /**
     * This uses an as cast, so hosting the fragment in any other activity throws
     * ClassCastException when the property is read.
     */
    private val mnpActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    private val viewModel: MrtrMnpViewModel
        get() = mnpActivity.mrtrMnpViewModel

    override fun getScreenName(): String = "Mrtr MNP : Result"

    /**
     * Injection runs here, before onCreateView and onViewCreated, so the members are set before
     * the view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flow's component sets the base screen members (its injectMnpPlanHandler).
        DependencyInjector.get(activity, MrtrMnpActivityInjector::class.java).injectMnpPlanHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mnpActivity.disableHomeUp()
        // When there is no submit response, or the response has no order ID, the line shows "-".
        view.findViewById<DtacFontTextView>(R.id.mrtrMnpResultOrder).text =
                getString(R.string.mrtr_mnp_result_order, viewModel.submitResponse?.crmOrderID ?: "-")
        val warning = viewModel.warnings
        val warningView = view.findViewById<DtacFontTextView>(R.id.mrtrMnpResultWarning)
        if (warning != null) {
            // The text falls back from desc to code to an empty string; for example, a warning
            // with a null desc and a code shows that code.
            warningView.text = getString(R.string.mrtr_mnp_result_stock_warning, warning.desc ?: warning.code ?: "")
            warningView.visibility = View.VISIBLE
        } else {
            warningView.visibility = View.GONE
        }
        view.findViewById<DtacFontButton>(R.id.mrtrMnpResultDone).setOnClickListener {
            viewModel.clearSessionData()
            mnpActivity.finish()
        }
    }
}
