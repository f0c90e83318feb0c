/*
 * Drives a home screen: each load method fetches balance, service groups and staff details from
 * RetailerApi or from the current session, combines them, and tells the attached View what to show
 * or mark unavailable. attachView must run before any load method, since each of them calls the
 * lateinit view at once. Each load calls onStepComplete first and onStepCancelled when its stream
 * terminates. It adds its subscription to one shared CompositeDisposable that detachView disposes.
 * Groups from either the menu API or the session pass through the same item-renaming rule, and the
 * view receives them with a header entry before each group.
 */
package th.co.fensalia.android.dtacone.presenter.home

import java.net.HttpURLConnection
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupItemItem
import th.co.fensalia.android.dtacone.model.home.groupService.response.GroupServiceItem
import th.co.fensalia.android.dtacone.model.home.homeDetail.HomeDetailResponse
import th.co.fensalia.android.dtacone.model.staff.StaffDetailCollection
import th.co.fensalia.android.dtacone.model.topup.BalanceCollection
import unnamed.ErrorService2
import unnamed.MobileConfigStore
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.RtrRx2Repository
import unnamed.StepListener
import unnamed.ThreadService
import unnamed.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/**
 * Apart from view and the subscriptions it keeps no screen data; each load method rebuilds what it
 * shows, and configurationRepository only feeds the sales-order naming rule.
 */
