package unnamed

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
