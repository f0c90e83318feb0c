package unnamed

/**
 * StvActivity's component (DaggerAppComponent.StvSubcomponent); StvConfirmFragment also asks TopUpActivity's TopUpComponent. Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface StvComponent
