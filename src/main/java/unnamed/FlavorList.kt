package unnamed

import th.co.fensalia.android.dtacone.BuildConfig

/** The environments the sign-in screen lets a non-prod build switch between (this build's flavour). */
object FlavorList {
    @JvmStatic val list: List<String> = listOf(BuildConfig.FLAVOR)
}
