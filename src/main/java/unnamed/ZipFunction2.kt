package unnamed

/** The combiner Observable.zip takes for two sources (RxJava 2 BiFunction), under MergeImagePresenter's name. */
typealias ZipFunction2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
