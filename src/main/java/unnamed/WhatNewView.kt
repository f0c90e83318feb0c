package unnamed

import th.co.fensalia.android.dtacone.model.WhatNewCollection

/**
 * View contract covering the progress, error, empty and list states for what's new.
 */
interface WhatNewView : MvpView {

    fun showProgress()
    fun showErrorMessage(message: String)
    fun showEmptyState2()
    fun showWhatNewList(whatNewCollection: WhatNewCollection)

}
