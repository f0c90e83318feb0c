/*
 * A generic unit of work that runs when execute is called, which returns nothing.
 */
package unnamed

interface Task<T> {
    fun execute()
}
