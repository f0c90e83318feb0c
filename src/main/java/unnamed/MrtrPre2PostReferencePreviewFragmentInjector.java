/*
 * Sets the four injected fields of MrtrPre2PostReferencePreviewFragment: image loading, merging
 * and saving presenters plus a view-model factory. Each static setter performs one assignment with
 * no validation, so a null passes through and a later call overwrites an earlier one. None depends
 * on another having run first.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post.camera.MrtrPre2PostReferencePreviewFragment;

/**
 * Members injector for the fields DaggerAppComponent sets on MrtrPre2PostReferencePreviewFragment (written in the generated
 * style: Kotlin screens get none generated).
 */
public final class MrtrPre2PostReferencePreviewFragmentInjector {
  /**
   * Private, so no instance of this setter holder can be made outside it.
   */
  private MrtrPre2PostReferencePreviewFragmentInjector() {
  }

  public static void injectLoadImagePresenter(MrtrPre2PostReferencePreviewFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }

  public static void injectConcatPresenter(MrtrPre2PostReferencePreviewFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }

  public static void injectSaveBitmapPresenter(MrtrPre2PostReferencePreviewFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
    instance.saveBitmapPresenter = saveBitmapPresenter;
  }

  public static void injectMrtrPre2PostViewModelFactory(MrtrPre2PostReferencePreviewFragment instance, PrePostViewModelFactory mrtrPre2PostViewModelFactory) {
    instance.mrtrPre2PostViewModelFactory = mrtrPre2PostViewModelFactory;
  }
}
