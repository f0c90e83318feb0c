/*
 * A view-model state holder with an enabled flag that starts false and seven text fields that
 * start empty.
 */
package unnamed

class CustomerInfo2 : BaseViewModel() {
    var enabled: Boolean = false
    var name = ""
    var code = ""
    var label = ""
    var description = ""
    var subtitle = ""
    var value = ""
    var note = ""
}
