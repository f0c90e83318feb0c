package unnamed

class ResultTransaction<T : am6>(config: wl6, private val task: ce6<ul6, T>) : RealmTask<T>(config) {
    override fun execute(realm: ul6?): T {
        // A null realm throws NullPointerException before the task runs.
        return task.apply(realm!!)
    }
}
