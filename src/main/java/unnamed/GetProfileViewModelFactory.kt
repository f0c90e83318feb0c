package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.GetProfileViewModel

class GetProfileViewModelFactory(
    private val loginRepository: LoginInteractor,
    private val preferencesRepository: PreferenceStore,
    private val firebaseMessagingTopic: TopicSubscriber,
    private val threadService: ThreadService,
    private val rtrRx2Repository: RtrRx2Repository,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass    a `Class` whose instance is requested
     * @param T             The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This matches GetProfileViewModel or any of its supertypes, which keeps the unchecked
        // cast sound. Every call returns a new instance.
        if (modelClass.isAssignableFrom(GetProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GetProfileViewModel(
                loginRepository,
                preferencesRepository,
                firebaseMessagingTopic,
                threadService,
                rtrRx2Repository,
                errorService
            ) as T
        }
        // Only GetProfileViewModel is supported.
        throw java.lang.IllegalArgumentException("Unknown ViewModel class")
    }
}
