package unnamed;

import dagger.Module;

/**
 * One of the application component's modules (the registration state holders). DaggerAppComponent's builder makes it
 * with its no-argument constructor when stateModule is not set and hands it to AppComponentImpl;
 * the bindings themselves are AppComponent's provider fields, which AppComponentImpl fills.
 */
@Module
public class StateModule {
}
