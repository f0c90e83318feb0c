/*
 * Presenter that asks the API to delete an owner by service id. It shows progress until the call
 * ends, then tells the attached View2 of success or passes the failure to the error service.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
class DeleteOwnerPresenter(
	private val api: ApiService,
	private val errorService: ErrorService2,
	private val threadService: ThreadService2
) : BasePresenter() {

	private lateinit var view: View2
	private val disposables = CompositeSubscription()

	fun deleteOwner(serviceId: Int) {
		view.showProgress()
		val deleteDisposable = api.deleteOwner(serviceId)
			.compose(threadService.mainThread<Void>())
			.doOnTerminate { view.hideProgress() }
			.subscribe({
				view.showDeleted()
			}, {
				errorService.handleError(it)
			})
		disposables.add(deleteDisposable)
	}

	override fun dispose() {
		disposables.clear()
	}

	/**
	 * The argument is cast to View2, so null or any other MvpView throws. This must run before
	 * deleteOwner, which reads the lateinit view.
	 */
	fun attachView(view: MvpView?) {
		this.view = view as View2
	}

	interface View2 : MvpView, Lifecycle2 {
		fun showProgress()
		fun hideProgress()
		fun showDeleted()
	}
}
