package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as vg7

abstract class StateBase {
    var enabled: Boolean = false

    class StateWithPayload : StateBase() {
        var payload: vg7? = null
    }
}
