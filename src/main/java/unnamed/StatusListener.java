package unnamed;

/**
 * Reports a RemoteCall's outcome: a Throwable on failure, a response on success.
 */
public interface StatusListener {
    void onFailure(RemoteCall call, Throwable throwable);

    void onSuccess(RemoteCall call, CallResponse response);

}
