/*
 * Loads the device contract summary each time callDeviceSummary is called and exposes the outcome
 * as a Resource through deviceContractResponseLiveData, while reporting progress through the base
 * class status resource. The request subscription is held in a CompositeDisposable that onCleared
 * empties, so a pending request is dropped when the view model is cleared.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.customerenquiry.DeviceContractResponse
import unnamed.BaseViewModel
import unnamed.CustomerEnquiryRepository
import unnamed.ErrorService
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

class DeviceSummaryViewModel constructor(
    private val repository: CustomerEnquiryRepository,
    private val schedulerProvider : ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {


    private val disposable by lazy { CompositeDisposable() }
    private val loadingStatus get() = statusResource

    private val deviceContractResponseMutable by lazy { MutableLiveData<Resource<DeviceContractResponse>>() }
    val deviceContractResponseLiveData:LiveData<Resource<DeviceContractResponse>> = deviceContractResponseMutable

    fun callDeviceSummary(){

        // Loading is shown when the subscription starts; on failure the loading state is
        // dismissed, observers get an error Resource with an empty message and no data, and the
        // throwable is passed to ErrorService.
        repository.getDeviceContractRequest()
            .compose(schedulerProvider.io())
            .doOnSubscribe { loadingStatus.setValue(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    loadingStatus.setValue(StatusResource.DISMISS)
                    deviceContractResponseMutable.postValue(Resource.error("", null))
                    errorService.handleError(it)
                },
                onSuccess = {
                    loadingStatus.setValue(StatusResource.SUCCESS)
                    deviceContractResponseMutable.postValue(Resource.success(data = it))

                }
            ).addTo(disposable)
    }

    override fun onCleared() {
        // Clearing before super.onCleared stops pending callbacks from writing to LiveData after
        // the view model is gone.
        disposable.clear()
        super.onCleared()
    }
}
