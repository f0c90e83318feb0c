package unnamed

/**
 * DtacAtHomeActivity's component (DaggerAppComponent.DtacAtHomeComponent, which there is written unnamed.DtacAtHomeComponent). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface DtacAtHomeComponent
