/*
 * Abstract hooks to prepare an AtomicOp and complete it with a failure value.
 */
package unnamed

import kotlinx.coroutines.internal.AtomicOp

internal abstract class AtomicOperation {
    
    lateinit var atomicOp: AtomicOp<*>

    abstract fun complete(affected: AtomicOp<*>, failure: Any?)
    abstract fun prepare(affected: AtomicOp<*>): Any? 
}
