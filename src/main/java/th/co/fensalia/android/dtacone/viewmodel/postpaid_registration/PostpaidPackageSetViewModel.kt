/*
 * Turns a package-set response into one TabPackage per tab, each holding a flat list in which
 * every group title is followed by that group's packages. loadPackageSets zips the tabs with their
 * flattened groups and posts the result on the main scheduler. Errors and completion go to the
 * attached View, so attachView must run first.
 */
package th.co.fensalia.android.dtacone.viewmodel.postpaid_registration

import rx.schedulers.Schedulers
import th.co.fensalia.android.dtacone.model.postpaid.Group
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidPackageSetResponse
import th.co.fensalia.android.dtacone.model.postpaid.Tabs
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage
import unnamed.BaseView
import rx.subscriptions.CompositeSubscription
import rx.observables.GroupedObservable
import unnamed.MutableLiveData
import rx.Observable
import unnamed.Rx1ThreadService
import androidx.lifecycle.ViewModel

class PostpaidPackageSetViewModel(private val threadService: Rx1ThreadService) : ViewModel() {
    private val subscription: CompositeSubscription by lazy { CompositeSubscription() }

    /**
     * This is set only by attachView; the error and completion callbacks read it, and an unset
     * view throws there.
     */
    private lateinit var view: View

    val viewModelTabPackage: MutableLiveData<List<TabPackage>> by lazy { MutableLiveData<List<TabPackage>>() }

    companion object {
        private fun toTabsObservable(response: PostpaidPackageSetResponse): Observable<Tabs> {
            // A null tabs list throws here, and the exception reaches onLoadError.
            return Observable.from(response.tabs!!)
        }

        private fun toPackagesObservable(list: MutableList<Tabs>): Observable<Tabs> {
            return Observable.from(list)
        }

        // Groups the tab's groups by title, then lists each title followed by its packages
        private fun flattenGroups(tabs: Tabs): Observable<ArrayList<Any>> {
            return Observable.from(tabs.group)
                    .groupBy(::getGroupTitle)
                    .toList()
                    .map(::flattenGroupPackages)
        }

        private fun getGroupTitle(group: Group): String {
            return group.title
        }

        private fun flattenGroupPackages(list: MutableList<GroupedObservable<String, Group>>): ArrayList<Any> {
            val array = arrayListOf<Any>()
            // Titles come in first-seen order: groups A[p1], B[p2], A[p3] give ["A", p1, p3, "B",
            // p2].
            list.forEach { group ->
                array.add(group.key)
                // Each group is drained with toBlocking().single(), so its packages are added
                // before the next title.
                array.addAll(group
                        .flatMapIterable(::getGroupPackages)
                        .toList()
                        .toBlocking()
                        .single())
            }
            return array
        }

        private fun getGroupPackages(group: Group): List<Any> {
            return group.packages
        }

        private fun createTabPackage(tabs: Tabs, list: ArrayList<Any>): TabPackage {
            val name = tabs.tabName
            return TabPackage(name, list)
        }

        private fun publishTabPackages(model: PostpaidPackageSetViewModel, data: MutableList<TabPackage>) {
            model.viewModelTabPackage.value = data
        }

        private fun onLoadError(model: PostpaidPackageSetViewModel, throwable: Throwable) {
            model.view.showError()
        }

        private fun onLoadComplete(model: PostpaidPackageSetViewModel) {
            model.view.hideProgress()
        }
    }

    public override fun onCleared() {
        subscription.clear()
    }

    fun attachView(v: BaseView) {
        // A BaseView that does not implement View fails this cast with ClassCastException.
        this@PostpaidPackageSetViewModel.view = v as View
    }

    fun loadPackageSets(response: PostpaidPackageSetResponse) {
        // replay with autoConnect(1) runs the source once, for the first subscriber, and replays
        // the same tabs to the subscription made through groupsOb.
        val ob = Observable.just(response)
                .subscribeOn(Schedulers.io())
                .flatMap(::toTabsObservable)
                .toList()
                .flatMap(::toPackagesObservable)
                .replay()
                .autoConnect(1)
        val groupsOb = ob.flatMap(::flattenGroups)
        // zip pairs the nth tab with the nth flattened list, and toList collects the pairs into
        // one list in tab order. hideProgress runs only on completion, not after an error.
        subscription.add(
                Observable.zip(ob, groupsOb, ::createTabPackage)
                        .toList()
                        .observeOn(threadService.getMainScheduler())
                        .subscribe(
                                { data -> publishTabPackages(this, data) },
                                { e -> onLoadError(this, e) },
                                { onLoadComplete(this) }
                        )
        )
    }

    interface View : BaseView {
        fun hideProgress()
        fun showError()
    }
}
