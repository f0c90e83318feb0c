package unnamed

/**
 * MrtrChangeSimActivity's component as one of its screens asks for it (DaggerAppComponent.ChangeSimComponentImpl). Its screens are not in the build yet: each adds its
 * inject method here (the name the screen calls) when it joins, and the component implements it.
 */
interface MrtrChangeSimViewInjector {
    fun injectIdCardCameraFragment(fragment: IdCardCameraFragment)
}
