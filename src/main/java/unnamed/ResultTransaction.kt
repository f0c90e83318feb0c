package unnamed

import io.reactivex.functions.Function as ce6
import io.realm.Realm as ul6
import io.realm.RealmConfiguration as wl6
import io.realm.RealmModel as am6

class ResultTransaction<T : am6>(config: wl6, private val task: ce6<ul6, T>) : RealmTask<T>(config) {
    override fun execute(realm: ul6?): T {
        // A null realm throws NullPointerException before the task runs.
        return task.apply(realm!!)
    }
}
