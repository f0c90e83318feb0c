/*
 * Converts a byte array to uppercase hex, two digits per byte.
 */
package th.co.fensalia.android.dtacone.extension

fun ByteArray.toHexString() = joinToString("") { "%02X".format(it.toInt() and 0xff) }
