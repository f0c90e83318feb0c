package unnamed

import th.co.fensalia.android.dtacone.model.WhatNewCollection

/**
 * What CliPresenter reports to the sign-in screens: the server's "what's new" entry, and the
 * device's own number as the mobile network identifies it (showErrorMessage is the name the
 * screens give that callback; they keep the number to prefill login).
 */
interface CliView : MvpView {
    fun showWhatNewList(whatNewCollection: WhatNewCollection)
    fun showErrorMessage(message: String)
}
