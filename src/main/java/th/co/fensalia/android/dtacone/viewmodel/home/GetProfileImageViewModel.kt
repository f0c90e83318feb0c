/*
 * Exposes the user's profile image URL and the result of deleting that image as LiveData, backed
 * by a repository and a URL cached in preferences. loadProfileImage publishes null for the LAN
 * user format, publishes the cached URL when one exists, or fetches the URL from the repository.
 * deleteProfileImage blanks the cache and then calls the repository, setting statusResource around
 * the request. Every subscription goes into one CompositeDisposable2, which onCleared clears.
 */
package th.co.fensalia.android.dtacone.viewmodel.home

import androidx.lifecycle.LiveData

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.profile_image.ProfileImageResponse
import th.co.fensalia.android.dtacone.model.status.StatusResponse

import unnamed.UserFormatType
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.DisposableUtil
import unnamed.ErrorHandler
import unnamed.HomeRepository
import unnamed.PreferenceStore
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

class GetProfileImageViewModel(
        private val homeRepository: HomeRepository,
        private val preference: PreferenceStore,
        private val threadService: ThreadService,
        private val errorService: ErrorHandler
) : BaseViewModel(){
    /**
     * Holds both request subscriptions so that onCleared can clear them.
     */
    private val disposables :CompositeDisposable2 = CompositeDisposable2()
    private val _getProfileImageResponse by lazy { MutableLiveData<Resource<String>>() }
    /**
     * Captures the same MutableLiveData that the getter returns, so observers of the read-only
     * LiveData see every setValue made through getProfileImageSource.
     */
    private val profileImageResponse = getProfileImageSource()
    private val _deleteProfileImageResponse by lazy { MutableLiveData<Resource<Void>>() }
    private val deleteProfileImageResponse = getDeleteProfileImageSource()

    companion object {

        private fun showDeleteLoading(viewModel: GetProfileImageViewModel) {
            viewModel.statusResource.setValue(StatusResource.LOADING)
        }

        // The StatusResponse is ignored. Success is signalled only as success(null), since a
        // Resource<Void> carries no data.
        private fun onDeleteSuccess(viewModel: GetProfileImageViewModel, response: StatusResponse) {
            viewModel.getDeleteProfileImageSource().setValue(Resource.success(null))
        }

        // Errors go only to errorService. The delete LiveData gets no value, so its observers see
        // successes only.
        private fun onDeleteError(viewModel: GetProfileImageViewModel, throwable: Throwable) {
            viewModel.errorService.handleError(throwable)
        }

        // Runs on both success and error, but does nothing.
        private fun onProfileImageTerminated() {
        }

        // The URL is cached only when it is non-null but is published either way. A null URL
        // leaves the cache blank, so the next load fetches again.
        private fun onProfileImageSuccess(viewModel: GetProfileImageViewModel, response: ProfileImageResponse) {
            if (response.url != null) {
                viewModel.preference.putString("profile_image_url", response.url!!)
            }
            viewModel.getProfileImageSource().setValue(Resource.success(response.url))
        }

        // Failures are published as success(null), the same as "no image", so observers cannot
        // tell them apart. The cache is untouched, so a later load retries.
        private fun onProfileImageError(viewModel: GetProfileImageViewModel, throwable: Throwable) {
            viewModel.getProfileImageSource().setValue(Resource.success(null))
        }
    }


    fun deleteProfileImage(){
        // The cache is blanked before the request, so even a failed delete makes the next
        // loadProfileImage fetch from the repository.
        preference.putString("profile_image_url","")
        val kd = homeRepository.deleteProfileImage()
                .compose(threadService.applySchedulers())
                .doOnSubscribe {
                    // LOADING is posted before the request starts and cleared when it ends, on
                    // both success and error.
                    showDeleteLoading(this@GetProfileImageViewModel)
                }
                .doOnTerminate { statusResource.setValue(StatusResource.DISMISS) }
                .subscribe(
                        {
                            onDeleteSuccess(this@GetProfileImageViewModel, it)
                        },
                        {
                            onDeleteError(this@GetProfileImageViewModel, it)

                        }
                )
        DisposableUtil.addTo(kd, disposables)
    }

    /**
     * Subscriptions are cleared before the base class clean-up runs.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun getDeleteProfileImageResponse():LiveData<Resource<Void>>{
        return deleteProfileImageResponse
    }


    fun getProfileImageResponse(): LiveData<Resource<String>> {
        return profileImageResponse
    }

    fun loadProfileImage(){
        // LAN-format users always get success(null): no request is made and the cache is not read.
        if (homeRepository.getUserFormatType() == UserFormatType.UserLanFormat.formatType){
            getProfileImageSource().setValue(Resource.success(null))
        }else{
            // A cached URL is used before asking the repository
            val imageProfile = preference.getString("profile_image_url")
            // Only an empty string counts as "not cached"; a null returned by getString would be
            // published as success(null) without a fetch.
            if (imageProfile != ""){
                getProfileImageSource().setValue(Resource.success(imageProfile))
            }else{
                val kd = homeRepository.getProfileImage()
                        .compose(threadService.applySchedulers())
                        .doOnTerminate {
                            onProfileImageTerminated()
                        }
                        .subscribe(
                                {
                                    onProfileImageSuccess(this@GetProfileImageViewModel, it)
                                },
                                {
                                    onProfileImageError(this@GetProfileImageViewModel, it)

                                }
                        )
                DisposableUtil.addTo(kd, disposables)
            }
        }
    }

    fun getDeleteProfileImageSource(): MutableLiveData<Resource<Void>> {
        return _deleteProfileImageResponse
    }
    fun getProfileImageSource(): MutableLiveData<Resource<String>> {
        return _getProfileImageResponse
    }



}
