package unnamed;

/** The application's Dagger component (DaggerAppComponent builds it; MobileRTRApplication holds it). */
public interface ApplicationComponent {
    /** Sets the application's injected fields (MobileRTRApplication.onCreate calls it once). */
    void inject(BaseApplication application);
}
