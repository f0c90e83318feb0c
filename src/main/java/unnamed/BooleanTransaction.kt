/*
 * Runs the given Realm consumer as the work of a RealmTask and returns true once the consumer
 * returns.
 */
package unnamed

import io.reactivex.functions.Consumer
import io.realm.Realm
import io.realm.RealmConfiguration

class BooleanTransaction(config: RealmConfiguration, private val task: Consumer<Realm>) : RealmTask<Boolean>(config) {
    override fun execute(realm: Realm?): Boolean {
        task.accept(realm)
        return true
    }
}
