/*
 * Runs a Realm function as a RealmTask and returns its result; a null realm throws at the non-null
 * assertion.
 */
package unnamed

import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmConfiguration

class ResultTransaction<T : io.realm.RealmModel>(config: RealmConfiguration, private val task: Function<Realm, T>) : RealmTask<T>(config) {
    override fun execute(realm: Realm?): T {
        return task.apply(realm!!)
    }
}
