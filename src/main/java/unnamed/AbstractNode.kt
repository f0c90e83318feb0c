package unnamed

/**
 * An operation descriptor: resolve performs it on the affected node, unwrap gives the consensus
 * operation it is part of (ConsensusDecider's base).
 */
abstract class AbstractNode {
    abstract fun resolve(input: Any?): Any?

    abstract fun unwrap(): ConsensusDecider<*>?
}
