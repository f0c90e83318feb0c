package unnamed;

/** The view side of a presenter: what a BasePresenter is attached to. */
public interface MvpView {
}
