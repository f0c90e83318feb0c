/*
 * Loads address levels (provinces, districts, sub-districts, postcodes) from a SQLBrite database
 * and sends id/name lists to an attached AddressView. Each load method builds a query observable
 * and maps every emission to AddressItemData through a cursor loop, mostly readAddresses. It then
 * applies threadService.scheduler() and adds the subscription to the shared CompositeSubscription,
 * so dispose can end it. attachView must run before any result arrives, because the callbacks read
 * the lateinit view. Queries from createQuery re-emit when their watched tables change, so one
 * call may update the view more than once.
 */
package unnamed


import rx.Observable
import com.squareup.sqlbrite.BriteDatabase
import com.squareup.sqlbrite.SqlBrite
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import th.co.fensalia.android.dtacone.model.address.AddressItemData

class AddressRepository(
        @JvmField val db : BriteDatabase,
        @JvmField val languageService : LanguageService,
        @JvmField val threadService : ThreadService
) : BasePresenter() {

    /**
     * Holds every subscription started by the load and filter methods; dispose clears it, which
     * unsubscribes them.
     */
    @JvmField
    val subscriptions = CompositeSubscription()

    /**
     * Closes the shared database first, then unsubscribes and removes all subscriptions held in
     * subscriptions.
     */
    override fun dispose() {
        db.close()
        subscriptions.clear()
    }

    /**
     * Set only by attachView; reading it earlier throws UninitializedPropertyAccessException, so
     * no result callback may fire before attachView.
     */
    lateinit var view : AddressView

    /**
     * Casts to AddressView, so passing any other MvpView throws ClassCastException.
     */
    fun attachView(view: MvpView) {
        this.view = view as AddressView
    }

    /**
     * Receives lists of id/name entries; showSingleAddress and clearAddresses are used only by
     * loadPostcodes to tell one match from several.
     */
    interface AddressView : MvpView, LoadingView {
        fun showAddresses(addresses : List<AddressItemData>)
        fun showLoadError()
        fun showErrorMessage(msg : String)
        fun showSingleAddress(addresses :List<AddressItemData>)
        fun clearAddresses()
    }

    /**
     * Reads one entry per cursor row from the given id and name columns.
     */
    fun readAddresses(idColumn : Int, nameColumn : Int, query : SqlBrite.Query) : List<AddressItemData> {
        val cursor = query.run()

        val addresses = ArrayList<AddressItemData>()

        // A null cursor leaves the list empty; use closes the cursor even if a getter throws.
        cursor?.use {
            while (it.moveToNext()) {
                addresses.add( AddressItemData(
                        it.getLong(idColumn),
                        it.getString(nameColumn)
                ))
            }
        }

        return addresses
    }

    /**
     * Emits the entries of list whose value contains word, ignoring case, as one list.
     * Regex.escape makes characters such as . or ( match literally; for word "ba", value "Bangkok"
     * matches. Null values never match, and an empty word matches every non-null value. The delay
     * shifts each item by one second, so toList emits about one second after the call.
     */
    fun filterAddresses(word : String, list :List<AddressItemData>) {
        subscriptions.add(Observable.from(list)
                .delay(1L, TimeUnit.SECONDS)
                .filter { it.value?.matches("(?i).*${Regex.escape(word)}.*".toRegex()) == true }
                .toList()
                .compose(threadService.scheduler())
                .subscribe( { result ->
                    view.showAddresses(result)
                }, { e ->
                    val message = "getAddressFilter error: ${e.message}"
                }))
    }

    /**
     * Each matching row adds its province, district, sub-district and postcode entries.
     */
    fun searchAddresses(province :String, district :String, subDistrict :String, postcode :String) {

        // Tables SQLBrite watches for this query; a change signaled on any of them re-runs the
        // query and re-emits the list.
        val zipcodes = listOf("district", "province", "sub_district", "postcode")

        // Joins the four levels through the district; the bind arguments below follow the WHERE
        // order: sub-district, district, province, postcode.
        val query = "SELECT p.province_id, p.province_name_th, d.district_id, d.district_name_th, s.sub_district_id, s.sub_district_name_th, pc.postcode_id, pc.postcode FROM district as d \n" +
                "JOIN province AS p ON p.province_id = d.province_id\n" +
                "JOIN sub_district AS s ON s.district_id = d.district_id\n" +
                "JOIN postcode AS pc ON pc.district_id = d.district_id\n" +
                "WHERE s.sub_district_name_th = ? AND d.district_name_th = ? AND p.province_name_th = ? AND pc.postcode = ?"

        subscriptions.add(db.createQuery(zipcodes, query, subDistrict, district, province, postcode)
                .map { q ->
                    val cursor = q.run()

                    // Positions follow the SELECT list: id and name pairs for province, district,
                    // sub-district and postcode.
                    val cols = object {
                        val id1 = 0
                        val name1 = 1
                        val id2 = 2
                        val name2 = 3
                        val id3 = 4
                        val name3 = 5
                        val id4 = 6
                        val name4 = 7
                    }

                    val addresses = ArrayList<AddressItemData>()

                    // Each row appends four entries, so n matching rows give 4n items; no rows or
                    // a null cursor give an empty list.
                    cursor?.use {
                        while (it.moveToNext()) {
                            addresses.add( AddressItemData(
                                    it.getLong(cols.id1),
                                    it.getString(cols.name1)
                            ))
                            addresses.add( AddressItemData(
                                    it.getLong(cols.id2),
                                    it.getString(cols.name2)
                            ))
                            addresses.add( AddressItemData(
                                    it.getLong(cols.id3),
                                    it.getString(cols.name3)
                            ))
                            addresses.add( AddressItemData(
                                    it.getLong(cols.id4),
                                    it.getString(cols.name4)
                            ))
                        }
                    }

                    addresses
                }
                .compose(threadService.scheduler())
                .subscribe({ result ->
                    view.showAddresses(result)
                }, {

                }))
    }

    fun loadProvinces() {
        // Rows are always ordered by the Thai name column, even when another language's names are
        // shown.
        subscriptions.add(db.createQuery("province","SELECT * FROM province ORDER BY province_name_th")
                .map { q ->
                    val currentLanguage = languageService.getLanguage()

                    // Indices are positions in SELECT *: the id comes from column 3 and the name
                    // from column 1 or 2.
                    val cols = object {
                        val id = 3
                        val nameTH = 1
                        val nameEN = 2
                    }

                    // The language is read inside map, so each re-emission uses the current value;
                    // only the exact code "th" selects the Thai column, and any other value falls
                    // back to column 2.
                    val col = when (currentLanguage) {
                        "th" -> cols.nameTH
                        else ->  cols.nameEN
                    }

                    readAddresses(cols.id, col, q)
                }
                .compose(threadService.scheduler())
                .subscribe({ result ->
                    view.showAddresses(result)
                }, { e ->
                    view.showLoadError()
                    e.message
                }))
    }

    fun loadDistricts(provinceId : Long?) {
        // provinceId is bound as text through toString, so a null id binds the text "null".
        subscriptions.add(db.createQuery("district", "SELECT * FROM district WHERE province_id = ? ORDER BY district_name_th", provinceId.toString())
                .map { q ->
                    val currentLanguage = languageService.getLanguage()

                    val cols = object {
                        val id = 0
                        val nameTH = 1
                        val nameEN = 2
                    }

                    val col = when (currentLanguage) {
                        "th" -> cols.nameTH
                        else -> cols.nameEN
                    }

                    readAddresses(cols.id, col, q)
                }
                .compose(threadService.scheduler())
                .subscribe({ result ->
                    view.showAddresses(result)
                }, {
                    view.showLoadError()
                }))
    }

    /**
     * Same flow as loadDistricts one level down: sub-districts of districtId, with the name column
     * chosen by language on each emission.
     */
    fun loadSubDistricts(districtId : Long?) {
        subscriptions.add(db.createQuery("sub_district", "SELECT * FROM sub_district WHERE district_id = ? ORDER BY sub_district_name_th", districtId.toString())
                .map { q ->
                    val currentLanguage = languageService.getLanguage()

                    val cols = object {
                        val id = 0
                        val nameTH = 1
                        val nameEN = 2
                    }

                    val col = when (currentLanguage) {
                        "th" -> cols.nameTH
                        else -> cols.nameEN
                    }

                    readAddresses(cols.id, col, q)
                }
                .compose(threadService.scheduler())
                .subscribe({ result ->
                    view.showAddresses(result)
                }, {
                    view.showLoadError()
                }))
    }

    /**
     * Returns the mapped query without a scheduler or subscription, so the caller picks threads
     * and owns unsubscribing; column 1 holds the postcode text used as the name.
     */
    fun queryPostcodes(districtId : Long?) : Observable<List<AddressItemData>> {
        return db.createQuery("postcode", "SELECT * FROM postcode WHERE district_id = ? ORDER BY postcode", districtId.toString())
                .map { q ->
                    val cols = object {
                        val id = 0
                        val postCode = 1
                    }

                    readAddresses(cols.id, cols.postCode, q)
                }
    }

    /**
     * Errors send their message to showErrorMessage, or an empty string when the message is null.
     */
    fun loadPostcodes(districtId : Long?) {
        subscriptions.add(queryPostcodes(districtId)
                .compose(threadService.scheduler())
                .subscribe({ result ->
                    when {
                        // Exactly one postcode goes to showSingleAddress; zero or several first
                        // clear the view's list and then show the result, so an empty result
                        // leaves an empty list.
                        result.size == 1 -> view.showSingleAddress(result)
                        else -> {
                            view.clearAddresses()
                            view.showAddresses(result)
                        }
                    }
                }, { e ->
                    view.showErrorMessage(e.message?:"")
                }))
    }

    companion object
}
