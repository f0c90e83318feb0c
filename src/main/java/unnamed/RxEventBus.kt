package unnamed

/** The app-wide event bus (EventBus, rx.Observable) under the name BusPresenter takes it by. */
typealias RxEventBus<T> = EventBus<T>
