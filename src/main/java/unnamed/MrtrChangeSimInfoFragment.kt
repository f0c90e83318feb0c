package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity

/**
 * The last screen of an MRTR SIM change: the number whose SIM was changed and the new SIM (or eSIM)
 * it now runs on. There is no way back into the flow from here (the activity ignores back and hides
 * the up button on it); Done ends the change and closes the activity.
 */
class MrtrChangeSimInfoFragment : BaseFragment() {

    private val changeSimActivity: MrtrChangeSimActivity
        get() = activity as MrtrChangeSimActivity

    override fun getScreenName(): String = "Change SIM : Change SIM Info"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mrtr_change_sim_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = changeSimActivity.mrtrChangeSimViewModel
        val number = viewModel.getPhoneNumber().orEmpty()
        val newSim = viewModel.repository.simCardNumberResponse?.simCardNumber ?: viewModel.repository.cardNumber
        view.findViewById<TextView>(R.id.tvChangeSimNumber).text = getString(R.string.mrtr_change_sim_info_number, number)
        view.findViewById<TextView>(R.id.tvChangeSimCard).apply {
            text = getString(R.string.mrtr_change_sim_info_card, newSim.orEmpty())
            visibility = if (newSim.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<Button>(R.id.btnChangeSimDone).setOnClickListener {
            viewModel.resetState()
            changeSimActivity.finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MrtrChangeSimInfoFragment = MrtrChangeSimInfoFragment().apply { arguments = Bundle() }

        @JvmStatic
        fun create(): MrtrChangeSimInfoFragment = newInstance()
    }
}

/** The receipt step of the change (after the signature or the eSIM QR code) is this result screen. */
typealias MrtrChangeSimReceiptFragment = MrtrChangeSimInfoFragment
