package unnamed;

public final class DependencyInjector {


    public static void injectDependency(
            DeviceSaleAdvancePaymentFragment fragment,
            DeviceSaleCampaignViewModelFactory viewModel
    ) {

        fragment.viewModelFactory = viewModel;

    }


}
