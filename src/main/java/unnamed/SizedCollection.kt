package unnamed

import java.util.AbstractCollection

/**
 * A collection whose size is provided by subclasses.
 */
internal abstract class SizedCollection<E> : AbstractCollection<E>() {
    /**
     * Subclasses must supply size. AbstractCollection methods such as isEmpty rely on it.
     */
    abstract override val size: Int
}
