/*
 * Gathers the login flow's server calls, its cached session values and the login state held in
 * loginModel. The network methods only return the RetailerApi's Rx types, so nothing is sent until
 * a caller subscribes. The caller then feeds the results back in order: a login response into
 * applyLoginResponse, a profile into updateProfile and a retailer response into
 * applyRetailerResponse. Whether the user is in DTACX mode is read from cached slot H. That mode
 * decides both the repository mode and how a number is saved.
 */
package unnamed



import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody

import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.login.PostFirebaseToken
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtr
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrResponse
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse
import th.co.fensalia.android.dtacone.model.retailer.RetailerBody
import th.co.fensalia.android.dtacone.model.retailer.RetailerResponse
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/** The login view models take it under this name. */
typealias LoginRepository = LoginInteractor

/**
 * loginModel defaults to a fresh LoginMrtr and is changed only by the apply and update methods
 * below.
 */
class LoginInteractor(
    private val api: RetailerApi,
    private val temporaryCache: TemporaryCache,
    val loginModel: LoginMrtr = LoginMrtr(),
    private val rtrRepository: RtrRepository
) {
    var userNumber: String? = null

    fun extractAndroid(whatNew: WhatNewCollection): WhatNewCollection.Android? =
        whatNew.android

    /**
     * Copies only the four login fields; the profile in loginModel is left as it was.
     */
    fun applyLoginResponse(res: LoginMrtrResponse) {
        loginModel.apply {
            token = res.token
            telephoneNumber = res.telephoneNumber
            isForceChangePassword = res.isForceChangePassword
            isRequire2Factor = res.isRequire2Factor
        }
        // The following calls (profile, OTP) carry this token: HeaderInterceptor reads it here.
        temporaryCache.setToken(res.token)
    }

    /**
     * Does nothing while loginModel has no profile, so updateProfile must run first for these
     * display fields to be kept.
     */
    fun applyRetailerResponse(retailerResponse: RetailerResponse) {
        loginModel.profile?.also {
            it.displayFullName = (retailerResponse.fullName)
            it.displayRetailerId = (retailerResponse.retailerId)
            it.displayShopName = (retailerResponse.shopName)
            it.displayEmail = (retailerResponse.email)
        }
    }

    /**
     * Only slot P is emptied; the other save slots keep their values.
     */
    fun clearTemporaryCache() {
        temporaryCache.saveValueP(null)
    }

    fun fetchSupportedList(): Observable<List<String>> =
        api.getNewsChannelV3()

    /**
     * Maps the what's-new answer to its Android part, which may be null.
     */
    fun fetchMinimumVersion(): Single<WhatNewCollection.Android?> {
        val minimumVersion = api.getWhatNewVersion().map { extractAndroid(it) }
        return minimumVersion
    }

    fun fetchProfile(): Single<GetProfileResponse> =
        api.getUserProfile()

    fun getProfile(): GetProfileResponse? =
        loginModel.profile

    fun getCachedValueC(): String? =
        temporaryCache.getCachedValueC()

    fun fetchRetailer(request: RetailerBody): Single<RetailerResponse> =
        api.updateRetailerProfile(request)

    fun getCachedValueF(): String? =
        temporaryCache.getCachedValueF()

    fun getCachedValueH(): String? =
        temporaryCache.getCachedValueH()

    fun getCachedValueI(): String? =
        temporaryCache.getCachedValueI()

    /**
     * True only when slot H equals the LAN user format. A null slot counts as not DTACX, so
     * switchByMode then picks MRTR.
     */
    fun isDtacXMode(): Boolean =
        getCachedValueH() == UserFormatType.UserLanFormat.userFormatType

    fun login(request: LoginMrtrRequest): Single<LoginMrtrResponse> =
        api.login(request)

    fun postFirebaseToken(firebaseToken: PostFirebaseToken): Single<ResponseBody> =
        api.connectNotification(firebaseToken)

    fun switchToMrtr() {
        rtrRepository.setMode("MRTR")
    }

    fun switchByMode() =
        if (isDtacXMode()) rtrRepository.setMode("DTACX")
        else rtrRepository.setMode("MRTR")


    /**
     * A null number returns without writing, so the number saved before stays. In DTACX mode the
     * value is kept as given; otherwise it goes through PhoneNumberFormat with the Thailand
     * calling code.
     */
    fun saveFormattedNumber(number: String?) {
        number ?: return

        val newNumber =
            if (isDtacXMode()) number
            else PhoneNumberFormat.format(number, PhoneNumberFormat.COUNTRY_CALLING_CODE.THAILAND)

        temporaryCache.saveFormattedNumber(newNumber)
    }

    fun saveValueA(data: String?) {
        temporaryCache.saveValueA(data)
    }

    fun saveValueP(data: String?) {
        temporaryCache.saveValueP(data)
    }

    fun saveValueR(data: String?) {
        temporaryCache.saveValueR(data)
    }

    fun saveValueS(data: String?) {
        temporaryCache.saveValueS(data)
    }

    /** The profile step's status and type (slots A/C and R/I). */
    fun saveStatus(status: String?) = temporaryCache.saveValueA(status)

    /**
     * Stores the enum's name; a null type writes null to slot R.
     */
    fun saveType(type: ProfileType?) = temporaryCache.saveValueR(type?.name)

    /** The number the login answered with, as saveFormattedNumber kept it. */
    fun getCachedPhoneNumber(): String? = temporaryCache.retailerNumber

    /**
     * The user name the login was made with (a number or a LAN name; slot P/F, which
     * clearTemporaryCache empties): the user the session is saved for and the id the push token
     * is registered under.
     */
    fun getCachedUser(): String? = getCachedValueF()

    /**
     * Reads the same slot F as getCachedUser.
     */
    fun getCachedUserId(): String? = getCachedValueF()

    fun updateProfile(profile: GetProfileResponse) {
        loginModel.profile = profile
    }

}
