package unnamed

/**
 * MrtrPrepaidReRegistActivity's component as some of its screens ask for it (DaggerAppComponent.ReregistSubcomponent). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface MrtrPrepaidReregistComponent
