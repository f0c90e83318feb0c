/*
 * Callback receiving two values of one type, a count and a name.
 */
package unnamed

interface TwoValueListener<T> {
    fun onValuesChanged(one: T, other: T, count: Int, element_name: String)
}
