package th.co.fensalia.android.dtacone.model.home.homeDetail

import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupServiceItem
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection

/** What the home screen shows at once: the balance, the service groups and the staff card. */
data class HomeDetailResponse(
    val balance: BalanceCollection,
    val groupServices: List<GroupServiceItem>,
    val staffDetail: StaffDetailCollection
)
