/*
 * Maps a package type and start-date option to the code string used for new packages and for
 * renewals.
 */
package unnamed

import th.co.fensalia.android.dtacone.util.enum_.PackageType
import th.co.fensalia.android.dtacone.util.enum_.StartDateOption

fun PackageType.getPackageCode(startDateOption: StartDateOption): String = when (this) {
    PackageType.MainPackage -> "4"
    PackageType.AddtionalPackage -> when (startDateOption) {
        StartDateOption.IMMEDIATE -> "1"
        else -> "2"
    }
}

fun PackageType.getRenewalPackageCode(startDateOption: StartDateOption): String = when (this) {
    // Main renewals give 2 only for NEXT_DAY and 5 otherwise; additional renewals always give 0.
    PackageType.MainPackage -> when (startDateOption) {
        StartDateOption.NEXT_DAY -> "2"
        else -> "5"
    }
    PackageType.AddtionalPackage -> "0"
}
