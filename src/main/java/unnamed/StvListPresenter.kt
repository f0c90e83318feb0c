package unnamed

import th.co.fensalia.android.dtacone.model.stv.StvGroupCollection
import th.co.fensalia.android.dtacone.model.stv.StvPackageCollection

/**
 * The packages of one STV group as a table: a column per validity period (shortest first), a row
 * per package size (smallest first), each row holding its packages in column order. The work is
 * done on the group the screen already holds, so no call is made.
 */
class StvListPresenter(private val threadService: ThreadService) : BasePresenter() {

    interface StvListView : MvpView {
        fun showPackages(columnHeader: MutableList<out HeaderItem<Int, String>>,
                         pkgMatrix: MutableList<PackageMatrixRow<HeaderItem<Int, String>, MutableList<StvPackageCollection>>>)
        fun showProgress()
        fun hideProgress()
    }

    private var view: StvListView? = null

    fun attachView(mvpView: MvpView?) {
        view = mvpView as StvListView
    }

    override fun stop() {
        view = null
    }

    fun loadStvList(group: StvGroupCollection) {
        val view = view ?: return
        view.showProgress()
        val packages = group.packages.orEmpty()
        val columns = packages.map { header(it.period, it.periodUnit) }.distinct().sortedBy { it.value }
        val rows = packages.groupBy { header(it.packageValue, it.packageUnit) }
            .toSortedMap(compareBy<HeaderItem<Int, String>> { it.value }.thenBy { it.unit })
            .map { (size, inRow) ->
                val byColumn = columns.mapNotNull { column -> inRow.firstOrNull { header(it.period, it.periodUnit) == column } }
                PackageMatrixRow(size, byColumn.toMutableList())
            }
        view.showPackages(columns.toMutableList(), rows.toMutableList())
        view.hideProgress()
    }

    private fun header(number: String?, unit: String?): HeaderItem<Int, String> =
        HeaderItem(number?.trim()?.toIntOrNull() ?: 0, unit ?: "")
}
