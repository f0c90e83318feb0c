package unnamed;

import dagger.Module;

/**
 * One of the application component's modules (the presenters). DaggerAppComponent's builder makes it
 * with its no-argument constructor when presenterModule is not set and hands it to AppComponentImpl;
 * the bindings themselves are AppComponent's provider fields, which AppComponentImpl fills.
 */
@Module
public class PresenterModule {
}
