/*
 * Sets MrtrOnlinePreviewImageFragment's bitmap delete presenter, kept as deleteOptionalPresenter,
 * and its preview image view model factory. Both methods write one field each by direct
 * assignment, so their order does not matter, and a null argument is stored unchanged.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlinePreviewImageFragment;

/**
 * Members injector for MrtrOnlinePreviewImageFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class MrtrOnlinePreviewImageFragmentInjector {
  private MrtrOnlinePreviewImageFragmentInjector() {
  }

  public static void injectDeleteOptionalPresenter(MrtrOnlinePreviewImageFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }

  public static void injectLoadPreviewImageFactory(MrtrOnlinePreviewImageFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
    instance.loadPreviewImageFactory = loadPreviewImageFactory;
  }
}
