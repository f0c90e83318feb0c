package unnamed;

public final class DependencyInjector {

    public static ApplicationComponent getApplicationComponent(android.app.Application application) {
        return Injector.getApplicationComponent(application);
    }


    public static void injectDependency(
            DeviceSaleAdvancePaymentFragment fragment,
            DeviceSaleCampaignViewModelFactory viewModel
    ) {

        fragment.viewModelFactory = viewModel;

    }


}
