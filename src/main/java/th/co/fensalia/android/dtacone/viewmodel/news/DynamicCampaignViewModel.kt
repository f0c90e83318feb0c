package th.co.fensalia.android.dtacone.viewmodel.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.newsfeed.MissionRequest
import th.co.fensalia.android.dtacone.model.newsfeed.MissionResponse
import unnamed.ErrorService
import unnamed.MobileConfigStore
import unnamed.RetailerApi
import unnamed.RtrRx2Repository
import unnamed.ThreadService

/**
 * The shop's campaign missions (cms/mission/buzzeebee/list) shown as a popup on the news and home
 * tabs: asked for one occasion (option, e.g. "login") with the shop's code and channel. The screen
 * watches the loading status and the missions' result.
 */
class DynamicCampaignViewModel(
    private val api: RetailerApi,
    private val rtrRx2Repository: RtrRx2Repository,
    private val configurationRepository: MobileConfigStore,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : androidx.lifecycle.ViewModel() {

    /** One answer of the mission list, read by the screen as its response. */
    class MissionResult(val response: Resource<MissionResponse>?)

    private val disposables = CompositeDisposable()
    private val mission = MutableLiveData<MissionResult>()
    private val status = MutableLiveData<StatusResource>()

    val missionLiveData: LiveData<MissionResult> get() = mission
    val statusLiveData: LiveData<StatusResource> get() = status

    fun loadMission(option: String) {
        val user = rtrRx2Repository.userSession
        status.value = StatusResource.LOADING
        disposables.add(
            api.getMissionList(MissionRequest(user.rtrCode, user.channel, "", option))
                .compose(threadService.applySchedulers<MissionResponse>())
                .doFinally { status.value = StatusResource.DISMISS }
                .subscribe({ mission.value = MissionResult(Resource.success(it)) }, {
                    mission.value = MissionResult(Resource(StatusResource.ERROR, null, errorService.getErrorMessage(it)))
                    errorService.handleError(it)
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
