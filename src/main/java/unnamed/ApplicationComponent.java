package unnamed;

/** The application's Dagger component (DaggerAppComponent builds it; MobileRTRApplication holds it). */
public interface ApplicationComponent {
    /** Sets the application's injected fields (MobileRTRApplication.onCreate calls it once). */
    void inject(BaseApplication application);

    /** The component bound to one activity (ActivityModule), which that activity hands its fragments. */
    FragmentComponent activityComponent(ActivityModule module);

    /** The component MnpActivity (legacy port-in) hands its screens. */
    MnpSubcomponent mnpComponent(ActivityModule module);
}
