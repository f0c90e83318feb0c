package unnamed

/** The legacy MNP presenters' holder of their RxJava 2 subscriptions (cleared when the screen goes). */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable
