/*
 * Base for lazy iterators: a subclass implements computeNext and calls setNext or markDone.
 * hasNext computes and caches at most one value, and next returns it and resets to NotReady.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.State

abstract class StateIterator<T> : Iterator<T> {
    @JvmField
    var state = State.NotReady
    @JvmField
    var value:T?=null

    fun markDone() {
        state = State.Done
    }

    fun setNext(next:T) {
        value = next
        state = State.Ready
    }

    fun tryToComputeNext() :Boolean {
        // Failed stays set if computeNext neither supplies a value nor marks done; the next
        // hasNext then throws IllegalArgumentException.
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryToComputeNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        state = State.NotReady
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    abstract fun computeNext()
}
