package unnamed;

/**
 * A view that shows a loading indicator while a call runs. Presenters call it as stop() (show) and
 * start3() (hide), the names Lifecycle2 gives them; showLoading/hideLoading are the same two.
 */
public interface LoadingView extends Lifecycle2 {
    default void showLoading() {
        stop();
    }

    default void hideLoading() {
        start3();
    }
}
