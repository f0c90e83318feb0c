package unnamed

import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.prepaid.CardCollection
import th.co.fensalia.android.dtacone.model.prepaid.CardInformationCollection

/**
 * The eSIM prepaid id form's presenter: the form attaches to it and stops it with the screen. Its
 * view hears a server error, a load, and a card's information once loaded.
 */
class PrepaidFormPresenter : BasePresenter() {

    private var view: View? = null

    fun attachView(view: MvpView) {
        // A view that does not implement View fails here with ClassCastException.
        this.view = view as View
    }

    override fun detachView() {
        view = null
    }

    interface View : MvpView {
        fun showServerError(exceptions: ServerErrorException)

        fun onLoad()

        fun onCardInfoLoaded(card: CardCollection, cardInformation: CardInformationCollection)
    }
}
