/*
 * Error callback for the authorization lookup: on any failure it records in the repository that
 * consent was not given.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_multi_sim

class GetAuthorizationByRtrOnError(private val model: MrtrPrepaidMultiSimViewModel ) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.repository.setConsentGiven(false)
    }
}
