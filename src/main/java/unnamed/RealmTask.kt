package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * The source RealmObservableFactory hands to Observable.create: on subscribe it opens a Realm with the
 * configuration, runs execute in a write transaction and emits its result once; when execute throws,
 * the transaction is cancelled and the error emitted. The Realm is closed either way.
 */
abstract class RealmTask<T>(private val configuration: RealmConfiguration) : ObservableOnSubscribe<T> {

    abstract fun execute(realm: Realm?): T

    override fun subscribe(emitter: ObservableEmitter<T>) {
        val realm = Realm.getInstance(configuration)
        try {
            realm.beginTransaction()
            val result = execute(realm)
            realm.commitTransaction()
            emitter.onNext(result)
            emitter.onComplete()
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            emitter.onError(e)
        } finally {
            realm.close()
        }
    }
}
