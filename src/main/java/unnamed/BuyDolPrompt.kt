/*
 * Shows the link-bank screen as a child of BuyDolBankAccountFragment, which receives the already
 * linked accounts as a Parcelable argument. On attach, the screen registers with the activity's
 * BuyDolView and attaches itself to BuyDolAddBankPresenter. The link button sends an empty save
 * request. The presenter answers through showSaveSuccess, which starts BuyDolScbActivity for a
 * result. An OK result hands control back to the parent through showFragment.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.buy_dol.BuyDolDirectAccounts
import th.co.fensalia.android.dtacone.model.buy_dol.RequestSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.model.buy_dol.ResponseSaveBuyDolDirectAccount
import th.co.fensalia.android.dtacone.view.activity.buy_dol.BuyDolScbActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

/**
 * Shown in the bank-account tab (BuyDolBankAccountFragment) in place of the account list when an
 * account is to be linked: the link button asks the server for the bank's linking page
 * (BuyDolAddBankPresenter) and opens it (BuyDolScbActivity); once the bank returns, the tab reloads
 * its accounts. While accounts are already linked, cancel goes back to their list.
 */
class BuyDolPrompt : BaseFragment(), BuyDolAddBankPresenter.View {

    companion object {
        private const val EXTRA_DIRECT_ACCOUNT = "EXTRA_DIRECT_ACCOUNT"
        /**
         * onActivityResult uses this code to recognise the return from BuyDolScbActivity.
         */
        private const val LINK_BANK_REQUEST_CODE = 500

        /**
         * Stores the accounts in the arguments so they survive the fragment being recreated.
         */
        fun newInstance(directAccounts: BuyDolDirectAccounts): BuyDolPrompt {
            return BuyDolPrompt().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_DIRECT_ACCOUNT, directAccounts) }
            }
        }
    }

    /**
     * Must be set before onAttach calls attachView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addBankPresenter: BuyDolAddBankPresenter

    /**
     * Read from the arguments on each access; the !! throws if the fragment was not built through
     * newInstance.
     */
    private val directAccounts: BuyDolDirectAccounts
        get() = requireArguments().getParcelable(EXTRA_DIRECT_ACCOUNT)!!

    /**
     * Casts on each access, so hosting the fragment anywhere else throws ClassCastException.
     */
    private val bankAccountFragment: BuyDolBankAccountFragment
        get() = parentFragment as BuyDolBankAccountFragment

    override fun getScreenName() = "Buy DOL : Link Bank Account"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, BuyDolView::class.java).showBuyDolPrompt(this)
        addBankPresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buy_dol_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DtacFontButton>(R.id.btnLinkBankAccount).setOnClickListener {
            addBankPresenter.saveDirectAccount(RequestSaveBuyDolDirectAccount())
        }
        val cancel = view.findViewById<DtacFontButton>(R.id.btnCancelLinkBankAccount)
        // Null accounts count as zero. With no linked account there is no list to return to, so
        // cancel is hidden; with 2 accounts, cancel goes back to the list.
        if ((directAccounts.accounts?.size ?: 0) > 0) {
            cancel.setOnClickListener { bankAccountFragment.showFragmentHideList(this) }
        } else {
            cancel.makeGone()
        }
    }

    override fun showSaveSuccess(response: ResponseSaveBuyDolDirectAccount) {
        val intent = Intent(requireContext(), BuyDolScbActivity::class.java)
        // BuyDolScbActivity must read these extras under the same literal keys.
        intent.putExtra("EXTRA_OPENNER_URL", response.openerUrl)
        intent.putExtra("EXTRA_POST_DATA", response.postParams)
        startActivityForResult(intent, LINK_BANK_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one for another request, leaves the prompt on screen.
        if (requestCode == LINK_BANK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            bankAccountFragment.showFragment(this)
        }
    }

    override fun onDestroy() {
        // Clears pending presenter calls before teardown so that no response reaches a destroyed
        // fragment.
        addBankPresenter.disposables.clear()
        super.onDestroy()
    }
}
