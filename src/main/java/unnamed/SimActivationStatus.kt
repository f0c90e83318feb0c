/*
 * A fragment built by create, which stores the checked SIM and the permission list as parcelable
 * arguments that the getters reread on each access. onAttach hands the fragment to the host's
 * SimActivationView and attaches it to the presenter. onCreateView fills the SIM fields and adds a
 * button per permission that calls confirmTransaction with that permission's code. The presenter
 * then calls showTopUpScreen, showStvScreen or showPrepackScreen, each of which opens an activity
 * by class name and finishes the host, or it calls showErrorCollection to show a toast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_prepaid.permission_activation.MrtrPermissionActivationResponse
import th.co.fensalia.android.dtacone.model.sim_activation.check.CheckSimActivationResponse
import th.co.fensalia.android.dtacone.presenter.simActivation.SimActivationConfirmTransactionPresenter

/**
 * The SIM information screen after a big-lot barcode scan: shows the SIM the server found and one
 * button per feature the retailer may open next (the permission list). A tap activates the SIM
 * (SimActivationConfirmTransactionPresenter) and then opens that feature for the new number.
 */
class SimActivationStatus : BaseFragment(), SimActivationConfirmTransactionPresenter.View {

    @Inject
    lateinit var presenter: SimActivationConfirmTransactionPresenter

    /**
     * The !! throws if the fragment was made without create, since nothing else sets this
     * argument.
     */
    private val simActivation: CheckSimActivationResponse
        get() = requireArguments().getParcelable(EXTRA_SIM_ACTIVATION)!!

    /**
     * Nullable: a missing value yields no menu buttons.
     */
    private val permissionActivation: MrtrPermissionActivationResponse?
        get() = requireArguments().getParcelable(EXTRA_PERMISSION_ACTIVATION)

    companion object {
        private const val EXTRA_SIM_ACTIVATION = "EXTRA_SIM_ACTIVATION"
        private const val EXTRA_PERMISSION_ACTIVATION = "EXTRA_PERMISSION_ACTIVATION"

        fun create(
            checkSimActivationResponse: CheckSimActivationResponse,
            permissionActivationResponse: MrtrPermissionActivationResponse
        ): SimActivationStatus {
            val fragment = SimActivationStatus()
            fragment.arguments = Bundle().apply {
                putParcelable(EXTRA_SIM_ACTIVATION, checkSimActivationResponse)
                putParcelable(EXTRA_PERMISSION_ACTIVATION, permissionActivationResponse)
            }
            return fragment
        }
    }

    override fun getScreenName(): String = "Sim Activation : Sim Info"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // presenter must be set by the time the next line runs, or reading the lateinit field
        // throws.
        Injector.get(activity, SimActivationView::class.java).showActivationStatus(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sim_activation_status, container, false)
        val sim = simActivation
        view.findViewById<TextView>(R.id.tvSubscriberNumber).text = sim.subscriberNumber
        view.findViewById<TextView>(R.id.tvSimcardNumber).text = sim.simcardNumber
        view.findViewById<TextView>(R.id.tvPackageName).text = sim.packageName
        val menu = view.findViewById<LinearLayout>(R.id.layoutMenu)
        // A null response or a null permission list skips the loop, leaving the menu empty.
        permissionActivation?.permissions?.forEach { permission ->
            val item = inflater.inflate(R.layout.item_activation_menu, menu, false)
            item.findViewById<Button>(R.id.btn_menu).apply {
                text = permission.name
                // A permission with a null code is confirmed with an empty string.
                setOnClickListener { presenter.confirmTransaction(sim, permission.code ?: "") }
            }
            menu.addView(item)
        }
        return view
    }

    /** Opens the next feature for the activated number; the activation screen is done. */
    private fun openNext(activityClassName: String) {
        // The class is named as a string, so a missing or undeclared activity shows up only at
        // startActivity, as an ActivityNotFoundException.
        val intent = Intent().setClassName(requireContext(), activityClassName)
        intent.putExtra("EXTRA_PHONE_NUMBER", simActivation.subscriberNumber)
        // The same subscriber number goes out under both extra keys.
        intent.putExtra("EXTRA_SUBSCRIBER_NUMBER", simActivation.subscriberNumber)
        startActivity(intent)
        // Finishing the host means Back from the new screen does not return here.
        requireActivity().finish()
    }

    override fun showTopUpScreen() {
        openNext("th.co.fensalia.android.dtacone.view.activity.topup.TopUpActivity")
    }

    override fun showStvScreen() {
        openNext("th.co.fensalia.android.dtacone.view.activity.stv.StvActivity")
    }

    override fun showPrepackScreen() {
        openNext("th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity")
    }

    override fun showErrorCollection(errorCollection: ErrorCollection?) {
        // Falls back to the string resource when the collection or its desc is null.
        ToastFactory().makeToast(activity, errorCollection?.desc ?: getString(R.string.activation_sim_status_used)).show()
    }

    override fun onDismiss() {
        // Do nothing
    }

    override fun onAction() {
        // Do nothing
    }
}
