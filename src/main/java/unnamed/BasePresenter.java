package unnamed;

/**
 * Base of the presenters (each attaches its own view type): a presenter runs between start and stop, and it
 * lets its subscriptions go on dispose or destroy. Each step does nothing unless a presenter
 * overrides it.
 */
public abstract class BasePresenter {

    public void detachView() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void dispose() {
    }

    public void destroy() {
    }

    public void onDestroy() {
    }

    public void onCleared() {
    }

    public void clear() {
    }
}
