package unnamed

/** The presenters' bag of running calls, cleared or disposed with the screen. */
typealias SubscriptionBag = io.reactivex.disposables.CompositeDisposable
