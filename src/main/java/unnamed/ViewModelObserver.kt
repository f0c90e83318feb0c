package unnamed

/**
 * A screen that observes its view model's live data once its view exists: observeViewModel
 * registers the observers (the screen calls it from onViewCreated); the default observes nothing,
 * so an override calls super first and adds its own.
 */
interface ViewModelObserver {
    fun observeViewModel() {}
}
