package unnamed

import io.reactivex.Observable as sc6
import io.reactivex.functions.Consumer as ud6
import io.reactivex.functions.Function as ce6
import io.realm.Realm as ul6
import io.realm.RealmConfiguration as wl6
import io.realm.RealmModel as am6

/**
 * Each call wraps the given task in a RealmTask handed to sc6.create.
 */
object RealmObservableFactory {
    fun observeBoolean(configuration: wl6, function: ud6<ul6>): sc6<Boolean> {
        return sc6.create(BooleanTransaction(configuration, function))
    }

    fun <T : am6> observeResult(configuration: wl6, function: ce6<ul6, T>): sc6<T> {
        return sc6.create(ResultTransaction(configuration, function))
    }
}
