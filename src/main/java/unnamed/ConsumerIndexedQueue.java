package unnamed;

import rx.internal.util.unsafe.ConcurrentCircularArrayQueue;
import rx.internal.util.unsafe.UnsafeAccess;

public abstract class ConsumerIndexedQueue<E> extends ConcurrentCircularArrayQueue<E> {

    private volatile long consumerIndex;
    /**
     * The offset is looked up by field name once, so renaming consumerIndex breaks the lookup and
     * every CAS that uses it.
     */
    public static final long CONSUMER_INDEX_OFFSET =
            UnsafeAccess.addressOf(ConsumerIndexedQueue.class, "consumerIndex");

    /**
     * @return the consumer index
     */
    public final long getConsumerIndex() {
        return consumerIndex;
    }

    /**
     * Atomically sets the consumer index to newValue if it currently equals expect.
     */
    public final boolean casConsumerIndex(long expect, long newValue) {
        return UnsafeAccess.UNSAFE.compareAndSwapLong(this, CONSUMER_INDEX_OFFSET, expect, newValue);
    }

    public ConsumerIndexedQueue(int capacity) {
        super(capacity);
    }
}
