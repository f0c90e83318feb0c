package unnamed

abstract class StateBase {
    var enabled: Boolean = false

    class StateWithPayload : StateBase() {
        var payload: vg7? = null
    }
}
