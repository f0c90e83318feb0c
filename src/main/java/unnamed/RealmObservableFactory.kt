/*
 * Wraps Realm work in RxJava Observables: each factory method builds a new transaction from the
 * configuration and passes it to Observable.create as the subscription source.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmConfiguration

object RealmObservableFactory {
    fun observeBoolean(configuration: RealmConfiguration, function: Consumer<Realm>): Observable<Boolean> {
        return Observable.create(BooleanTransaction(configuration, function))
    }

    fun <T : io.realm.RealmModel> observeResult(configuration: RealmConfiguration, function: Function<Realm, T>): Observable<T> {
        return Observable.create(ResultTransaction(configuration, function))
    }
}
