package th.co.fensalia.android.dtacone.model.customerenquiry

/**
 * One service of the enquiry's service list: its image (enabled or disabled art), the active and
 * total counts shown on it, the screen code it opens, whether it is enabled and its title string.
 */
data class ServiceList(
    val menuOrder: Int,
    val activeMenu: Int = 0,
    val totalMenu: Int = 0,
    val screenCode: String,
    val setActiveMenu: Boolean = true,
    val menuPosition: Int
)
