package unnamed;

/**
 * What the application does as the app as a whole changes state (ApplicationLifecycleObserver):
 * onStart when it comes to the front, onFailure when it leaves it, onSuccess when it is destroyed.
 */
public interface AppStateListener {
    void onStart();

    void onSuccess();

    void onFailure();
}
