package unnamed;

/**
 * ApplicationComponent's factories for the sign-in chain (splash, sign-in, OTP v3, forgotten
 * password, the promoter's shop choice, the profile picture, the inactive owners, the retailer's profile). ApplicationComponent extends it once the chain joins the
 * build (the chain waits on HomeActivity).
 */
public interface SignInComponentFactories {
    SplashScreenInjector splashComponent(ActivityModule module);

    SigninInjector signinComponent(ActivityModule module);

    OtpV3FragmentAttacher otpV3(ActivityModule module);

    ForgotPasswordInjector forgotPasswordComponent(ActivityModule module);

    SellerIDView sellerIdComponent(ActivityHelper helper);

    ProfileComponent changeProfilePictureComponent(ActivityModule module);

    /** Activating the shop's DOL wallet (J17): ActivateDOLActivity's component. */
    DolActivationView activateDolComponent(ActivityModule module);

    /** The registration of an app user (J03): NewRegisterActivity's component. */
    RegisterComponent plus(ActivityHelper helper);

    /** The inactive owners and their branches (J15). */
    InactiveOwnerView inactiveOwnerComponent(ActivityModule module);

    /** The retailer's profile and address (J11). */
    RtrProfileActivityInjector rtrProfile(ActivityHelper helper);
}
