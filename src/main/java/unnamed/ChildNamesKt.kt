/*
 * Builds child qualified names from plain strings: each infix form calls a named helper, which
 * wraps the string as an identifier Name before appending it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

infix fun FqName.child(name: String): FqName = this.childFqName(name)

infix fun FqNameUnsafe.childSafe(name: String): FqName = this.childSafeFqName(name)

fun FqName.childFqName(name: String): FqName = child(Name.identifier(name))

fun FqNameUnsafe.childSafeFqName(name: String): FqName = child(Name.identifier(name)).toSafe()
