package th.co.fensalia.android.dtacone.model

import android.os.Build

/**
 * Holds device and app details, defaulting to the running device's model and OS release.
 */
class Version(val deviceModel: String = Build.MODEL,
              val platform: String = "android",
              val appVersion: String = "49.1",
              val osVersion: String = Build.VERSION.RELEASE)
