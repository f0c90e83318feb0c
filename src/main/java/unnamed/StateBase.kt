/*
 * Holds an enabled flag, off by default, and a subclass that adds an optional, initially null,
 * type-refiner payload.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

abstract class StateBase {
    var enabled: Boolean = false

    class StateWithPayload : StateBase() {
        var payload: KotlinTypeRefiner? = null
    }
}
