package unnamed

import th.co.fensalia.android.dtacone.util.enum_.PackageType

/** "MAIN" (any case) is the main package; every other value is an additional one. */
fun String.toPackageType(): PackageType =
    if (equals(PackageType.MainPackage.type, ignoreCase = true)) PackageType.MainPackage else PackageType.AddtionalPackage