class HomePresenter(
    private val api: RetailerApi,
    private val threadService: ThreadService,
    private val rtrRx2Repository: RtrRx2Repository,
    private val errorService: ErrorService2,
    private var configurationRepository: MobileConfigStore) : BasePresenter() {

    /**
     * Set only by attachView; a load method or callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: View
    /**
     * Gathers every request subscription so that detachView can cancel them together; it is
     * created on first use.
     */
    private val subscription by lazy { CompositeDisposable() }

    /**
     * The screen implements this. The step callbacks come from StepListener and are paired around
     * each request.
     */
    interface View : MvpView, StepListener {
        fun showBalanceUnavailable()
        fun showBalance(response: BalanceCollection)
        fun showGroupServices(items: List<GroupServiceItem>)
        fun showStaffUnavailable()
        fun showStaffDetail(response: StaffDetailCollection)
        fun showGroupsUnavailable()
    }

    /**
     * Cancels all pending requests so their callbacks no longer reach the view; a disposed
     * CompositeDisposable also disposes anything added to it later.
     */
    override fun detachView() {
        subscription.dispose()
    }

    /**
     * Casts the generic MvpView; an object that does not implement View throws ClassCastException
     * here.
     */
    fun attachView(mvpView: MvpView) {
        view = mvpView as View
    }

    /**
     * Refreshes only the balance; isCallAPI decides whether the step callbacks fire, so a caller
     * can refresh without them.
     */
    fun loadBalance(isCallAPI: Boolean) {
        // Matched by onStepCancelled in doOnTerminate, which runs after both success and error but
        // not after disposal.
        if (isCallAPI) view.onStepComplete()
        subscription.add(
            api.getBalance()
                .compose(threadService.applySchedulers<BalanceCollection>())
                .doOnTerminate {
                    if (isCallAPI) view.onStepCancelled()
                }
                .subscribe(
                    {
                        view.showBalance(it)
                    },
                    {
                        // Unlike the zip-based loads, this request has no onErrorReturn, so any
                        // failure of getBalance comes straight here.
                        errorService.handleError(it, object : ErrorService2.ErrorCallback {
                            // Claims every error code except HTTP 401; what happens on a 401 is
                            // decided inside ErrorService2.
                            override fun shouldHandle(errorCode: Int): Boolean {
                                return errorCode != HttpURLConnection.HTTP_UNAUTHORIZED
                            }

                            override fun onError(model: Throwable?) {
                                view.showBalanceUnavailable()
                            }

                        })
                    }

                )
        )

    }

    /**
     * Runs balance, menu and staff requests through zip, which builds one HomeDetailResponse once
     * all three have emitted.
     */
    fun loadFullHomeDetail(dealerId: Long) {
        view.onStepComplete()
        subscription.add(
            Observable.zip(
                api.getBalance().onErrorReturn { _ ->
                    BalanceCollection()
                },
                api.getGroupMenu()

                    .map { response ->
                        mapGroupServiceItems(response.rootItems!!)
                    }

                    .onErrorReturn {
                        // Each source replaces its own failure with an empty default, so one
                        // failing request does not fail the zip. A null rootItems throws inside
                        // map and also ends up as this empty list.
                        ArrayList()
                    },
                api.observeStaffDetail(dealerId)

                    .onErrorReturn { _ ->
                        StaffDetailCollection()
                    },
                { balance: BalanceCollection, groups: List<GroupServiceItem>, staff: StaffDetailCollection ->
                    HomeDetailResponse(balance, groups, staff)
                }
            )
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.onStepCancelled() }
                .subscribe(
                    { response ->
                        val balance = response.balance
                        // Decides on the balance text rather than on request success, because a
                        // failed balance call was already turned into BalanceCollection()
                        // upstream.
                        if (balance.balance.isNullOrEmpty()) {
                            view.showBalanceUnavailable()
                        } else {
                            view.showBalance(response.balance)
                        }

                        // isNullOrEmpty also covers the empty list from the menu fallback, so a
                        // failed menu request shows as unavailable.
                        if (response.groupServices.isNullOrEmpty()) {
                            view.showGroupsUnavailable()
                        } else {
                            // Each group is preceded by a header entry without items
                            val itemsShow = mutableListOf<GroupServiceItem>()
                            // For groups [A, B] the view gets [header A, A, header B, B]: four
                            // entries, where each header copies id and name and has a new empty
                            // item list.
                            for (item in response.groupServices) {
                                itemsShow.add(GroupServiceItem(item.id, mutableListOf(), item.name))
                                itemsShow.add(item)
                            }
                            view.showGroupServices(itemsShow)
                        }

                        // Staff is judged only by a non-empty name, so the StaffDetailCollection()
                        // fallback shows as unavailable unless it carries a name.
                        if (response.staffDetail.name.isNullOrEmpty()) {
                            view.showStaffUnavailable()
                        } else {
                            view.showStaffDetail(response.staffDetail)
                        }
                    },
                    { throwable ->
                        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
                            override fun shouldHandle(errorCode: Int): Boolean {
                                return errorCode != HttpURLConnection.HTTP_UNAUTHORIZED
                            }

                            override fun onError(model: Throwable?) {
                                // Reached for errors that no per-source fallback caught; all three
                                // sections are then marked unavailable together.
                                view.showBalanceUnavailable()
                                view.showGroupsUnavailable()
                                view.showStaffUnavailable()
                            }
                        })
                    }
                )
        )
    }

    /**
     * Only the balance comes from the API; groups come from the session permissions, and the
     * subscriber updates only balance and groups.
     */
    fun loadHomeDetailWithGroups() {
        view.onStepComplete()
        subscription.add(
            api.getBalance()
                .onErrorReturn { _ ->
                    BalanceCollection()
                }
                .map { balance ->
                    val groups = loadSessionGroups()
                    // loadSessionGroups runs inside map after onErrorReturn, so an exception from
                    // it is not replaced and goes to the error callback.
                    val groupStaffDetail = StaffDetailCollection()
                    HomeDetailResponse(balance, groups, groupStaffDetail)
                }
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.onStepCancelled() }
                .subscribe(
                    { response ->
                        val balance = response.balance
                        // Same balance and group checks as loadFullHomeDetail, including the
                        // header interleaving.
                        if (balance.balance.isNullOrEmpty()) {
                            view.showBalanceUnavailable()
                        } else {
                            view.showBalance(response.balance)
                        }

                        if (response.groupServices.isNullOrEmpty()) {
                            view.showGroupsUnavailable()
                        } else {
                            val itemsShow = mutableListOf<GroupServiceItem>()
                            for (item in response.groupServices) {
                                itemsShow.add(GroupServiceItem(item.id, mutableListOf(), item.name))
                                itemsShow.add(item)
                            }
                            view.showGroupServices(itemsShow)
                        }
                    },
                    { throwable ->
                        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
                            override fun shouldHandle(errorCode: Int): Boolean {
                                return errorCode != HttpURLConnection.HTTP_UNAUTHORIZED
                            }

                            override fun onError(model: Throwable?) {
                                view.showBalanceUnavailable()
                                view.showGroupsUnavailable()
                            }
                        })
                    }
                )
        )
    }

    /**
     * Same zip as loadFullHomeDetail without the staff request; a Pair carries the two results
     * instead of HomeDetailResponse.
     */
    fun loadBalanceAndGroups() {
        view.onStepComplete()
        subscription.add(
            Observable.zip(
                api.getBalance().onErrorReturn { _ ->
                    BalanceCollection()
                },
                api.getGroupMenu()
                    .map { response ->
                        mapGroupServiceItems(response.rootItems!!)
                    }
                    .onErrorReturn {
                        ArrayList()
                    },
                { t1: BalanceCollection, t2: List<GroupServiceItem> ->
                    Pair(t1, t2)
                }
            )
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.onStepCancelled() }
                .subscribe(
                    { response ->
                        val balance = response.first
                        if (balance.balance.isNullOrEmpty()) {
                            view.showBalanceUnavailable()
                        } else {
                            view.showBalance(response.first)
                        }
                        // response.second is at worst the empty fallback list, which takes the
                        // unavailable branch.
                        if (response.second.isNullOrEmpty()) {
                            view.showGroupsUnavailable()
                        } else {
                            val itemsShow = mutableListOf<GroupServiceItem>()
                            for (item in response.second) {
                                itemsShow.add(GroupServiceItem(item.id, mutableListOf(), item.name))
                                itemsShow.add(item)
                            }
                            view.showGroupServices(itemsShow)
                        }
                    },
                    { throwable ->
                        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
                            override fun shouldHandle(errorCode: Int): Boolean {
                                return errorCode != HttpURLConnection.HTTP_UNAUTHORIZED
                            }

                            override fun onError(model: Throwable?) {
                                view.showBalanceUnavailable()
                                view.showGroupsUnavailable()
                            }
                        })
                    }
                )
        )
    }

    /**
     * Balance and staff come from the API, and groups come from the session inside the zipper, so
     * they are read only after both requests have emitted.
     */
    fun loadHomeDetailWithStaff(dealerId: Long) {
        view.onStepComplete()
        subscription.add(
            Observable.zip(
                api.getBalance()
                    .onErrorReturn { _ ->
                        BalanceCollection()
                    },
                api.observeStaffDetail(dealerId)
                    .onErrorReturn {
                        StaffDetailCollection()
                    },
                { t1: BalanceCollection, t2: StaffDetailCollection ->
                    val groups = loadSessionGroups()
                    // An exception from loadSessionGroups here is not covered by either
                    // onErrorReturn and reaches the error callback below.
                    HomeDetailResponse(t1, groups, t2)
                })
                .compose(threadService.applySchedulers())
                .doOnTerminate { view.onStepCancelled() }
                .subscribe(
                    { response ->
                        val balance = response.balance
                        if (balance.balance.isNullOrEmpty()) {
                            view.showBalanceUnavailable()
                        } else {
                            view.showBalance(response.balance)
                        }

                        if (response.groupServices.isNullOrEmpty()) {
                            view.showGroupsUnavailable()
                        } else {
                            val itemsShow = mutableListOf<GroupServiceItem>()
                            for (item in response.groupServices) {
                                itemsShow.add(GroupServiceItem(item.id, mutableListOf(), item.name))
                                itemsShow.add(item)
                            }
                            view.showGroupServices(itemsShow)
                        }

                        // As in loadFullHomeDetail, a staff entry without a name counts as
                        // unavailable.
                        if (response.staffDetail.name.isNullOrEmpty()) {
                            view.showStaffUnavailable()
                        } else {
                            view.showStaffDetail(response.staffDetail)
                        }
                    },
                    { throwable ->
                        errorService.handleError(throwable, object : ErrorService2.ErrorCallback {
                            override fun shouldHandle(errorCode: Int): Boolean {
                                return errorCode != HttpURLConnection.HTTP_UNAUTHORIZED
                            }

                            override fun onError(model: Throwable?) {
                                view.showBalanceUnavailable()
                                view.showGroupsUnavailable()
                                view.showStaffUnavailable()
                            }
                        })
                    }
                )
        )
    }

    /**
     * Builds groups from the current session's group permissions instead of the menu API, applying
     * the same naming rule as mapGroupServiceItems.
     */
    private fun loadSessionGroups(): List<GroupServiceItem> {
        return rtrRx2Repository.sessionNow.listGroupPermission.map { permission ->
            val id = permission.id
            val item = permission.items
            // Copies icon, sequence and code unchanged; only the name may be replaced.
            val items = item.map { itemValue ->
                // The sales-order menu gets a fixed label when enabled by configuration
                val name =
                    if (itemValue.code == "M_SALE_ORDR" && configurationRepository.isSalesOrderMergeEnabled()) {
                        "\u0e0b\u0e37\u0e49\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07"
                    } else {
                        itemValue.name
                    }
                GroupItemItem(
                    itemValue.icon,
                    itemValue.sequence,
                    itemValue.code,
                    name)
            }
            // Group id and name come straight from the permission; the mapped items go into a new
            // MutableList.
            GroupServiceItem(id, mutableListOf<GroupItemItem>()
                .apply { addAll(items) }, permission.name)
        }
    }

    /**
     * Rebuilds menu groups from the API with item names rewritten by the sales-order rule, leaving
     * the input list unchanged.
     */
    private fun mapGroupServiceItems(list: List<GroupServiceItem>): List<GroupServiceItem> {
        return list.map {
            val id = it.id
            val item = it.items

            // A group whose items are null makes items null here. addAll(items!!) then throws, and
            // the getGroupMenu chains turn that into an empty group list through onErrorReturn.
            val items = item?.map { itemValue ->
                val name =
                    if (itemValue.code == "M_SALE_ORDR" && configurationRepository.isSalesOrderMergeEnabled()) {
                        "\u0e0b\u0e37\u0e49\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07"
                    } else {
                        itemValue.name
                    }

                GroupItemItem(
                    itemValue.icon,
                    itemValue.sequence,
                    itemValue.code,
                    name)
            }

            GroupServiceItem(id, mutableListOf<GroupItemItem>()
                .apply { addAll(items!!) },
                it.name)
        }
    }
}
