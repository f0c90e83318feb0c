/*
 * Shows the signature step of the change-SIM flow using a MrtrChangeSimViewModel shared at
 * activity scope. It sets a heading and the signature button's visibility from the view model's
 * responses. When the receipt result succeeds, it saves the receipt as a PDF and opens it.
 * Injection happens in onAttach and the view model is fetched in onCreate; onViewCreated then
 * builds the view and starts observing. Closing clears the view model and finishes the activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_mrtr_change_sim_signature.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.openFile
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_change_sim.MrtrChangeSimViewModel
import androidx.lifecycle.ViewModelProviders

@SuppressLint("SetTextI18n")
class MrtrChangeSimSignatureFragment : BaseFragment() {

    companion object {
        fun newInstance() = MrtrChangeSimSignatureFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Must be injected before onCreate reads it; the component call in onAttach comes first in the
     * lifecycle.
     */
    @Inject lateinit var mrtrChangeSimViewModelFactory: MrtrChangeSimViewModelFactory

    /**
     * Comes from the activity's ViewModelProviders, so it is shared with the activity and outlives
     * this fragment's view.
     */
    private lateinit var mrtrChangeSimViewModel: MrtrChangeSimViewModel

    /**
     * Throws unless requireActivity() returns a non-null MrtrChangeSimActivity.
     */
    private val mrtrChangeSimActivity: MrtrChangeSimActivity
        get() = requireActivity() as MrtrChangeSimActivity

    /**
     * Holds the file most recently saved from a successful receipt result.
     */
    private var receiptFile: File? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeResults()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment through the MrtrChangeSimView component before onCreate needs the
        // factory.
        DependencyInjector.getComponent(requireActivity(), MrtrChangeSimView::class.java).showChangeSimSignature(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If requireActivity() is null, the view model stays unset and its first later use throws.
        requireActivity()?.let {
            mrtrChangeSimViewModel = ViewModelProviders.of(it, mrtrChangeSimViewModelFactory).get(MrtrChangeSimViewModel::class.java)
        }
    }

    /**
     * Runs once, from initView. The heading shows only in the stock flow, and the signature button
     * is shown or hidden from the data present at that moment.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUi() {

        // Session Name
        if (mrtrChangeSimViewModel.isSimStockFlow()) {
            sessionNameTextView.visibility = View.VISIBLE
            // Order matters. checkSimStockResponse is tested first, so with both responses null
            // the change-SIM text shows. A check response without a cut response gives the ADSL
            // cut-stock text, and having both gives the MRTR one.
            when {
                mrtrChangeSimViewModel.checkSimStockResponse == null -> {
                    sessionNameTextView.text = getString(R.string.common_change_sim)
                }
                mrtrChangeSimViewModel.cutSimStockResponse == null -> {
                    sessionNameTextView.text = getString(R.string.common_adsl_cutstock)
                }
                else -> {
                    sessionNameTextView.text = getString(R.string.common_mrtr_cutstock)
                }
            }
        } else {
            sessionNameTextView.visibility = View.GONE
        }

        // True only when paymentReceiptData is non-null with isSignatureRequired true and a
        // cut-stock response exists; a null receipt counts as false.
        val receiverSignatureVisibility =
            mrtrChangeSimViewModel.paymentReceiptData?.isSignatureRequired == true &&
                    mrtrChangeSimViewModel.cutSimStockResponse != null

        // Signature
        if (receiverSignatureVisibility) {
            signatureLinearLayout.visibility = View.VISIBLE
        } else if (!receiverSignatureVisibility) {
            signatureLinearLayout.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_change_sim_signature, container, false)
    }

    /**
     * Because the view model lives at activity scope, this clears its data and state before the
     * activity is finished.
     */
    private fun resetState() {
        mrtrChangeSimViewModel.clearData()
        mrtrChangeSimViewModel.clearState()
    }

    private fun initView() {
        updateUi()

        closeLinearLayout.setOnClickListener {
            resetState()
            mrtrChangeSimActivity.finish()
        }

        signatureLinearLayout.setOnClickListener {
            mrtrChangeSimViewModel.submitSignature()
        }

        // Runs after the first updateUi, so the visibilities reflect what the view model held
        // before loading; updateUi is not called again here.
        mrtrChangeSimViewModel.loadData()
    }

    private fun observeResults() {
        // Tied to viewLifecycleOwner, so the observer is removed along with the view.
        mrtrChangeSimViewModel.receiptResult.observe(viewLifecycleOwner, { resource ->
            resource?.let {
                // When this yields null, status is null and the empty else branch does nothing, as
                // it also does for every non-success status.
                val result = resource.getContentIfNotHandled()
                when (result?.status) {
                    StatusResource.SUCCESS -> {
                        val file = result?.data
                        file?.let {
                            // Saves the returned data as receipt.pdf through Utils, keeps that
                            // file and asks the activity to open it.
                            receiptFile = Utils().saveToFile(requireActivity(), "receipt.pdf", it)
                            mrtrChangeSimActivity.openFile(receiptFile!!)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun getScreenName(): String {
        return "Mrtr Change Sim : Signature"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
