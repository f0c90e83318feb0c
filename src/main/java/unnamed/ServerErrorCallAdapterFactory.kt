/*
 * Wraps a delegate CallAdapter.Factory so that every error a reactive call emits is replaced by
 * ServerErrorException.from of that error, while values pass through untouched. get asks the
 * delegate first; when the delegate has no adapter for a return type it returns null, so Retrofit
 * tries its next factory. create wraps RxJava2CallAdapterFactory, and wrap wraps any other
 * factory.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import java.lang.reflect.Type

/**
 * Retrofit's RxJava 2 (or, wrapped, RxJava 1) adapter, with an HTTP error whose body is the server's ErrorCollection handed
 * on as a ServerErrorException: what the presenters and view models test errors for.
 */
class ServerErrorCallAdapterFactory private constructor(
    private val delegate: CallAdapter.Factory
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // The delegate's adapter is typed CallAdapter<*, *>; the unchecked cast to Any, Any lets
        // adapt take a Call<Any> and return its stream as Any.
        @Suppress("UNCHECKED_CAST")
        val adapter = delegate.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            /**
             * Reporting the delegate's response type keeps the body converter decoding the same
             * type the delegate would.
             */
            override fun responseType(): Type = adapter.responseType()

            /**
             * For example, a Single<User> whose call fails with an HttpException becomes
             * Single.error(ServerErrorException.from(e)). A result of none of the listed types is
             * returned as it is, with no error mapping.
             */
            override fun adapt(call: Call<Any>): Any = when (val source = adapter.adapt(call)) {
                is Observable<*> -> source.onErrorResumeNext { e: Throwable -> Observable.error(ServerErrorException.from(e)) }
                is Single<*> -> source.onErrorResumeNext { e: Throwable -> Single.error(ServerErrorException.from(e)) }
                is Completable -> source.onErrorResumeNext { e: Throwable -> Completable.error(ServerErrorException.from(e)) }
                is Maybe<*> -> source.onErrorResumeNext { e: Throwable -> Maybe.error(ServerErrorException.from(e)) }
                is Flowable<*> -> source.onErrorResumeNext { e: Throwable -> Flowable.error(ServerErrorException.from(e)) }
                // The RxJava 1 endpoints (rt8) hand their server errors on the same way.
                is rx.Observable<*> -> source.onErrorResumeNext(rx.functions.Func1<Throwable, rx.Observable<Nothing>> { e -> rx.Observable.error(ServerErrorException.from(e)) })
                is rx.Single<*> -> source.onErrorResumeNext(rx.functions.Func1<Throwable, rx.Single<Nothing>> { e -> rx.Single.error(ServerErrorException.from(e)) })
                is rx.Completable -> source.onErrorResumeNext { e -> rx.Completable.error(ServerErrorException.from(e)) }
                else -> source
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): ServerErrorCallAdapterFactory = ServerErrorCallAdapterFactory(RxJava2CallAdapterFactory.create())

        /** The same around another adapter factory (the RxJava 1 one). */
        @JvmStatic
        fun wrap(factory: CallAdapter.Factory): ServerErrorCallAdapterFactory = ServerErrorCallAdapterFactory(factory)
    }
}
