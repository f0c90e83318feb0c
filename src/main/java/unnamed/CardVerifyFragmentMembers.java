package unnamed;

import android.view.inputmethod.InputMethodManager;

/**
 * Members injector DaggerAppComponent calls for MrtrMnpWriteSimFragment's own fields (written in the generated style:
 * the fragment is Kotlin, so Dagger makes none).
 */
public final class CardVerifyFragmentMembers {
  private CardVerifyFragmentMembers() {
  }

  public static void injectImManage(MrtrMnpWriteSimFragment instance, InputMethodManager imManage) {
    instance.imManage = imManage;
  }

  public static void injectSimReaderPresenter(MrtrMnpWriteSimFragment instance, SimCardReaderPresenter simReaderPresenter) {
    instance.simReaderPresenter = simReaderPresenter;
  }

  public static void injectMrtrMnpValidateViewModelFactory(MrtrMnpWriteSimFragment instance, MrtrMnpValidateViewModelFactory mrtrMnpValidateViewModelFactory) {
    instance.mrtrMnpValidateViewModelFactory = mrtrMnpValidateViewModelFactory;
  }
}
