/* Stand-in for io.fotoapparat.exception.UnableToDecodeBitmapException (Fotoapparat, not served here). */
package io.fotoapparat.exception

class UnableToDecodeBitmapException : RuntimeException("Unable to decode bitmap")
