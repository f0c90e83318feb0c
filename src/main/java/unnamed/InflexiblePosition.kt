/*
 * True for every type component position except INFLEXIBLE.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition

internal fun TypeComponentPosition.isFlexiblePosition() = (this != TypeComponentPosition.INFLEXIBLE)
