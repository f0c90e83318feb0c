/*
 * Defines an exception type that carries only a message string.
 */
package th.co.fensalia.android.dtacone.extension

class ExceedImageSize(message: String): Exception(message)
