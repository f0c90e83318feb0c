package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;

/**
 * Members injector for the fields DaggerAppComponent sets on IdCardPreviewFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class IdCardPreviewFragmentInjector {
  private IdCardPreviewFragmentInjector() {
  }

  public static void injectLoadPreviewImageFactory(IdCardPreviewFragment instance, LoadPreviewImageViewModelFactory loadPreviewImageFactory) {
    instance.loadPreviewImageFactory = loadPreviewImageFactory;
  }

  public static void injectDeleteOptionalPresenter(IdCardPreviewFragment instance, DeleteBitmapPresenter deleteOptionalPresenter) {
    instance.deleteOptionalPresenter = deleteOptionalPresenter;
  }
}
