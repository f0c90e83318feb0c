package unnamed

import io.reactivex.Observable
import th.co.fensalia.android.dtacone.model.profile_image.ProfileImageResponse
import th.co.fensalia.android.dtacone.model.status.StatusResponse

/** The home screen's profile picture and the signed-in user's login format. */
open class HomeRepository(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository
) {
    fun getProfileImage(): Observable<ProfileImageResponse> = api.getProfileImage()

    fun deleteProfileImage(): Observable<StatusResponse> = api.removeProfileImage()

    /** USER_LAN or TELEPHONE_NUMBER. */
    fun getUserFormatType(): String = rtrRx2Repository.userSession.userTypeFormat
}
