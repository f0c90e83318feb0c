@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.internal.NO_DECISION

/**
 * Decides a consensus value at most once; later callers see the value already decided.
 */
abstract class ConsensusDecider<T> : AbstractNode() {
  @Volatile
  private var _consensus: Any? = NO_DECISION

  @Suppress("UNCHECKED_CAST")
  final override fun resolve(input: Any?): Any? {
    // Reads the field once, so a decision stored after this read is still honoured by decide.
    var current = _consensus
    if (current === NO_DECISION) {
      // Several threads may prepare and decide at once; decide keeps only the first stored value.
      current = decide(prepare(input as T))
    }
    // Runs on every call, including calls that find the value already decided.
    onDecided(input as T, current)
    return current
  }

  fun decide(decision: Any?): Any? {
    // NO_DECISION cannot be stored as a decision, because the field would still read as undecided.
    if (ASSERTIONS_ENABLED && decision === NO_DECISION) {
      throw AssertionError()
    }
    val current = _consensus
    val undecided = NO_DECISION
    if (current !== undecided) {
      return current
    } else {
      // Only the first decision is stored; a losing caller gets the stored one
      return if (consensusUpdater.compareAndSet(this, undecided, decision)) {
        decision
      } else _consensus
    }
  }


  val consensus: Any?
    get() = _consensus

  val isDecided: Boolean
    get() = _consensus !== NO_DECISION

  open val cost: Long
    get() = 0L

  abstract fun prepare(input: T): Any?

  override fun unwrap(): ConsensusDecider<*> {
    return this
  }

  abstract fun onDecided(input: T, decision: Any?)

  companion object {

    @JvmField
    val consensusUpdater =
      AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider::class.java, Any::class.java, "_consensus")
  }
}
