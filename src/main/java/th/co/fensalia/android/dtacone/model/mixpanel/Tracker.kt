/*
 * Supplies a token taken from TokenProvider; subclasses can override getToken.
 */
package th.co.fensalia.android.dtacone.model.mixpanel

import unnamed.TokenProvider

open class Tracker {

    open fun getToken(): String {
        return TokenProvider.getToken()
    }

    companion object
}
