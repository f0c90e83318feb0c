package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment;

// Sets the injected dependencies on an IDEnquiryContainerFragment.
public final class IdEnquiryFragmentBinder {
    /**
     * The fields belong to a class in another package, so they must stay public for these direct
     * writes.
     */
    public static void injectDataSource(IDEnquiryContainerFragment fragment, IdEnquiryDataSource dataSource) {
        fragment.dataSource = dataSource;
    }

    public static void injectPreferences(IDEnquiryContainerFragment fragment, IdEnquiryPreferences preferences) {
        fragment.preferences = preferences;
    }

    public static void injectViewModelFactory(IDEnquiryContainerFragment fragment, IdEnquiryViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
