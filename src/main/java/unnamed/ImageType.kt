/*
 * Sealed set of image kinds, each carrying a name string; CustomerPhoto is the only one.
 */
package unnamed

sealed class ImageType(val name: String) {
    object CustomerPhoto : ImageType("CUSTOMER_PHOTO")
}
