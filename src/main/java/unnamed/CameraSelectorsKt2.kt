/*
 * Returns the library's default selector, a function choosing one integer from an iterable of
 * options.
 */
package unnamed

import io.fotoapparat.selector.SelectorsKt

fun getDefaultSelector(): Function1<Iterable<Int>, Int> {
    return SelectorsKt.e()
}
