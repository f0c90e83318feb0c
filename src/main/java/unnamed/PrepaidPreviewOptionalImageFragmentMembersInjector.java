package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.prepaid.PrepaidPreviewOptionalImageFragment;

/**
 * Members injector DaggerAppComponent calls for PrepaidPreviewOptionalImageFragment's injected fields, written in
 * the generated style (PrepaidPreviewOptionalImageFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidPreviewOptionalImageFragmentMembersInjector {
  private PrepaidPreviewOptionalImageFragmentMembersInjector() {
  }

  public static void injectLoadImagePresenter(PrepaidPreviewOptionalImageFragment instance, LoadImagePresenter loadImagePresenter) {
    instance.loadImagePresenter = loadImagePresenter;
  }

  public static void injectConcatPresenter(PrepaidPreviewOptionalImageFragment instance, MergeImagePresenter concatPresenter) {
    instance.concatPresenter = concatPresenter;
  }
}
