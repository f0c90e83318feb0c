/*
 * Creates view models for a ViewModelProvider from services given to the constructor. Only
 * requests that NewsFeedPresenter can satisfy succeed, and each one gets a new presenter built
 * from five of those services.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RtrViewModelFactory(private val api: LoginService,
                  private val threadService: ThreadService2,
                  private val errorService: ErrorService2,
                  private val repository: PreferenceStore,
                  private val firebaseMessagingTopic: TopicSubscriber,
                  private val rtrRepository: RtrRepository,
                  private val rtrRx2Repository: RtrRx2Repository
) : ViewModelProvider.Factory {

    /**
     * The cast holds because the check below proves that T accepts a NewsFeedPresenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true for supertypes, so a request for ViewModel itself gets a
        // NewsFeedPresenter. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(NewsFeedPresenter::class.java)) {
            return NewsFeedPresenter(api, threadService, errorService, rtrRepository, rtrRx2Repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
