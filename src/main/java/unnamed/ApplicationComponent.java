package unnamed;

/** The application's Dagger component (DaggerAppComponent builds it; MobileRTRApplication holds it). */
public interface ApplicationComponent {
    /** Sets the application's injected fields (MobileRTRApplication.onCreate calls it once). */
    void inject(BaseApplication application);

    /**
     * The component bound to one activity (ActivityModule), which that activity hands its fragments.
     * Five activities call it, each as its own component type (Pre2Post: FragmentComponent,
     * PrepaidView, InactiveOwnerView, CustomerEnquiryComponent, ForceChangePassword's), so the
     * caller's type is the result type and the module's activity picks the component.
     */
    <T> T activityComponent(ActivityModule module);

    /** The About / FAQ sub-menu (P1). */
    SubOtherMenuComponent subOtherMenu(ActivityModule module);

    /** The component RectifyActivity hands its list, search and confirm fragments. */
    RectifyComponent rectifyComponent(ActivityModule module);

    /** The component HomeActivity hands the screens of its tabs. */
    ReportComponent reportComponent(ActivityModule module);

    /** The components of the staff screens opened from the staff list. */
    StaffRenameView staffRenameComponent(ActivityModule module);

    AddNewStaffActivityInjector addNewStaffComponent(ActivityModule module);

    /** The component of the profit report detail screen. */
    RtrProfitReportDetailComponent profitReportDetailComponent(ActivityModule module);

    CameraActivityView createCameraComponent(ActivityModule module);

    PreviewImageComponent createPreviewImageComponent(ActivityModule module);

    IdCardCameraInjector plusIdCardCamera(ActivityModule module);

    IdCardCounterCameraInjector plusIdCardCounterCamera(ActivityModule module);

    FaceCameraSubcomponent plusFaceCamera(ActivityHelper helper);

    FaceCounterCameraSubcomponent plusFaceCounterCamera(ActivityHelper helper);

    PureSmartCardView pureSmartCard(ActivityModule module);

    MrtrPureSmartCardComponent plusSmartCard(ActivityHelper helper);

    PureCameraInjector pureCameraComponent(ActivityModule module);

    /** The card payment's 3-D Secure page (J16). */
    BuyDol3DsInjector plusBuyDol3DsComponent(ActivityModule module);

    /** The component MnpActivity (legacy port-in) hands its screens. */
    MnpSubcomponent mnpComponent(ActivityModule module);

    /** The component ChangeMainPackActivity hands its screens (P8). */
    ChangeMainPackComponent createChangeMainPackComponent(ActivityHelper helper);
    SimActivationView simActivationComponent(ActivityModule module);

    /**
     * The component bound to one activity made with an ActivityHelper. Two activities call it, each
     * as its own component type (WithDeviceActivity: WithDeviceNavigator, PostpaidRegistrationActivity:
     * PostpaidFragmentComponent), so the caller's type is the result type and the activity picks it.
     */
    <T> T plusActivityComponent(ActivityHelper helper);

    /** The component ChangePackActivity hands its screens (P9, J38). */
    ChangePackView plusChangePack(ActivityModule module);

    /** The component MrtrPre2PostActivity hands its screens (P10, J32). */
    MrtrPre2PostComponent plusMrtrPre2Post(ActivityModule module);
}
