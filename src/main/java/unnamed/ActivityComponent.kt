package unnamed

/**
 * Base of the activity subcomponents (SimActivationView, StvView, PrepaidView, ...): each is bound
 * to its activity and injects it; the subcomponents add their fragments' inject methods.
 */
interface ActivityComponent<T> {
    fun inject(activity: T)
}
