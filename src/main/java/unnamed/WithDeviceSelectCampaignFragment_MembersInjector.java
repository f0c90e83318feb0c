package unnamed;

import th.co.fensalia.android.dtacone.presenter.withDevice.WithDeviceSelectCampaignPresenter;

/**
 * Members injector for WithDeviceSelectCampaignFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class WithDeviceSelectCampaignFragment_MembersInjector {
    private WithDeviceSelectCampaignFragment_MembersInjector() {
    }

    public static void injectWithDeviceSelectCampaignPresenter(WithDeviceSelectCampaignFragment instance, WithDeviceSelectCampaignPresenter withDeviceSelectCampaignPresenter) {
        instance.withDeviceSelectCampaignPresenter = withDeviceSelectCampaignPresenter;
    }
}
