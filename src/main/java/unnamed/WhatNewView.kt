/*
 * View contract for a screen showing progress, errors, an empty state and a WhatNewCollection
 * list.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.WhatNewCollection

interface WhatNewView : MvpView, CliView {

    fun showProgress()
    override fun showErrorMessage(message: String)
    fun showEmptyState2()
    override fun showWhatNewList(whatNewCollection: WhatNewCollection)

}
