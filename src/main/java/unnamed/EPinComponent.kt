package unnamed

/**
 * EPinActivity's component (DaggerAppComponent.EPinComponentImpl). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface EPinComponent
