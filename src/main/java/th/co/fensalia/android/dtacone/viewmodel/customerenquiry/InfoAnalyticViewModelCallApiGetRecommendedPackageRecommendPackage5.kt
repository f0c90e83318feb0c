/*
 * Stateless singleton Throwable callback whose invoke body is empty, so an error passed to it has
 * no effect.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import kotlin.jvm.functions.Function1

internal object InfoAnalyticViewModelCallApiGetRecommendedPackageRecommendPackage5 : Function1<Throwable,
    Unit> {
  override fun invoke(it: Throwable) {
  }
}
