package unnamed;

/**
 * What an error callback handed to the error service can answer. The callers name the same two
 * things in several ways: whether they take an error of a given code (shouldHandle, handles,
 * canHandle, accepts, ...) and what to do with it (onError, handle). Each answer defaults to "yes"
 * and each action to nothing, so the one an implementer overrides decides.
 */
public interface ErrorServiceCallback {
    default void onError(Throwable e) {}
    default void handle(Throwable e) {}

    default boolean shouldHandle(int code) { return true; }
    default boolean handles(int code) { return true; }
    default boolean canHandle(int code) { return true; }
    default boolean shouldHandleCode(int code) { return true; }
    default boolean shouldHandleError(int code) { return true; }
    default boolean shouldDisplay(int code) { return true; }
    default boolean shouldReport(int code) { return true; }
    default boolean accepts(int code) { return true; }
    default boolean accept(int code) { return true; }
    default boolean handleCode(int code) { return true; }

    /** True when every predicate the implementer may have overridden takes the code. */
    static boolean takes(ErrorServiceCallback callback, int code) {
        return callback.shouldHandle(code) && callback.handles(code) && callback.canHandle(code)
                && callback.shouldHandleCode(code) && callback.shouldHandleError(code)
                && callback.shouldDisplay(code) && callback.shouldReport(code) && callback.accepts(code)
                && callback.accept(code) && callback.handleCode(code);
    }
}
