package unnamed

/**
 * Declares nothing beyond Flow<T>.
 */
public interface MutableFlowCollector<T> : Flow<T>
