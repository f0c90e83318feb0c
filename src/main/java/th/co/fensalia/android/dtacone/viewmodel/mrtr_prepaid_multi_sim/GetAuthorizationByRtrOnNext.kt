/*
 * Success callback for the authorization lookup: it copies the response's consentGiven flag into
 * the repository. A null flag is stored as false, the same value the error callback stores.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

class GetAuthorizationByRtrOnNext(private val model: MrtrPrepaidMultiSimViewModel) : (GetAuthorizationByRtrResponse) -> Unit {
    override fun invoke(response: GetAuthorizationByRtrResponse) {
        model.repository.setConsentGiven(response.consentGiven?:false)
    }
}
