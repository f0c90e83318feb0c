/*
 * Shows one labelled document-number field whose label comes from the fragment arguments.
 * newInstance packs the label and an expiry-check flag into a Bundle. onCreateView inflates the
 * layout without attaching it to the container. onViewCreated reads the label back and uses it
 * both as the caption and as the input's hint.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/**
 * A passport or other-document page of the port-in ID form: the document's label, its number and
 * the check that it was compared with the document. MrtrMnpIdFormFragment reads them by id.
 */
class MrtrMnpOtherIdFormFragment : BaseFragment() {

    override fun getScreenName(): String = "Mrtr MNP : Other Id"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_other_id_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment was built without arguments or without the label, orEmpty leaves both
        // views blank instead of failing.
        val label = arguments?.getString(EXTRA_LABEL).orEmpty()
        view.findViewById<DtacFontTextView>(R.id.mrtrMnpOtherIdLabel).text = label
        view.findViewById<DtacClearableEditText>(R.id.edt_idcard_id_number_other).hint = label
    }

    companion object {
        private const val EXTRA_LABEL = "EXTRA_LABEL"
        private const val EXTRA_EXPIRY_CHECK = "EXTRA_EXPIRY_CHECK"

        fun newInstance(label: String, withExpiryCheck: Boolean): MrtrMnpOtherIdFormFragment {
            return MrtrMnpOtherIdFormFragment().apply {
                // The values go through arguments rather than fields, so the fragment framework
                // restores them when it recreates the fragment.
                arguments = Bundle().apply {
                    putString(EXTRA_LABEL, label)
                    putBoolean(EXTRA_EXPIRY_CHECK, withExpiryCheck)
                }
            }
        }
    }
}
