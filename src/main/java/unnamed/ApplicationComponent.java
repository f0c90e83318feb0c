package unnamed;

/** The application's Dagger component (DaggerAppComponent builds it; MobileRTRApplication holds it). */
public interface ApplicationComponent {
}
