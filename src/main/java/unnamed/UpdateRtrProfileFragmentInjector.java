package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.presenter.self_update.UpdateRtrProfilePresenter;
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrProfileFragment;

/**
 * Members injector DaggerAppComponent calls for UpdateRtrProfileFragment's injected fields, written in
 * the generated style (UpdateRtrProfileFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class UpdateRtrProfileFragmentInjector {
  private UpdateRtrProfileFragmentInjector() {
  }

  public static void injectPreviewImagePresenter(UpdateRtrProfileFragment instance, ImagePreviewPresenter previewImagePresenter) {
    instance.previewImagePresenter = previewImagePresenter;
  }

  public static void injectUpdateRtrProfilePresenter(UpdateRtrProfileFragment instance, UpdateRtrProfilePresenter updateRtrProfilePresenter) {
    instance.updateRtrProfilePresenter = updateRtrProfilePresenter;
  }

  public static void injectInputMethodManager(UpdateRtrProfileFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }
}
