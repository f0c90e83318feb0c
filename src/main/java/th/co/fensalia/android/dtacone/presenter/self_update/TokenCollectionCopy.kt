package th.co.fensalia.android.dtacone.presenter.self_update

import th.co.fensalia.android.dtacone.model.login.TokenCollection

/** A copy of the session's token with the given shop name and user-format type; every other field carried over. */
internal fun TokenCollection.copy(
    rtrName: String? = this.rtrName,
    userTypeFormat: String? = this.userTypeFormat
): TokenCollection =
    TokenCollection(id, token, rtrName, simR, rtrCode, dtrCode, status, userType, channel, subChannel,
        retailerType, retailerSubType, userLan, userCode, locationCode, locationName, userTypeFormat, userName)
        .also {
            it.dolStatus = dolStatus
            it.telephoneNumber = telephoneNumber
        }
