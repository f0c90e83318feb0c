package unnamed;

import th.co.fensalia.android.dtacone.presenter.saleOrder.SaleOrderRequestOtpPresenter;

/**
 * Members injector DaggerAppComponent calls for PaymentItem2's injected fields, written in
 * the generated style (PaymentItem2 is Kotlin, and Kotlin classes get none generated here).
 */
public final class PaymentItem2Injector {
  private PaymentItem2Injector() {
  }

  public static void injectPresenter(PaymentItem2 instance, SaleOrderRequestOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
