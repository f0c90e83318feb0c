/* Stand-in for Fotoapparat's anti-banding selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

import io.fotoapparat.parameter.AntiBandingMode

fun auto(): Iterable<AntiBandingMode>.() -> AntiBandingMode? = single(AntiBandingMode.Auto)

fun hz50(): Iterable<AntiBandingMode>.() -> AntiBandingMode? = single(AntiBandingMode.HZ50)

fun hz60(): Iterable<AntiBandingMode>.() -> AntiBandingMode? = single(AntiBandingMode.HZ60)

fun none(): Iterable<AntiBandingMode>.() -> AntiBandingMode? = single(AntiBandingMode.None)
