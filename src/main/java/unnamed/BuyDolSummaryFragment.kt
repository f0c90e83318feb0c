/*
 * Shows the result of a buy-DOL charge that newInstance puts in the fragment arguments, and saves
 * a snapshot of the summary card. onViewCreated fills the text views from that charge and then
 * starts the presenter, which was attached in onAttach. onViewReady waits for the summary card's
 * first layout pass, and subscribeSummary then saves the card as an image using the ThreadService
 * schedulers. The outcome appears both in a coloured status line and in a toast, and disposables
 * holds the subscription until onDestroy disposes it.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolResponseCharge
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class BuyDolSummaryFragment : BaseFragment(), BuyDolSummaryPresenter.View {
    /**
     * Holds the save subscription so onDestroy can dispose it if the fragment goes away before the
     * save finishes.
     */
    private val disposables = CompositeDisposable2()

    @Inject
    lateinit var presenter: BuyDolSummaryPresenter

    @Inject
    lateinit var threadService: ThreadService

    //region Override fun
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_buydol_summary, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBuyDolActivity().setupActionBar(false)

        bindChargeDetails()

        presenter.start()
    }

    override fun onDestroy() {
        disposables.dispose()

        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.get(activity, BuyDolView::class.java).showBuyDolError(this)

        // onAttach runs before onViewCreated, so the presenter already has its view when
        // presenter.start() is called there.
        presenter.attachView(this)
    }

    override fun getScreenName(): String? {
        return "Buy DOL : Summary"
    }
    //endregion

    //region Class Methods
    private fun showStatusMessage(message: String, isSuccess: Boolean) {
        requireView().findViewById<DtacFontTextView>(R.id.tv_buydol_status).text = message

        // Green marks success and red marks failure; context!! throws if the fragment is no longer
        // attached when this runs.
        val color = if (isSuccess) ContextCompat.getColor(context!!, R.color.green) else ContextCompat.getColor(context!!, R.color.red)
        requireView().findViewById<DtacFontTextView>(R.id.tv_buydol_status).setTextColor(color)
    }

    override fun onViewReady() {
        // The listener removes itself on its first call, so subscribeSummary runs once, after the
        // summary card has been laid out.
        requireView().findViewById<CardView>(R.id.card_summary).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older versions only
                        // have the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            requireView().findViewById<CardView>(R.id.card_summary).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        } else {
                            requireView().findViewById<CardView>(R.id.card_summary).viewTreeObserver.removeGlobalOnLayoutListener(this)
                        }

                        subscribeSummary()
                    }

                })
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    override fun subscribeSummary() {
        // bindCardSummary runs inside fromCallable, and retry(2) resubscribes after up to two
        // failures. The save is therefore tried at most three times before the error branch runs.
        disposables.add(Observable
                .fromCallable {
                    bindCardSummary()
                }
                .retry(2)
                .compose(threadService.applySchedulers<Any>())
                .subscribe({
                    showStatusMessage(getString(R.string.save_bill_success), true)
                    showMessage(getString(R.string.save_bill_success))
                }, {
                    showStatusMessage(getString(R.string.save_bill_error), false)
                    showMessage(getString(R.string.save_bill_error))
                    it.message
                }))
    }

    /**
     * Does nothing when there is no charge, and returns the charge either way. A missing phone
     * number or price leaves the matching fields empty; for example, a null price blanks amount,
     * total and fee. The status text is violet when statusCode equals ResultConstants.success and
     * red otherwise.
     */
    private fun bindChargeDetails(): BuyDolResponseCharge? {
        val charge = getCharge()

        charge?.let {
            requireView().findViewById<DtacFontTextView>(R.id.tv_transaction_id).text = charge.transactionId
            requireView().findViewById<DtacFontTextView>(R.id.tv_payment_channel).text = charge.phoneNumber?.let { PhoneNumberFormatter.format(it) } ?: ""
            requireView().findViewById<DtacFontTextView>(R.id.tv_amount).text = charge.price?.let { AmountFormatter.format(it.amount) } ?: ""
            requireView().findViewById<DtacFontTextView>(R.id.tv_total_amount).text = charge.price?.let { AmountFormatter.format(it.total) } ?: ""
            requireView().findViewById<DtacFontTextView>(R.id.tv_fee).text = charge.price?.fee?.toString() ?: ""

            if (charge.statusCode == ResultConstants.success) {
                requireView().findViewById<DtacFontTextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(requireContext(), R.color.dtac_violet_medium))
            } else {
                requireView().findViewById<DtacFontTextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            }

            requireView().findViewById<DtacFontTextView>(R.id.tv_status).invalidate()
            requireView().findViewById<DtacFontTextView>(R.id.tv_status).text = charge.statusMessage
            // The close button finishes the whole hosting activity, not just this fragment.
            requireView().findViewById<DtacFontButton>(R.id.bt_top_up_close).setOnClickListener {
                closeActivity()
            }
        }

        return charge
    }

    private fun bindCardSummary() {
        // The third argument is the thank-you text, a space and the transaction id, normalized by
        // StringUtils. With no charge, the id part becomes the text "null".
        saveViewAsImage(requireView().findViewById<CardView>(R.id.card_summary), context!!,
                StringUtils.normalize(getString(R.string.buy_dol_thank_you_for_buying_dolphin) + " " + getCharge()?.transactionId), getString(R.string.buy_dol_thank_you_for_buying_dolphin))
    }

    private fun getBuyDolActivity(): BuyDolActivity {
        return activity as BuyDolActivity
    }

    private fun getCharge(): BuyDolResponseCharge? {
        // arguments!! throws if the fragment was built without newInstance, and the key must match
        // the one newInstance writes.
        val bundle: Bundle = arguments!!
        return bundle.getParcelable("EXTRA_CHARGE") as BuyDolResponseCharge?
    }

    override fun showMessage(message: String) {
        val toast = ToastFactory().makeToast(getBuyDolActivity(), message)
        toast.show()
    }

    override fun showSaveError() {
        showStatusMessage(getString(R.string.save_bill_error), false)
    }
    //endregion

    companion object {
        fun newInstance(charge: BuyDolResponseCharge): BuyDolSummaryFragment {
            val args = Bundle()
            val fragment = BuyDolSummaryFragment()

            args.putParcelable("EXTRA_CHARGE", charge)
            fragment.arguments = args

            return fragment
        }
    }
}
