package unnamed;

import com.tbruyelle.rxpermissions2.RxPermissions;
import th.co.fensalia.android.dtacone.presenter.reports.RtrWithholdTaxPhotoPresenter;
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.WithHoldingTaxPreviewFragment;

/**
 * Members injector DaggerAppComponent calls for WithHoldingTaxPreviewFragment's injected fields, written in
 * the generated style (WithHoldingTaxPreviewFragment is Kotlin, and Kotlin classes get none generated here).
 */
public final class WithHoldingTaxPreviewFragmentInjector {
  private WithHoldingTaxPreviewFragmentInjector() {
  }

  public static void injectRtrWithholdTaxPhotoPresenter(WithHoldingTaxPreviewFragment instance, RtrWithholdTaxPhotoPresenter rtrWithholdTaxPhotoPresenter) {
    instance.rtrWithholdTaxPhotoPresenter = rtrWithholdTaxPhotoPresenter;
  }

  public static void injectPermissionManager(WithHoldingTaxPreviewFragment instance, PermissionUtils permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectRxPermission(WithHoldingTaxPreviewFragment instance, RxPermissions rxPermission) {
    instance.rxPermission = rxPermission;
  }
}
