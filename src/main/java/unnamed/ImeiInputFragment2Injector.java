package unnamed;

import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.ExtraAdvancePresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.blacklist.ScanImeiPresenter;

/**
 * Members injector for ImeiInputFragment2's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ImeiInputFragment2Injector {
    private ImeiInputFragment2Injector() {
    }

    public static void injectExtraAdvancePresenter(ImeiInputFragment2 instance, ExtraAdvancePresenter extraAdvancePresenter) {
        instance.extraAdvancePresenter = extraAdvancePresenter;
    }

    public static void injectScanImeiPresenter(ImeiInputFragment2 instance, ScanImeiPresenter scanImeiPresenter) {
        instance.scanImeiPresenter = scanImeiPresenter;
    }
}
