package unnamed

/**
 * The component the Pre2Post activity hands its screens (also reached by the sign-in,
 * force-change-password and re-registration fragments through Injector): one inject method per
 * screen it fills, `fun inject(target: X)`. Each screen's line is added here when that screen
 * joins the build (an inject method can only name a class that is compiled); Pre2PostActivity
 * injects itself through it too.
 */
interface FragmentComponent
