/*
 * Exposes the standard library's StringsKt__IndentKt as an open base class.
 */
package unnamed

import kotlin.text.StringsKt__IndentKt

open class IndentStrings : StringsKt__IndentKt()
