package unnamed

/** A result posted on the event bus: 1 success, 2 failure, 3 the stream failed (BusPresenter). */
data class BusResult(val code: Int)
