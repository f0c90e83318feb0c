/*
 * Single callback receiving an integer error code together with its Throwable.
 */
package unnamed;

public interface ErrorCallback {
    void onError(int errorCode, Throwable error);
}
