/*
 * Pairs each package kind with the string code held in type.
 */
package th.co.fensalia.android.dtacone.util.enum_

enum class PackageType(val type: String) {
    MainPackage("MAIN"),
    AddtionalPackage("ADDITIONAL");

    companion object {}
}
