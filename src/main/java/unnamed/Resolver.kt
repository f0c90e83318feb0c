package unnamed

class Resolver : ItemListSource {
    fun evaluate(expression: Expression): String {
        throw NullPointerException()
    }

    /**
     * An empty companion still lets extension functions be declared on Resolver.Companion.
     */
    companion object
}
