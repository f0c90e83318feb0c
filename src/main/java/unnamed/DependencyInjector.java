/*
 * Static entry points for dependency look-up that forward to Injector. One method serves the
 * Application and one uses Injector.get, while every other Activity method calls
 * Injector.getComponent with the same activity and type. injectDependency does no look-up; it sets
 * the view-model factory field on the given fragment directly.
 */
package unnamed;

public final class DependencyInjector {

    /**
     * Takes the Application rather than an Activity and returns whatever Injector gives for it.
     */
    public static ApplicationComponent getApplicationComponent(android.app.Application application) {
        return Injector.getApplicationComponent(application);
    }

    /**
     * Only this Activity method goes through Injector.get; every other Activity method here uses
     * Injector.getComponent.
     */
    public static <T> T get(android.app.Activity activity, Class<T> type) {
        return Injector.get(activity, type);
    }

    public static <T> T getComponent(android.app.Activity activity, Class<T> type) {
        return Injector.getComponent(activity, type);
    }

    // The same look-up under the other names the screens call it by.
    public static <T> T component(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T inject(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T injectorOf(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T launchNavigator(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T provideComponent(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T fragmentComponent(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T buildOnPresenterComponent(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T takePhotoComponent(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T from(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T provider(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }
    public static <T> T resolve(android.app.Activity activity, Class<T> type) { return Injector.getComponent(activity, type); }


    /**
     * Plain field assignment: the fragment's viewModelFactory is overwritten with the given
     * factory whatever it held before, and nothing is checked for null.
     */
    public static void injectDependency(
            DeviceSaleAdvancePaymentFragment fragment,
            DeviceSaleCampaignViewModelFactory viewModel
    ) {

        fragment.viewModelFactory = viewModel;

    }


}
