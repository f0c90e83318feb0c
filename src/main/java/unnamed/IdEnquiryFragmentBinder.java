package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment;

// Sets the injected dependencies on an IDEnquiryContainerFragment: its three view-model factories
// (subscriber, identity and analytic), in the order the fragment declares them.
public final class IdEnquiryFragmentBinder {
    /**
     * The fields belong to a class in another package, so they must stay public for these direct
     * writes.
     */
    public static void injectDataSource(IDEnquiryContainerFragment fragment, SubscriberInfoViewModelFactory dataSource) {
        fragment.subscriberInfoViewModelFactory = dataSource;
    }

    public static void injectPreferences(IDEnquiryContainerFragment fragment, IdentityInfoViewModelFactory preferences) {
        fragment.identityInfoViewModelFactory = preferences;
    }

    public static void injectViewModelFactory(IDEnquiryContainerFragment fragment, InfoAnalyticViewModelFactory viewModelFactory) {
        fragment.infoViewModelFactory = viewModelFactory;
    }
}
