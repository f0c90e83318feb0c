/*
 * Signs the user out by clearing the local session and calling the server logout together. On
 * completion it unsubscribes the stored messaging topics, tells the View and resets two preference
 * flags. The work runs on threadService's schedulers inside a lazily built CompositeSubscription,
 * which detachView clears. attachView must come first.
 */
package th.co.fensalia.android.dtacone.presenter.login

import rx.Completable
import rx.subscriptions.CompositeSubscription
import unnamed.BasePresenter
import unnamed.LoginService
import unnamed.MvpView
import unnamed.PreferenceStore
import unnamed.RtrRepository
import unnamed.ThreadService2
import unnamed.TopicSubscriber
import unnamed.compose

class LogoutPresenter(
    private val api: LoginService,
    private val threadService: ThreadService2,
    private val repository: RtrRepository,
    private val pfRepository: PreferenceStore,
    private val messagingTopic: TopicSubscriber
) : BasePresenter() {

    private lateinit var view: View2

    /**
     * logout uses view, so attachView must run before it.
     */
    fun attachView(view: MvpView) {
        this.view = view as View2
    }

    override fun detachView() {
        subscriptions.clear()
    }

    private val subscriptions by lazy {
        CompositeSubscription()
    }

    fun logout() {
        view.stop()
        // The topics are read before the request starts, as one comma-separated string saved under
        // TOPIC_FIREBASE.
        val topics = pfRepository.getString("TOPIC_FIREBASE")
        // merge subscribes to both completables at once and fails if either one fails. That
        // failure is replaced by a second clearSession, so the success steps still run unless that
        // call fails too.
        subscriptions.add(
            Completable.merge(
                repository.clearSession(),
                api.logout()
            )
                .andThen(Completable.complete())
                .onErrorResumeNext {
                    onLogoutError(it)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate {
                    hideLoadingAfterLogout()
                }
                .doOnCompleted {
                    onLogoutSuccess(topics ?: "")
                }.subscribe()
        )
    }

    // Clear the local session even when the server logout fails
    private fun onLogoutError(e: Throwable?): Completable {
        return repository.clearSession()
    }

    private fun hideLoadingAfterLogout() {
        view.start3()
    }

    private fun onLogoutSuccess(topics: String) {
        unsubscribeTopics(topics)

        // The view is told of success after the topics are unsubscribed and before the first-login
        // flag is set to true and WHAT_NEW_LATER to false.
        view.showLogoutSuccess()

        pfRepository.putBoolean(
            "PREF_IS_FIRST_LOGIN",
            true
        )
        pfRepository.putBoolean(
            "WHAT_NEW_LATER",
            false
        )
    }

    private fun unsubscribeTopics(topics: String) {
        // For example, a,b unsubscribes a and then b.
        val topicArr = topics.split(",")
        for (topic in topicArr) {
            messagingTopic.unsubscribe(topic)
        }
    }

    interface View2 : MvpView {
        fun start3()

        fun stop()

        fun showLogoutSuccess()
    }
}
