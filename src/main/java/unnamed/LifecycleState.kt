package unnamed

/**
 * The state a camera screen starts its own lifecycle registry in (the screens keep it as their
 * initial state); DEFAULT is the first state, INITIAL.
 */
enum class LifecycleState {
    INITIAL, INITIALIZED, CREATED, RESUMED;

    companion object {
        val DEFAULT = INITIAL
    }
}
