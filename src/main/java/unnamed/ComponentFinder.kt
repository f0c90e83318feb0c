package unnamed

import android.app.Activity

/** Finds the component a host activity provides (see Injector.getComponent), by its type. */
object ComponentFinder {
    @JvmStatic
    fun <T> find(activity: Activity?, type: Class<T>): T = Injector.getComponent(activity, type)
}
