/*
 * Static setters that put each dependency into a field of an existing ESimSmartCardFragment, one
 * field per method. They keep no state of their own and do not depend on each other, so they can
 * run in any order. They must run before the fragment first reads those fields.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.smart_card.ESimSmartCardFragment;

/**
 * Members injector DaggerAppComponent calls for ESimSmartCardFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimSmartCardFragment_MembersInjector {
  /**
   * A private constructor, so the class is used only through its static methods.
   */
  private ESimSmartCardFragment_MembersInjector() {
  }

  /**
   * Assigns the field directly. That works only because the fragment's fields are visible from
   * this package, since no setter is called.
   */
  public static void injectFileUtil(ESimSmartCardFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectCardReaderPresenter(ESimSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectDeleteBitmapPresenter(ESimSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
    instance.deleteBitmapPresenter = deleteBitmapPresenter;
  }

  public static void injectSaveBitmapPresenter(ESimSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  /**
   * The fragment gets two separate factories, this one and the packages factory below, each set by
   * its own method.
   */
  public static void injectESimViewModelFactory(ESimSmartCardFragment instance, ESimPostpaidViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }

  public static void injectESimPostpaidPackagesViewModelFactory(ESimSmartCardFragment instance, ESimPostpaidPackagesViewModelFactory eSimPostpaidPackagesViewModelFactory) {
    instance.eSimPostpaidPackagesViewModelFactory = eSimPostpaidPackagesViewModelFactory;
  }
}
