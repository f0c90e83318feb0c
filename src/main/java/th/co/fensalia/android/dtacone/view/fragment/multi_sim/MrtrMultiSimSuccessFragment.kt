/*
 * Shows the final screen of a multi-SIM prepaid registration, using counts and SIM-stock details
 * from the hosting activity's shared view model. On attach it registers itself with the activity's
 * view. Once its layout is inflated, it wires the buttons, sets which sections are visible, and
 * observes the view model's print result and loading status for the life of the view. A print
 * request goes to the view model, and the result comes back through the observer. A successful
 * print either opens the receipt file at once or first shows an error dialog, depending on how
 * many receipt images were produced.
 */
package th.co.fensalia.android.dtacone.view.fragment.multi_sim

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.openFile
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.util.Utils
import th.co.fensalia.android.dtacone.view.activity.multi_sim.MrtrPrepaidMultiSimActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.LoadingHelper
import unnamed.MrtrPrepaidMultiSimView
import unnamed.MultiSimResultFragment
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setOnSingleClickListener
import unnamed.toStringOrDash

class MrtrMultiSimSuccessFragment : BaseFragment() {

    /**
     * Created hidden in onCreate and hidden again on every resume; it stays null if no context is
     * available when the fragment is created.
     */
    private var printHelper : LoadingHelper? = null

