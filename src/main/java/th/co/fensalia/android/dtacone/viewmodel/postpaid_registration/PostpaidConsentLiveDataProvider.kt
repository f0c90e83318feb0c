/*
 * Supplies a new, empty MutableLiveData for ConsentResponse each time this function object is
 * invoked, so no instance is shared between calls.
 */
package th.co.fensalia.android.dtacone.viewmodel.postpaid_registration

import th.co.fensalia.android.dtacone.model.consent.ConsentResponse
import unnamed.MutableLiveData

object PostpaidConsentLiveDataProvider : () -> MutableLiveData<ConsentResponse> {
    override fun invoke(): MutableLiveData<ConsentResponse> = MutableLiveData()
}
