package unnamed

/**
 * The component MrtrPrepaidRegistrationActivity provides to its screens
 * (ApplicationComponent.plusMrtrPrepaidRegistration). Its screens look it up both as this type and
 * as MrtrPrepaidRegistrationView (Injector casts the one component to either), and call only the
 * view's show* entries on it, so it is that view.
 */
interface PaymentComponent : MrtrPrepaidRegistrationView