    companion object {
        fun newInstance(): MrtrMultiSimSuccessFragment {
            return MrtrMultiSimSuccessFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, so the activity's view learns about this fragment before its layout
        // exists.
        Injector.get(activity, MrtrPrepaidMultiSimView::class.java).showSuccess(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { ctx ->
            printHelper = LoadingHelper(ctx, view).apply {
                hide()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mrtr_multi_sim_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also repeated in onResume, so up navigation stays hidden after returning from the result
        // list.
        getMrtrActivity().hideHomeUp()
        bindViews()
        observeViewModel()
    }

    /**
     * Clears the subscriber list, customer data and session so the next registration starts empty.
     * It is called only just before the activity finishes.
     */
    private fun resetViewModel() {
        getViewModel().apply {
            clearMultiSubscriberList()
            clearCustomerData()
            clearSession()
        }
    }

    private fun bindViews() {
        requireView().apply {
            findViewById<LinearLayoutCompat>(R.id.btnRegisterAnother).apply {
                setOnClickListener {
                    resetViewModel()
                    requireActivity().finish()
                }
            }
            // Reprint has no print logic of its own; it triggers the print-receipt button's
            // listener.
            findViewById<LinearLayoutCompat>(R.id.btnReprint).setOnClickListener {
                // Reprint runs the same handler as print-receipt: it prints the receipts again.
                findViewById<LinearLayoutCompat>(R.id.btnPrintReceipt).performClick()
            }
            findViewById<LinearLayoutCompat>(R.id.warningOpeningNumber).apply {
                // The warning appears only for activation registrations where fewer numbers were
                // activated than succeeded. For example, 3 successes with 2 activations shows it,
                // while 3 and 3 hides it.
                visibility = if (getViewModel().isRegisterActivation() && getViewModel().getActivateSuccessCount() < getViewModel().getSuccessCount()) View.VISIBLE else View.GONE
            }
            findViewById<DtacFontTextView>(R.id.tvSuccessCount).text = getViewModel().getSuccessCount().toString()
            findViewById<DtacFontTextView>(R.id.tvTotalCount).text = getViewModel().getMultiSubscriberCount().toString()
            findViewById<LinearLayoutCompat>(R.id.btnPrintReceipt).apply {
                // Only asks the view model to print; the outcome arrives through
                // printReceiptResult, which is observed in observeViewModel.
                setOnSingleClickListener {
                    getViewModel().printReceipt()
                }
            }
            findViewById<LinearLayoutCompat>(R.id.layoutSubscriberAll).apply {
                setOnSingleClickListener {
                    // Both the all-subscribers and all-failed layouts open the same result
                    // fragment on the back stack.
                    getMrtrActivity().addFragmentToBackStack(MultiSimResultFragment.newInstance(), null)
                }
            }
            findViewById<LinearLayoutCompat>(R.id.layoutSubscriberFailAll).apply {
                setOnSingleClickListener {
                    getMrtrActivity().addFragmentToBackStack(MultiSimResultFragment.newInstance(), null)
                }
            }

            getViewModel().apply {
                // With zero successes only the all-failed layout shows. With any success the
                // multi-success layout shows, and the stock card and print button depend on the
                // stock check. The print button is visible only when the stock check is enabled
                // and isShowPrintReceipt is true.
                if (getSuccessCount() == 0) {
                    findViewById<LinearLayoutCompat>(R.id.layoutFailAll).apply { this.makeVisible() }
                    findViewById<LinearLayoutCompat>(R.id.layoutSuccessMulti).apply { this.makeGone() }
                } else {
                    findViewById<LinearLayoutCompat>(R.id.layoutSuccessMulti).apply { this.makeVisible() }
                    findViewById<LinearLayoutCompat>(R.id.layoutFailAll).apply { this.makeGone() }

                    if (isCheckSimStockEnabled()) {
                        findViewById<CardView>(R.id.layoutCutSimStock).apply { this.makeVisible() }
                        findViewById<DtacFontTextView>(R.id.tvHipiNo).text = hipiNo.toStringOrDash()
                        findViewById<DtacFontTextView>(R.id.tvSpecialPrice).text = specialPrice.toStringOrDash()
                        findViewById<DtacFontTextView>(R.id.tvAssignment).text =  assignment.toStringOrDash()
                        if (isShowPrintReceipt()){
                            findViewById<LinearLayoutCompat>(R.id.btnPrintReceipt).apply { this.makeVisible() }
                        }else {
                            findViewById<LinearLayoutCompat>(R.id.btnPrintReceipt).apply { this.makeGone() }
                        }
                    } else {
                        findViewById<CardView>(R.id.layoutCutSimStock).apply { this.makeGone() }
                        findViewById<LinearLayoutCompat>(R.id.btnPrintReceipt).apply { this.makeGone() }
                    }
                }
            }


        }
    }

    /**
     * The view model belongs to the activity, so it is shared with the other fragments of the
     * flow.
     */
    private fun getViewModel() = getMrtrActivity().viewModel

    /**
     * This unchecked cast throws ClassCastException if the fragment is hosted by any other
     * activity.
     */
    private fun getMrtrActivity() = activity as MrtrPrepaidMultiSimActivity

    private fun handleStatus(status: StatusResource?) {
        // Any status other than LOADING, including null, hides the loading indicator.
        when (status) {
            StatusResource.LOADING -> showLoading()
            StatusResource.DISMISS -> hideLoading()
            else -> hideLoading()
        }
    }

    private fun openReceiptFile(listImagePath: List<String>) {
        requireContext().also {
            // Combines the receipt image paths into one file; the non-null assertion throws if
            // createReceiptFile returns null.
            val file = Utils().createReceiptFile(it, listImagePath)
            getMrtrActivity().openFile(file!!)
        }
    }

    /**
     * The dialog's callback runs handleCase, so each caller decides what happens after the error
     * is acknowledged.
     */
    private fun showErrorDialog(handleCase: () -> Unit) {
        requireContext().also {
            val errorCollection = ErrorCollection().apply {
                desc = getString(R.string.e_cant_save_bitmap)
            }
            buildErrorDialog(it, errorCollection) { handleCase() }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the print helper again in case it is showing when the fragment resumes.
        printHelper?.hide()
        getMrtrActivity().hideHomeUp()
    }

    private fun observeViewModel() {
        getViewModel().apply {
            printReceiptResult.observe(this@MrtrMultiSimSuccessFragment.viewLifecycleOwner) {
                it?.apply {
                    let { state ->

                        if (state.status == StatusResource.SUCCESS) {
                            // The receipt opens directly only when there is an image for every submitted result
                            if (receiptImagePaths.isNotEmpty() && (receiptImagePaths.size == getSubmitResults()?.size)) {
                                // Every submitted result has an image, for example 3 images for 3
                                // results, so the receipt opens without a dialog.
                                this@MrtrMultiSimSuccessFragment.openReceiptFile(receiptImagePaths)
                            } else {
                                // Some images are missing, for example 2 images for 3 results, or
                                // getSubmitResults is null. The error dialog shows first, and the
                                // partial receipt opens when it is dismissed.
                                if (receiptImagePaths.isNotEmpty()) {
                                    this@MrtrMultiSimSuccessFragment.showErrorDialog {
                                        openReceiptFile(receiptImagePaths)
                                    }
                                } else {
                                    // No images at all, so the dialog is shown and nothing is
                                    // opened afterwards.
                                    this@MrtrMultiSimSuccessFragment.showErrorDialog { }
                                }
                            }
                        }
                    }
                }
            }
            // Drives the loading indicator from the shared status for as long as this view exists.
            statusResource.observe(this@MrtrMultiSimSuccessFragment.viewLifecycleOwner) {
                this@MrtrMultiSimSuccessFragment.handleStatus(it)
            }
        }
    }

    override fun getScreenName(): String {
        return "Mrtr Prepaid Registration : Success"
    }
}
