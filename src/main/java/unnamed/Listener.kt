package unnamed

/**
 * A listener whose members all have default bodies; [NoOpListener] implements it.
 */
interface Listener
