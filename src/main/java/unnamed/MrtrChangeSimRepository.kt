package unnamed

import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.login.TokenCollection
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.request.MrtrChangeSimReasonRequest
import th.co.fensalia.android.dtacone.model.mrtr_change_sim.reason.response.MrtrChangeSimReasonResponse
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrRequest
import th.co.fensalia.android.dtacone.model.mrtr_prepaid_reregist.GetAuthorizationByRtrResponse

/**
 * What the change-SIM reason step asks of the MRTR change-SIM service: whether the shop may use the
 * MRTR flow (authorization), the MRTR reason list, and who is signed in (from the session).
 */
class MrtrChangeSimRepository(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository
) {
    fun fetchAuthorization(request: GetAuthorizationByRtrRequest): Single<GetAuthorizationByRtrResponse> =
        api.getChangeSimAuthorization(request)

    fun fetchReasons(request: MrtrChangeSimReasonRequest): Single<MrtrChangeSimReasonResponse> =
        api.getChangeSimReasons(request)

    fun getUserSession(): TokenCollection = rtrRx2Repository.userSession

    fun getRtrCode(): String? = getUserSession().rtrCode

    /** The form of the signed-in user's login (telephone number or LAN user). */
    fun getUserType(): String = getUserSession().userTypeFormat
}
