package unnamed

/**
 * Component bound to MnpActivity (ApplicationComponent.mnpComponent), which the legacy port-in
 * activity hands its screens; the MNP screens also call it AppComponent (import alias). One
 * inject method per screen, as DaggerAppComponent's MnpComponent implements them; a screen's line
 * is added when that screen joins the build.
 */
interface MnpSubcomponent {
    fun inject(fragment: MnpFormFragment2)
    // inject(MnpActivity), inject(PortinRequestOtpFragment), inject(MnpVerifyOtpFragment),
    // inject(MnpExternalOtpFragment) and the other MNP screens are added as those screens compile.
}
