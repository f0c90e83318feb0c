/* Stand-in for Fotoapparat's focus-mode selectors (io.fotoapparat.selector, not served here). */
package io.fotoapparat.selector

import io.fotoapparat.parameter.FocusMode

fun fixed(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Fixed)

fun autoFocus(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Auto)

fun continuousFocusPicture(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.ContinuousFocusPicture)

fun infinity(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Infinity)
