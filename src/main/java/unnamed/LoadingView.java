package unnamed;

/**
 * A view that shows a loading indicator while a call runs. Presenters call it by Lifecycle2's names
 * (stop() shows the indicator, start3() hides it, as BaseFragment does) or by these two.
 */
public interface LoadingView extends Lifecycle2 {
    default void showLoading() {
        stop();
    }

    default void hideLoading() {
        start3();
    }
}
