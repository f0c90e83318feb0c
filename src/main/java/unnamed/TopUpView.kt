package unnamed

import th.co.fensalia.android.dtacone.model.topup.BalanceCollection

/**
 * The top-up confirm screen as TopUpPresenter drives it (TopUpConfirmFragment). A done top-up shows
 * the dealer's new balance (the answer of topup/v2); a refused one (a server error such as a wrong
 * PIN) has the PIN cleared after the error dialog; one whose outcome is unknown (no answer) asks the
 * user to start again.
 */
interface TopUpView : MvpView, LoadingView {
    fun showBalance(balance: BalanceCollection?)
    fun showTopUpFailed(balance: BalanceCollection?)
    fun clearPinCode()
}
