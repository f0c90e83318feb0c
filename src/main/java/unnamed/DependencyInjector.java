package unnamed;

public final class DependencyInjector {

    public static ApplicationComponent getApplicationComponent(android.app.Application application) {
        return Injector.getApplicationComponent(application);
    }

    public static <T> T get(android.app.Activity activity, Class<T> type) {
        return Injector.get(activity, type);
    }

    public static <T> T getComponent(android.app.Activity activity, Class<T> type) {
        return Injector.getComponent(activity, type);
    }


    public static void injectDependency(
            DeviceSaleAdvancePaymentFragment fragment,
            DeviceSaleCampaignViewModelFactory viewModel
    ) {

        fragment.viewModelFactory = viewModel;

    }


}
