package unnamed

/**
 * The change-main-pack screens' subcomponent (DaggerAppComponent's ChangeMainPackSubcomponent):
 * injects the screens of ChangeMainPackActivity. The activity, the pack list and the pack dialog
 * (injectActivity, injectFragment, onMainPackDialog in the generated component) are added here
 * as they join the build.
 */
interface ChangeMainPackComponent {
    fun injectSuccessView(fragment: ChangeMainPackSuccessFragment)
}
