package unnamed

/** The presenters' disposable bag under the name they use: RxJava 2's CompositeDisposable. */
typealias CompositeDisposable2 = io.reactivex.disposables.CompositeDisposable
