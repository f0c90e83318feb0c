package unnamed;

/** A view that shows a loading indicator while a call runs. */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
