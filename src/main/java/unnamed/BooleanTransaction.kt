package unnamed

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
