/*
 * Two-state marker for list view types: success or error.
 */
package th.co.fensalia.android.dtacone.util.enum_

enum class ViewTypeList  {

    SUCESS,
    ERROR
}
