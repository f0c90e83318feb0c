package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection

/**
 * A legacy postpaid screen told that the customer's card passed the postpaid check
 * (postpaid-registration/card/validate), with the card read from the reader (none for a typed form).
 */
interface ValidateResultView {
    fun onIdCardInfo(cardInformation: IdCardInformationCollection?)
}
