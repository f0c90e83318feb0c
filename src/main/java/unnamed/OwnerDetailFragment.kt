/*
 * Injects the presenter in onAttach, then creates the list and message views in onViewCreated. It
 * attaches the presenter before asking it to load the page's date from the arguments. The
 * presenter then calls back with transactions, an empty result or an error. Each callback either
 * swaps the list adapter or shows the message text. The presenter is detached in onDestroyView.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerTransactionCollection
import th.co.fensalia.android.dtacone.presenter.inactive_user.OwnerDetailPresenter

/**
 * One date of the transaction history (a page of RtrHistoryDatePagerFragment): the shop's sales of
 * that date, or a line saying there are none or that they could not be loaded.
 */
class OwnerDetailFragment : BaseFragment(), OwnerDetailPresenter.View {

    @Inject
    lateinit var presenter: OwnerDetailPresenter

    private lateinit var list: RecyclerView
    private lateinit var message: TextView

    override fun getScreenName() = "Report : Transaction history"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach, which runs before onViewCreated. That way the presenter
        // is set before it is used.
        Injector.get(requireActivity(), ReportComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transaction_history_date, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.rvTransactionHistory)
        message = view.findViewById(R.id.tvTransactionHistoryMessage)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The view is attached before loading starts, so a result that arrives quickly still has a
        // screen to go to.
        presenter.attachView(this)
        // requireArguments throws if the fragment was created without newInstance. If the key is
        // missing, getInt returns 0.
        presenter.loadTransactions(requireArguments().getInt(EXTRA_DATE))
    }

    override fun onDestroyView() {
        // The presenter drops the view before the views are destroyed, so later callbacks do not
        // reach list or message.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showTransactions(transactions: OwnerTransactionCollection) {
        message.visibility = View.GONE
        // A new adapter is built on every load. A null items list shows as an empty list.
        list.adapter = OwnerDetailAdapter(transactions.items.orEmpty())
    }

    override fun showRefreshedTransactions(transactions: OwnerTransactionCollection) = showTransactions(transactions)

    override fun showEmptyTransactions(transactions: OwnerTransactionCollection) {
        // The rows from an earlier load are cleared, so they do not stay under the empty message.
        list.adapter = OwnerDetailAdapter(emptyList())
        message.setText(R.string.transaction_history_empty)
        message.visibility = View.VISIBLE
    }

    /**
     * On an error only the message is shown. The list keeps whatever adapter it had.
     */
    override fun showError() {
        message.setText(R.string.message_cannot_connect)
        message.visibility = View.VISIBLE
    }

    companion object {
        private const val EXTRA_DATE = "EXTRA_DATE"

        /**
         * The date goes into the arguments bundle, so the value survives when the fragment is
         * recreated.
         */
        fun newInstance(date: Int) = OwnerDetailFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_DATE, date) }
        }
    }
}
