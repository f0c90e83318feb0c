/*
 * Runs the profile stage of login. It fetches the profile through LoginInteractor and stops early
 * when the profile is BLANK with no message. Otherwise it decrypts the profile and stores the
 * session through RtrRx2Repository, then loads the supported list and saves it as comma-joined
 * Firebase topics before subscribing to each one. The Firebase token is registered separately.
 * Results reach observers through three LiveData streams and the inherited statusResource, which
 * moves from LOADING to DISMISS. The entry points are retryLogin and loadUserProfile, while
 * resumeSavedSession replays a cached profile through the same save path.
 */
package th.co.fensalia.android.dtacone.viewmodel.login_mrtr

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.rxkotlin.subscribeBy
import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.login.PostFirebaseToken
import th.co.fensalia.android.dtacone.model.login.SessionEntity
import th.co.fensalia.android.dtacone.model.profile.GetProfileResponse
import unnamed.BaseViewModel
import unnamed.CipherUtils
import unnamed.ErrorService
import unnamed.LoginInteractor
import unnamed.PreferenceStore
import unnamed.ProfileType
import unnamed.RtrRx2Repository
import unnamed.StringValidator
import unnamed.UserFormatType
import unnamed.ThreadService
import unnamed.TopicSubscriber
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

class GetProfileViewModel(
    private val loginRepository: LoginInteractor,
    private val preference : PreferenceStore,
    private val firebaseMessagingTopic: TopicSubscriber,
    private val threadService: ThreadService, private val rtrRx2Repository: RtrRx2Repository,
    private val errorService: ErrorService): BaseViewModel() {

    // -- variable ---
    private val disposables = CompositeDisposable()
    /**
     * Passed to CipherUtils.decrypt in saveLoginSession to recover the profile text from
     * encryptedValue.
     */
    private val cryptKey: String = "YOUR_DECRYPTION_KEY"

    // -- LiveData --
    private val _getChannel: MutableLiveData<Resource<GetProfileResponse>> by lazy { MutableLiveData<Resource<GetProfileResponse>>() }
    val channel : LiveData<Resource<GetProfileResponse>> = _getChannel
    private val _loginSuccess: MutableLiveData<Resource<String>> by lazy { MutableLiveData<Resource<String>>() }
    /**
     * Carries the profile in retryLogin, and the user number once the Firebase token post
     * finishes, whether that post succeeded or failed.
     */
    val loginSuccess : LiveData<Resource<String>> = _loginSuccess
    private val _showRetailerDialog: MutableLiveData<Resource<Void>> by lazy { MutableLiveData<Resource<Void>>() }
    /**
     * Emits a success with a null payload when loadUserProfile receives a BLANK profile with no
     * message.
     */
    val retailerDialog: LiveData<Resource<Void>> = _showRetailerDialog

    /**
     * Used only by retryLogin's showError call. shouldHandle returns false just for HTTP 401 and
     * true for every other code, and onError does nothing.
     */
    internal class RetryLoginErrorHandler() : ErrorService.ErrorHandler {
        override fun onError(e: Throwable) {}
        override fun shouldHandle(code: Int): Boolean {
            return code != HttpURLConnection.HTTP_UNAUTHORIZED
        }
    }

    fun retryLogin(){

        // If the session token fails StringValidator, the filter ends empty and flatMapSingle
        // fails with NoSuchElementException, so an invalid token goes to onError rather than
        // fetching the profile.
        val bd = Single.fromObservable(rtrRx2Repository.getSessionObservable())
            .filter { session ->
                return@filter StringValidator.isValid(session.token?.token)
            }
            .flatMapSingle { _: SessionEntity ->
                return@flatMapSingle loginRepository.fetchProfile()
            }
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                // Paired with doFinally, which sets DISMISS after either success or error.
                statusResource.setValue(StatusResource.LOADING)
            }
            .doFinally {
                statusResource.setValue(StatusResource.DISMISS)
            }

        // On success, three campaign flags are reset first. A BLANK profile with a null or empty
        // message stops at updateProfile, while any other profile, such as BLANK with message "x",
        // starts the channel fetch. loginSuccess is posted in both cases.
        bd.subscribeBy(
            onError =  {
                statusResource.setValue(StatusResource.DISMISS)

                errorService.showError(it, RetryLoginErrorHandler())
            },
            onSuccess = {

                preference.putBoolean("REQUIRE_CALL_CAMPAIGN_REDEMPTION", true)
                preference.putBoolean("REQUIRE_CALL_CAMPAIGN_COUNT", true)
                preference.putBoolean("CAMPAIGN_REDEMPTION_BACK_TO_HOME", false)
                val isMessageEmpty = it.message.isNullOrEmpty()

                if (it.type == ProfileType.BLANK && isMessageEmpty) {
                    loginRepository.updateProfile(it)
                    statusResource.setValue(StatusResource.DISMISS)
                } else {
                    callApiGetChannel()
                }

                _loginSuccess.setValue(Resource.success(it.profile))
            }
        ).addTo(disposables)
    }

    /**
     * Returns silently if there is no cached user id or no Firebase token. In X mode the user id
     * doubles as the msisdn; otherwise the current user's msisdn is used.
     */
    private fun saveFirebaseSessionId() {
        val userid = loginRepository.getCachedUserId()
        if (userid != null) {
            val firebase = FirebaseInstanceId.getInstance().token
            if (firebase != null) {
                val msisdn: String
                if (loginRepository.isDtacXMode()) {
                    msisdn = userid
                } else {
                    msisdn = rtrRx2Repository.getCurrentUser().msisdn
                }
                val token = PostFirebaseToken(userid, firebase, msisdn, "1")
                val bd = loginRepository.postFirebaseToken(token).compose(threadService.applySingleAsync())
                // Both callbacks emit the same user number, so observers continue whether or not
                // the token post succeeds.
                bd.subscribeBy(
                    onError = {
                        statusResource.setValue(StatusResource.DISMISS)

                        _loginSuccess.setValue(
                            Resource.success(
                                loginRepository.userNumber
                            )
                        )
                    },
                    onSuccess = {
                        statusResource.setValue(StatusResource.DISMISS)

                        _loginSuccess.setValue(
                            Resource.success(
                                loginRepository.userNumber
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * The session is saved for ACTIVE status: the non-DEFAULT type fetches channels once the save
     * completes, and the DEFAULT type saves without a follow-up. Any other status clears the
     * temporary cache. saveFirebaseSessionId runs right away in every case without waiting for the
     * background save.
     */
    private fun saveLoginSession(response: GetProfileResponse) {
        // Overwrites profile on the same response object that is later passed into
        // saveSessionEntity.
        response.profile = CipherUtils.decrypt(response.encryptedValue, cryptKey)

        loginRepository.saveStatus(response.status)
        loginRepository.saveType(response.type)
        val phoneNumber = loginRepository.getCachedPhoneNumber()
        // Falls back to the TelephoneNumberFormat type value when no phone number is cached.
        response.phoneNumber = phoneNumber ?: UserFormatType.TelephoneNumberFormat.userFormatType

        if (response.status == "ACTIVE" && response.type != ProfileType.DEFAULT) {
            val temporaryUser = loginRepository.getCachedUser()
            val temporaryPassword = loginRepository.getCachedUserId()
            // The cached user id is passed as the password argument, and a null id becomes "".
            val sc = rtrRx2Repository.saveSessionEntity(temporaryUser, response, temporaryPassword?: "").compose(threadService.applyBackground())

            sc.subscribeBy(
                onNext = {

                }, onError = {
                    statusResource.setValue(StatusResource.DISMISS)
                    errorService.logError(it)
                }, onComplete = {
                    callApiGetChannel()
                }
            )
        } else if(response.status == "ACTIVE" && response.type == ProfileType.DEFAULT) {
            val temporaryUser = loginRepository.getCachedUser()
            val temporaryPassword = loginRepository.getCachedUserId()
            val sc = rtrRx2Repository.saveSessionEntity(temporaryUser, response, temporaryPassword?: "").compose(threadService.applyBackground())

            sc.subscribeBy(
                onNext = {

                }, onError = {

                }
            )

        }else {
            loginRepository.clearTemporaryCache()
        }
        saveFirebaseSessionId()
    }

    /**
     * Does nothing when no cached profile exists.
     */
    fun resumeSavedSession() {
        loginRepository.getProfile()?.let {
            saveLoginSession(it)
        }
    }

    /**
     * A null list leaves the stored value unchanged. A list such as [a, b] is stored as "a,b".
     */
    private fun saveTopicFirebase(topicList: List<String>?) {
        if (topicList != null) {
            val value = TextUtils.join(",", topicList)
            preference.putString("TOPIC_FIREBASE", value)
        }
    }

    /**
     * Reads back the stored string, so "a,b" results in separate subscriptions to a and b.
     */
    private fun subscribeTopics() {
        val topic = preference.getString("TOPIC_FIREBASE")
        val splitTopic = topic.split(",")
        splitTopic.forEach {
            firebaseMessagingTopic.subscribe(it)
        }
    }

    /**
     * Emitted lists are discarded here, since the topic saving happens inside
     * getChannelObservable. Errors are only logged.
     */
    fun callApiGetChannel() {
        getChannelObservable()
            ?.compose(threadService.applyBackground())
            ?.subscribeBy(
                onNext = {
                },
                onError = {
                    errorService.logError(it)
                }
            )
    }

    private fun getChannelObservable(): Observable<List<String>> {
        // This mode applies to the fetch, and switchToMrtr runs once the list arrives or the fetch fails.
        loginRepository.switchByMode()

        return loginRepository.fetchSupportedList()
            .compose(threadService.applyBackground())
            .doOnError {
                loginRepository.switchToMrtr()
            }
            .map { data ->

                loginRepository.switchToMrtr()

                // Saving must come before subscribeTopics, because that method reads the topics
                // from preferences rather than from data.
                saveTopicFirebase(data)
                subscribeTopics()

                data

            }
    }

    /**
     * There is no doFinally here. DISMISS is set on error or in the BLANK branch, and otherwise it
     * is left to the callbacks reached through saveLoginSession.
     */
    fun loadUserProfile() {
        val bd = loginRepository.fetchProfile()
            .compose(threadService.applySingleAsync())
            .doOnSubscribe {
                statusResource.setValue(StatusResource.LOADING)
            }

        bd.subscribeBy(
            onError = {
                statusResource.setValue(StatusResource.DISMISS)
                errorService.showError(it)
            },
            onSuccess = {

                val isMessageEmpty = it.message.isNullOrEmpty()
                if (isMessageEmpty && it.type == ProfileType.BLANK) {
                    loginRepository.updateProfile(it)
                    statusResource.setValue(StatusResource.DISMISS)
                    _showRetailerDialog.setValue(Resource.success(null))
                } else {
                    // Applies the opposite rule to retryLogin: any profile that is not a BLANK one
                    // with an empty message is saved as a session.
                    saveLoginSession(it)
                }
            }
        ).addTo(disposables)
    }
}
