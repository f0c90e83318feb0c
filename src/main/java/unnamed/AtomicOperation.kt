package unnamed

import kotlinx.coroutines.internal.AtomicOp as ConsensusDecider

internal abstract class AtomicOperation {
    
    /**
     * lateinit: reading it before assignment throws.
     */
    lateinit var atomicOp: ConsensusDecider<*>

    abstract fun complete(affected: ConsensusDecider<*>, failure: Any?)
    abstract fun prepare(affected: ConsensusDecider<*>): Any? 
}
