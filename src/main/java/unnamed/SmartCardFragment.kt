package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

/** The form's name for this step when a card reader is plugged in. */
typealias ReadCardFragment = SmartCardFragment

/**
 * Legacy change SIM: reads the customer's ID card with the smart-card reader (PureSmartCardActivity)
 * and keeps it as the change's ID card, marked as read by the reader; then the face check follows.
 */
class SmartCardFragment : BaseFragment() {

    companion object {
        private const val REQUEST_READ_CARD = 101

        fun newInstance() = SmartCardFragment()
    }

    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    override fun getScreenName(): String = "Change Sim: Smart Card"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_sim_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontTextView>(R.id.tvChangeSimStepTitle).setText(R.string.change_sim_read_card_title)
        view.findViewById<DtacFontButton>(R.id.btnChangeSimStepNext).apply {
            setText(R.string.change_sim_read_card_button)
            setOnClickListener {
                this@SmartCardFragment.startActivityForResult(Intent(requireContext(), PureSmartCardActivity::class.java), REQUEST_READ_CARD)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_READ_CARD || resultCode != Activity.RESULT_OK) return
        // PureSmartCardActivity hands the card back under EXTRA_CARD_INFO; no card, no next step.
        val card = data?.getParcelableExtra<IdCardInformationCollection>("EXTRA_CARD_INFO") ?: return
        changeSimActivity.verifyReasonViewModel.idCardInformation.value = card
        changeSimActivity.verifyReasonViewModel.smartCardLiveData.value = card
        changeSimActivity.showFragmentWithBackStack(ChangeSimFaceFragment.createInstance())
    }
}
