package unnamed

/**
 * The screens' lifecycle owner under the name they implement and observe with (SingleLiveEvent and
 * LifecycleScopeKt read it as androidx's LifecycleOwner).
 */
typealias PresenterView = androidx.lifecycle.LifecycleOwner
