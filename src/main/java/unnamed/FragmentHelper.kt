package unnamed

import androidx.fragment.app.FragmentManager

/** Back stack helpers of the home screen. */
object FragmentHelper {
    /** Pops every entry, so the first fragment shows again. */
    @JvmStatic
    fun clearBackStack(manager: FragmentManager) {
        if (manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** True when no entry is on the back stack (back would leave the screen). */
    @JvmStatic
    fun isRootFragment(manager: FragmentManager): Boolean = manager.backStackEntryCount == 0
}
