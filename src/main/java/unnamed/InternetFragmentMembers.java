/*
 * Four static setters place three presenters and one view-model factory into the same-named fields
 * of an MrtrMnpSmartCardFragment. Each call assigns one field and reads no other state, so the
 * injecting component may call them in any order.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpSmartCardFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class InternetFragmentMembers {
  /**
   * No instances are made; the class only groups the static setters.
   */
  private InternetFragmentMembers() {
  }

  public static void injectCardReaderPresenter(MrtrMnpSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectSaveBitmapPresenter(MrtrMnpSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectDeleteBitmapPresenter(MrtrMnpSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpSmartCardFragment instance, MrtrMnpValidateViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
