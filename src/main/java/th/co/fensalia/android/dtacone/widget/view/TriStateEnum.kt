/*
 * Three plain constants, IDLE, OFF and ON, with no values or behavior.
 */
package th.co.fensalia.android.dtacone.widget.view

enum class TriStateEnum {
    IDLE, OFF, ON
}
