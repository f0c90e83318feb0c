package unnamed;

/** An activity that hands its Dagger component to the fragments it holds (see Injector). */
public interface ComponentProvider<T> {
    T getComponent();
}
