/* Stand-in for Fotoapparat's sensor-sensitivity (ISO) selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

fun lowestSensorSensitivity(): Iterable<Int>.() -> Int? = lowest()
