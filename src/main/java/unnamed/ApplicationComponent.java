package unnamed;

/** The application's Dagger component (DaggerAppComponent builds it; MobileRTRApplication holds it). */
public interface ApplicationComponent extends SignInComponentFactories, MrtrOnlineFactory {
    /** Sets the application's injected fields (MobileRTRApplication.onCreate calls it once). */
    void inject(BaseApplication application);

    /**
     * The component bound to one activity (ActivityModule), which that activity hands its fragments.
     * Five activities call it, each as its own component type (Pre2Post: FragmentComponent,
     * PrepaidView, InactiveOwnerView, CustomerEnquiryComponent, ForceChangePassword's), so the
     * caller's type is the result type and the module's activity picks the component.
     */
    <T> T activityComponent(ActivityModule module);

    /** The component EPinActivity hands its price list and confirm screens (J22). */
    EPinComponent plusEPinComponent(ActivityHelper helper);

    /** The About / FAQ sub-menu. */
    SubOtherMenuComponent subOtherMenu(ActivityModule module);

    /** The component RectifyActivity hands its list, search and confirm fragments. */
    RectifyComponent rectifyComponent(ActivityModule module);

    /** The components of the news screens opened from a push message (J07). */
    NewsNotificationNavigator createNewsNotificationComponent(ActivityHelper helper);

    FragmentComponent createPostMoreImageDetailComponent(ActivityHelper helper);

    /** The component PostMoreDetailActivity injects itself with. */
    FragmentComponent createComponent(ActivityHelper helper);

    /** The component HomeActivity hands the screens of its tabs. */
    ReportComponent reportComponent(ActivityModule module);

    /** The components of the staff screens opened from the staff list. */
    StaffRenameView staffRenameComponent(ActivityModule module);

    /** The components TopUpActivity and StvActivity hand their screens (J20, J21). */
    TopUpComponent topUpComponent(ActivityHelper helper);

    StvComponent stvComponent(ActivityHelper helper);

    AddNewStaffActivityInjector addNewStaffComponent(ActivityModule module);

    /** The component RtrCommissionHistoryActivity hands its history, detail and tax-document screens (J09). */
    RtrCommissionHistoryView commissionHistoryComponent(ActivityModule module);

    /** The component of the profit report detail screen. */
    RtrProfitReportDetailComponent profitReportDetailComponent(ActivityModule module);

    CameraActivityView createCameraComponent(ActivityModule module);

    /** The component ChangeSimActivity hands the legacy change-SIM screens (J35). */
    ChangeSimView plusChangeSimComponent(ActivityModule module);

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

    /** The component BuyDolActivity hands its price list, payment and history screens (J16). */
    BuyDolComponent plusBuyDolComponent(ActivityModule module);

    /** The component MnpActivity (legacy port-in) hands its screens. */
    MnpSubcomponent mnpComponent(ActivityModule module);

    /** The component ChangeMainPackActivity hands its screens. */
    ChangeMainPackComponent createChangeMainPackComponent(ActivityHelper helper);
    SimActivationView simActivationComponent(ActivityModule module);

    /** The component CampaignActivity hands its campaign screens (J10). */
    CampaignComponent createCampaignComponent(ActivityHelper helper);
    TakePhotoComponent takePhotoComponent(ActivityHelper helper);

    /**
     * The component bound to one activity made with an ActivityHelper. Two activities call it, each
     * as its own component type (WithDeviceActivity: WithDeviceNavigator, PostpaidRegistrationActivity:
     * PostpaidFragmentComponent), so the caller's type is the result type and the activity picks it.
     */
    <T> T plusActivityComponent(ActivityHelper helper);

    /** The component DtacAtHomeActivity hands its screens (J43). */
    DtacAtHomeComponent dtacAtHomeComponent(ActivityModule module);

    /** The component PostpaidSearchPackageActivity hands itself (J29). */
    FragmentComponent postpaidSearchPackage(ActivityModule module);

    /** The component ChangePackActivity hands its screens (J38). */
    ChangePackView plusChangePack(ActivityModule module);

    /** The component MrtrPre2PostActivity hands its screens (J32). */
    MrtrPre2PostComponent plusMrtrPre2Post(ActivityModule module);
    /** The component ESimActivity hands its screens (J37). */
    ESimNavigator plusESim(ActivityModule module);
    /** The component ESimPostpaidSearchPackageActivity hands itself (J37). */
    ESimPostpaidSearchPackageView plusESimPostpaidSearchPackage(ActivityModule module);

    /** The component MrtrMnpActivity (MRTR port-in, J34) hands its screens. */
    MrtrMnpActivityInjector mrtrMnp(ActivityModule module);

    /** The component MrtrPre2PostSearchPackageActivity (pre-to-post package search) hands its adapters. */
    MrtrPre2PostSearchPackageCallbacks plusMrtrPre2PostSearchPackage(ActivityModule module);
    /** The component DeviceSaleActivity hands its screens. */
    DeviceSaleComponent deviceSaleComponent(ActivityModule module);
    /** The component SaleOrderActivity hands its screens. */
    SaleOrderView saleOrderComponent(ActivityHelper helper);
    /** The component MrtrPostpaidRegistrationActivity hands its screens (J30). */
    MrtrPostpaidRegistrationView plusMrtrPostpaidRegistration(ActivityModule module);
    /** The component MrtrChangeSimActivity hands its screens (J36). */
    MrtrChangeSimView mrtrChangeSimComponent(ActivityModule module);
    /** The component MrtrPrepaidRegistrationActivity hands its screens (J25). */
    PaymentComponent plusMrtrPrepaidRegistration(ActivityModule module);
    /** The component MrtrPrepaidMultiSimActivity hands its screens (J26). */
    MrtrPrepaidMultiSimView plusMultiSim(ActivityHelper helper);
}

