package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_change_sim.MrtrChangeSimPreviewOptionalImageFragment;

/**
 * Members injector for MrtrChangeSimPreviewOptionalImageFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimPreviewOptionalImageFragmentInjector {
    private MrtrChangeSimPreviewOptionalImageFragmentInjector() {
    }

    public static void injectLoadImagePresenter(MrtrChangeSimPreviewOptionalImageFragment instance, LoadImagePresenter loadImagePresenter) {
        instance.loadImagePresenter = loadImagePresenter;
    }
}
