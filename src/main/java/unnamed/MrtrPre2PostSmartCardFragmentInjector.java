/*
 * Writes the six injected dependencies of MrtrPre2PostSmartCardFragment: the fileUtil field, a
 * card reader presenter, a tracking presenter, bitmap delete and save presenters, and its
 * view-model factory. Each static method stores its argument straight into the matching field. The
 * methods share no state beyond the fragment instance itself, so any call order gives the same
 * result once all six have run.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.MrtrPre2PostSmartCardFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostSmartCardFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostSmartCardFragmentInjector {
  private MrtrPre2PostSmartCardFragmentInjector() {
  }

  public static void injectFileUtil(MrtrPre2PostSmartCardFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectCardReaderPresenter(MrtrPre2PostSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  /**
   * Until this runs, the field keeps whatever value the fragment starts with, because nothing here
   * checks that every setter has been called.
   */
  public static void injectMixpanelPostpaidPresenter(MrtrPre2PostSmartCardFragment instance, MixpanelPostpaidPresenter mixpanelPostpaidPresenter) {
    instance.mixpanelPostpaidPresenter = mixpanelPostpaidPresenter;
  }

  public static void injectDeleteBitmapPresenter(MrtrPre2PostSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectSaveBitmapPresenter(MrtrPre2PostSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectViewModelFactory(MrtrPre2PostSmartCardFragment instance, PrePostViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
