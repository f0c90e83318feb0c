package unnamed

import io.reactivex.functions.Consumer as ud6
import io.realm.Realm as ul6
import io.realm.RealmConfiguration as wl6

class BooleanTransaction(config: wl6, private val task: ud6<ul6>) : RealmTask<Boolean>(config) {
    /**
     * Returns true whenever accept returns. An exception from accept propagates, and null realm is
     * passed through unchanged.
     */
    override fun execute(realm: ul6?): Boolean {
        task.accept(realm)
        return true
    }
}
