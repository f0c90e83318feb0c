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
import unnamed.pg

class DeviceSummaryViewModel constructor(
    private val repository: CustomerEnquiryRepository,
    private val schedulerProvider : ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {


    private val disposable by lazy { CompositeDisposable() }

    private val deviceContractResponseMutable by lazy { pg<Resource<DeviceContractResponse>>() }
    val deviceContractResponseLiveData:LiveData<Resource<DeviceContractResponse>> = deviceContractResponseMutable

    /**
     * Each call starts a new request and adds its subscription to the same container.
     */
    fun callDeviceSummary(){

        // The request runs on the io scheduler, and loading is set when subscribing. On failure,
        // loading is dismissed and an error resource with no data is published before errorService
        // gets the throwable.
        repository.getDeviceContract()
            .subscribeOn(schedulerProvider.ioScheduler())
            .doOnSubscribe { loadingStatus.o(StatusResource.LOADING) }
            .subscribeBy(
                onError = {
                    loadingStatus.o(StatusResource.DISMISS)
                    deviceContractResponseMutable.l(Resource.error("", null))
                    errorService.handleError(it)
                },
                onSuccess = {
                    loadingStatus.o(StatusResource.SUCCESS)
                    deviceContractResponseMutable.l(Resource.success(data = it))

                }
            ).addTo(disposable)
    }
}
