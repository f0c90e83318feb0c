package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import kotlin.jvm.functions.Function1 as Callback

/**
 * Errors passed here are dropped: nothing is posted and nothing is reported.
 */
internal object InfoAnalyticViewModelCallApiGetRecommendedPackageRecommendPackage5 : Callback<Throwable,
    Unit> {
  override fun invoke(it: Throwable) {
  }
}
