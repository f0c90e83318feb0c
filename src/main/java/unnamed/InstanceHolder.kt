/*
 * Holds one mutable, nullable HeldInstance for the whole process; it starts null until assigned.
 */
package unnamed

object InstanceHolder {
    @JvmStatic
    var instance: HeldInstance? = null
}
