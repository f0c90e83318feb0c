package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import unnamed.BaseFragment

/**
 * The Thai ID page of the port-in ID form: the number and the check that it was compared with the
 * card. MrtrMnpIdFormFragment reads both by id when the retailer submits.
 */
class MrtrMnpIdCardNumberFormFragment : BaseFragment() {

    lateinit var edtidIdEditText: DtacClearableEditText
    lateinit var checkIdExpiration: DtacCheckBox

    override fun getScreenName(): String = "Mrtr MNP : Id Card Number"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_mnp_id_card_number_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        edtidIdEditText = view.findViewById(R.id.edt_idcard_id_number)
        checkIdExpiration = view.findViewById(R.id.check_id_expiration)
        checkIdExpiration.visibility = if (arguments?.getBoolean(EXTRA_EXPIRY_CHECK) == true) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_EXPIRY_CHECK = "EXTRA_EXPIRY_CHECK"

        /** [withExpiryCheck] shows the "no expiry date" box (cards without an end date). */
        fun newInstance(withExpiryCheck: Boolean): MrtrMnpIdCardNumberFormFragment {
            return MrtrMnpIdCardNumberFormFragment().apply {
                arguments = Bundle().apply { putBoolean(EXTRA_EXPIRY_CHECK, withExpiryCheck) }
            }
        }
    }
}
