package th.co.fensalia.android.dtacone.viewmodel.login_mrtr

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.WhatNewCollection
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.livedata.ActivityNavEvent
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrRequest
import th.co.fensalia.android.dtacone.model.login_mrtr.LoginMrtrResponse
import unnamed.ConfigurationRepository
import unnamed.ErrorService
import unnamed.LoginRepository
import unnamed.PreferencesRepository
import unnamed.RtrRx2Repository
import unnamed.ThreadService
import unnamed.UserFormatType

/**
 * Drives the login screen (LogInFragment), the OTP v3 screen and the login after registration
 * (NewRegisterActivity): sends mrtrlogin/login and routes its answer. A forced password change
 * goes to forceChangeStatus, a second factor opens OtpV3Activity, an ordinary login publishes
 * profileStatus so the screen loads the profile; server refusals go to serverErrorStatus.
 */
class LoginMrtrViewModel(
    private val loginRepository: LoginRepository,
    private val configurationRepository: ConfigurationRepository,
    private val preferencesRepository: PreferencesRepository,
    private val threadService: ThreadService,
    private val rtrRx2Repository: RtrRx2Repository,
    private val errorService: ErrorService
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val whatNewStatus = MutableLiveData<Resource<WhatNewCollection.Android>>()
    val serverErrorStatus = MutableLiveData<Resource<Pair<String, ServerErrorException>>>()
    val messageStatus = MutableLiveData<Resource<String>>()
    val profileStatus = MutableLiveData<Resource<String>>()
    val activityNavEvent = MutableLiveData<Event<ActivityNavEvent>>()
    val forceChangeStatus = MutableLiveData<Resource<String>>()
    val firstLoginStatus = MutableLiveData<Resource<String>>()
    val sellerIdEvent = MutableLiveData<Event<String>>()
    val homeEvent = MutableLiveData<Event<String>>()
    val retryDialogStatus = MutableLiveData<Resource<Int>>()
    val loadingStatus = MutableLiveData<Resource<Boolean>>()
    val forgotPasswordEvent = MutableLiveData<Event<String>>()
    val errorStatus = MutableLiveData<Resource<Int>>()
    val phoneNumberStatus = MutableLiveData<Resource<String>>()
    val retailerNumber = MutableLiveData<Event<String>>()

    /** The names NewRegisterActivity reads the same streams by. */
    val loginResult: LiveData<Resource<String>> get() = profileStatus
    val loginError: LiveData<Resource<Pair<String, ServerErrorException>>> get() = serverErrorStatus
    val loading: LiveData<Resource<Boolean>> get() = loadingStatus

    /** A user name of digits only is a telephone number (PIN login); anything else is a LAN user. */
    fun detectFormat(userName: String): UserFormatType =
        if (userName.isNotEmpty() && userName.all { it.isDigit() }) UserFormatType.TelephoneNumberFormat
        else UserFormatType.UserLanFormat

    /** The number of the last successful login, to prefill the user field. */
    fun getSavedPhoneNumber(): String? = preferencesRepository.getString(PREF_SAVED_NUMBER)?.ifEmpty { null }

    /**
     * Sends the login. [rememberNumber] keeps the user name for the next visit of the login
     * screen; the login after registration passes false.
     */
    @JvmOverloads
    fun login(userName: String, password: String, rememberNumber: Boolean = true) {
        if (userName.isBlank()) {
            errorStatus.value = Resource.success(R.string.validator_error_required)
            return
        }
        val format = detectFormat(userName)
        loginRepository.saveValueS(format.userFormatType)
        loginRepository.saveValueP(userName)
        loadingStatus.value = Resource.success(true)
        loginRepository.login(LoginMrtrRequest(password = password, userFormatType = format.userFormatType, userName = userName))
            .compose(threadService.applySingleAsync())
            .doFinally { loadingStatus.value = Resource.success(false) }
            .subscribeBy(
                onSuccess = { onLoggedIn(userName, rememberNumber, it) },
                onError = { onLoginError(userName, it) }
            ).addTo(disposables)
    }

    private fun onLoggedIn(userName: String, rememberNumber: Boolean, response: LoginMrtrResponse) {
        loginRepository.applyLoginResponse(response)
        loginRepository.userNumber = response.telephoneNumber
        loginRepository.saveFormattedNumber(response.telephoneNumber)
        if (rememberNumber) preferencesRepository.putString(PREF_SAVED_NUMBER, userName)
        when {
            // The password must be changed first; the OTP for that goes to the user's number.
            response.isForceChangePassword -> forceChangeStatus.value = Resource.success(response.telephoneNumber)
            response.isRequire2Factor -> {
                val bundle = Bundle().apply { putString("bundleMobileNum", response.telephoneNumber) }
                activityNavEvent.value = Event(ActivityNavEvent(Class.forName(OTP_V3_ACTIVITY), bundle))
            }
            else -> profileStatus.value = Resource.success(response.telephoneNumber)
        }
    }

    private fun onLoginError(userName: String, error: Throwable) {
        if (error is ServerErrorException) {
            when (error.error().code) {
                CODE_PASSWORD_EXPIRED -> forceChangeStatus.value = Resource.success(userName)
                else -> serverErrorStatus.value = Resource.success(Pair(userName, error))
            }
        } else {
            messageStatus.value = Resource.success(errorService.getErrorMessage(error))
        }
    }

    /** Forgot password: the OTP is requested for the typed number, if one was typed. */
    fun requestOtpForPhone(phoneNumber: String) {
        if (phoneNumber.isBlank()) {
            retryDialogStatus.value = Resource.success(R.string.validator_error_required)
        } else {
            phoneNumberStatus.value = Resource.success(phoneNumber)
            forgotPasswordEvent.value = Event(phoneNumber)
        }
    }

    /** After the profile loaded: a promoter picks a shop first, anyone else goes home. */
    fun checkLoginState() {
        val number = loginRepository.userNumber ?: loginRepository.loginModel.telephoneNumber
        if (rtrRx2Repository.userSession.userType == USER_TYPE_PROMOTER) {
            sellerIdEvent.value = Event(number)
        } else {
            homeEvent.value = Event(number)
        }
    }

    /** Clears what one login attempt left on the screen streams once its profile loaded, then goes on from it. */
    fun clearState() {
        disposables.clear()
        profileStatus.value = null
        serverErrorStatus.value = null
        forceChangeStatus.value = null
        checkLoginState()
    }

    /** The session is kept; only the login model's password-change and 2FA flags are dropped. */
    fun clearSession() {
        loginRepository.loginModel.isForceChangePassword = false
        loginRepository.loginModel.isRequire2Factor = false
        retailerNumber.value = Event(loginRepository.userNumber ?: "")
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val PREF_SAVED_NUMBER = "usernameRemembered"
        const val CODE_PASSWORD_EXPIRED = "10055155"
        const val USER_TYPE_PROMOTER = "PROMOTER"
        /** The second-factor screen, named here so the view model does not link the screen's classes. */
        const val OTP_V3_ACTIVITY = "th.co.fensalia.android.dtacone.view.activity.otp_v3.OtpV3Activity"
    }
}
