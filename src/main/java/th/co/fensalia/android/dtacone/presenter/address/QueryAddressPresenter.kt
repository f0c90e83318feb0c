/*
 * Supplies a QueryAddressView with province, district, sub-district and postcode lists, drawn from
 * local tables through SqlBrite queries and from the retailer API. The API is reached both through
 * RxJava 1 Observables and RxJava 2 streams. Each load maps its source rows into AddressItemData
 * id/value pairs, moves work off the caller's thread through a thread service, and hands the list
 * to the view. Postcode loads send a single-item result to showSingleAddress and any other size to
 * clearAddresses followed by showAddresses. RxJava 1 work is tracked in `subscription` and RxJava
 * 2 work in `subscriptions`, and destroy releases both along with the database. attachView must
 * run before any load, since every load callback reads the lateinit view.
 */
package th.co.fensalia.android.dtacone.presenter.address

import com.squareup.sqlbrite.BriteDatabase
import java.util.concurrent.TimeUnit
import th.co.fensalia.android.dtacone.model.address.AddressItemData
import th.co.fensalia.android.dtacone.model.error.ServerErrorException
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoRequest
import th.co.fensalia.android.dtacone.model.postcode.GetPostCodeInfoResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeRequestCollection
import th.co.fensalia.android.dtacone.model.postpaid.PostcodeResponseCollection
import unnamed.BasePresenter
import unnamed.ErrorService
import unnamed.LanguageService
import unnamed.LoadingView
import unnamed.MvpView
import unnamed.RetailerApi
import unnamed.ThreadService
import rx.subscriptions.CompositeSubscription
import io.reactivex.disposables.CompositeDisposable
import com.squareup.sqlbrite.SqlBrite
import rx.Observable
/**
 * Dependencies come in pairs: threadService and api feed the RxJava 1 Observable chains, while
 * threadServiceRx2 and apiRx2 feed the chains built on applySingleSchedulers or
 * applyObservableSchedulers.
 */
class QueryAddressPresenter(
    private val db: BriteDatabase,
    private val languageService: LanguageService,
    private val threadService: ThreadService,
    private val threadServiceRx2: ThreadService,
    private val api: RetailerApi,
    private val apiRx2: RetailerApi,
    val errorService: ErrorService
) : BasePresenter() {

    /**
     * Set only by attachView; a load that reaches the view before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: QueryAddressView

    /**
     * Only table names are appended to this prefix; every caller-supplied value is passed as a `?`
     * argument instead.
     */
    private val selectPrefix = "SELECT * FROM "
    /**
     * Holds every RxJava 1 load. Because of the lazy delegate, the composite is created on first
     * use, which may be inside destroy.
     */
    val subscription: CompositeSubscription by lazy { CompositeSubscription() }
    /**
     * Holds every RxJava 2 load; once disposed, anything added later is disposed at once.
     */
    private val subscriptions = CompositeDisposable()

    interface QueryAddressView : MvpView, LoadingView {
        fun showAddresses(addresses: List<AddressItemData>)
        fun showLoadError()
        fun showErrorMessage(message: String)
        /** One postcode found; the eSIM id-card address screen takes it as showPostcode. */
        fun showSingleAddress(addresses: List<AddressItemData>) = showPostcode(addresses)
        // The default does nothing, so a view that overrides neither this nor showSingleAddress
        // shows nothing for a one-postcode result.
        fun showPostcode(postcodes: List<AddressItemData>?) {}
        fun showForbiddenError(error: ServerErrorException)
        // Postcode loads call this right before showAddresses whenever the result size is not
        // exactly one.
        fun clearAddresses()
    }

    /**
     * Closes the database before tearing down the subscriptions, so the presenter cannot be reused
     * afterwards.
     */
    override fun destroy() {
        db.close()
        subscription.clear()
        subscriptions.dispose()
    }

    /**
     * Takes the broader MvpView type, but the cast throws ClassCastException unless the view also
     * implements QueryAddressView.
     */
    fun attachView(view: MvpView) {
        this.view = view as QueryAddressView
    }

    // get address by [PostcodeRequestCollection(String amphur, String province)]
    fun fetchPostcodeItems(addressPostcode: PostcodeRequestCollection): Observable<List<AddressItemData>> =
        api.postPostpaidPostcode(addressPostcode)
            .compose(postcodeCollectionTransformer())

    /**
     * Shared by the three PostcodeResponseCollection endpoints. It applies threadService.async,
     * then turns each postcode into AddressItemData(postcodeSeq as Long, postcode) in response
     * order, so two entries become a two-item list.
     */
    fun postcodeCollectionTransformer(): Observable.Transformer<PostcodeResponseCollection, List<AddressItemData>> = Observable.Transformer { rt ->
        rt.compose(threadService.async())
            .map { response ->
                response.postcodes.indices.map { index ->
                    AddressItemData(
                        response.postcodes[index].postcodeSeq.toLong(), response.postcodes[index].postcode)
                }
            }
    }

    /**
     * Same mapping as fetchPostcodeItems, but it calls the postMnpPostcode endpoint.
     */
    fun fetchPostcodeCollection(collection: PostcodeRequestCollection): Observable<List<AddressItemData>> {
        return api.postMnpPostcode(collection)
            .compose(postcodeCollectionTransformer())
    }

    /**
     * fromCallable waits on the API result inside the callable, so the wait happens on the thread
     * that threadService.async subscribes on. Anything thrown by blockingGet reaches the
     * subscriber's error callback.
     */
    fun fetchPostcodeInfo(collection: PostcodeRequestCollection): Observable<List<AddressItemData>> {
        return Observable.fromCallable { api.getPostCodeInfo(GetPostCodeInfoRequest(collection.amphur, collection.province)).blockingGet() }
            .compose(postcodeInfoTransformer())
    }

    /**
     * Same mapping as fetchPostcodeItems, but it calls the postPre2PostPostcode endpoint.
     */
    fun fetchPostcodeItemsRx(collection: PostcodeRequestCollection): Observable<List<AddressItemData>> {
        return api.postPre2PostPostcode(collection)
            .compose(postcodeCollectionTransformer())
    }

    /**
     * The GetPostCodeInfoResponse counterpart of postcodeCollectionTransformer: it reads `data`
     * instead of `postcodes` and passes postcodeSeq through without toLong.
     */
    fun postcodeInfoTransformer(): Observable.Transformer<GetPostCodeInfoResponse, List<AddressItemData>> = Observable.Transformer { rt ->
        rt.compose(threadService.async())
            .map { response ->
                response.data.indices.map { index ->
                    AddressItemData(response.data[index].postcodeSeq, response.data[index].postcode)
                }
            }
    }

    /**
     * concat subscribes to the database query only after the API Observable completes. The view
     * therefore gets the API list first and then the district's stored postcodes, and an API error
     * ends the stream before any database rows appear.
     */
    fun loadAddressesRx(districtIdKey: Long?, addressPostcode: PostcodeRequestCollection) {
        view.showLoading()
        subscription.add(Observable.concat(fetchPostcodeCollection(addressPostcode), queryPostcodesByDistrict(districtIdKey))
            .filter { it != null }
            .compose(threadService.async())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { addresses ->
                    view.hideLoading()
                    // Exactly one postcode, for example a single district code, goes to
                    // showSingleAddress. Zero or two or more results clear the view and then show
                    // the full list, which may be empty.
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                {
                    // The error service turns the throwable into the text the view shows.
                    view.showErrorMessage(errorService.getErrorMessage(it))
                }
            ))
    }

    /**
     * Same flow as loadAddressesRx, but the API half comes from the pre-to-post postcode endpoint.
     */
    fun loadPostcodeItemsRx(districtIdKey: Long?, addressPostcode: PostcodeRequestCollection) {
        view.showLoading()
        subscription.add(Observable.concat(fetchPostcodeItemsRx(addressPostcode), queryPostcodesByDistrict(districtIdKey))
            .filter { it != null }
            .compose(threadService.async())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { addresses ->
                    view.hideLoading()
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                {
                    view.showErrorMessage(errorService.getErrorMessage(it))
                }
            ))
    }

    /**
     * A one-shot RxJava 2 load with no database half. Loading is hidden in both the success and
     * error callbacks, because this chain has no doOnTerminate.
     */
    fun fetchPostcodeInfoRx(addressPostcode: PostcodeRequestCollection) {
        view.showLoading()
        subscriptions.add(apiRx2.getPostCodeInfo(GetPostCodeInfoRequest(addressPostcode.amphur, addressPostcode.province))
            .map {
                it.data.indices.map { index ->
                    AddressItemData(it.data[index].postcodeSeq, it.data[index].postcode)
                }
            }
            .compose(threadServiceRx2.applySingleSchedulers())
            .subscribe(
                { addresses ->
                    view.hideLoading()
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                { throwable ->
                    view.hideLoading()
                    view.showLoadError()
                    throwable.message
                }
            ))
    }

    /**
     * Uses the postpaid postcode endpoint. Errors go through errorService.handleError with a
     * callback, instead of straight to showErrorMessage.
     */
    fun loadPostcodeInfoAddresses(districtIdKey: Long?, addressPostcode: PostcodeRequestCollection) {
        view.showLoading()
        subscription.add(Observable.concat(fetchPostcodeItems(addressPostcode), queryPostcodesByDistrict(districtIdKey))
            .filter { it != null }
            .compose(threadService.async())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { addresses ->
                    view.hideLoading()
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                { throwable ->
                    errorService.handleError(throwable, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            // The callback expects a ServerErrorException; any other Throwable
                            // fails this cast with ClassCastException.
                            val serverError = e as ServerErrorException
                            // A 403 that carries an error body goes to the forbidden screen. A 403
                            // with no error body, or any other code such as 500, shows the generic
                            // message.
                            if (serverError.code() == 403 && serverError.error() != null) {
                                view.showForbiddenError(serverError)
                            } else {
                                view.showErrorMessage(errorService.getErrorMessage(e))
                            }
                        }

                        // 401 is left to the error service itself
                        override fun shouldHandle(code: Int): Boolean = code != 401
                    })
                }
            ))
    }

    /**
     * Same error handling as loadPostcodeInfoAddresses, but the API half comes from the blocking
     * postcode-info lookup.
     */
    fun loadPostcodeInfo(districtIdKey: Long?, addressPostcode: PostcodeRequestCollection) {
        view.showLoading()
        subscription.add(Observable.concat(fetchPostcodeInfo(addressPostcode), queryPostcodesByDistrict(districtIdKey))
            .filter { it != null }
            .compose(threadService.async())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { addresses ->
                    view.hideLoading()
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                { throwable ->
                    errorService.handleError(throwable, object : ErrorService.Callback {
                        override fun onError(e: Throwable) {
                            val serverError = e as ServerErrorException
                            if (serverError.code() == 403 && serverError.error() != null) {
                                view.showForbiddenError(serverError)
                            } else {
                                view.showErrorMessage(errorService.getErrorMessage(e))
                            }
                        }

                        // 401 is left to the error service itself
                        override fun shouldHandle(code: Int): Boolean = code != 401
                    })
                }
            ))
    }

    /** The eSIM receipt form's name for the postcode lookup of a district and province. */
    fun queryPostcode(addressPostcode: PostcodeRequestCollection) = loadPostcodeCollection(addressPostcode)

    /**
     * Uses only the MNP endpoint with no database fallback. hideLoading comes solely from
     * doOnTerminate, so it runs when the stream completes or fails.
     */
    fun loadPostcodeCollection(addressPostcode: PostcodeRequestCollection) {
        view.showLoading()
        subscription.add(fetchPostcodeCollection(addressPostcode)
            .filter { it != null }
            .compose(threadService.async())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { addresses ->
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                {
                    view.showErrorMessage(errorService.getErrorMessage(it))
                }
            ))
    }

    /**
     * String interpolation turns a null id into the text "null", which is bound as the query
     * argument. The first and second columns of each postcode row become the id and value.
     */
    fun queryPostcodesByDistrict(districtIdKey: Long?): Observable<List<AddressItemData>> {
        val sql = "${selectPrefix}postcode WHERE district_id = ? ORDER BY postcode"

        // The "postcode" table name lets SqlBrite re-run the query and emit again when that table
        // changes through this BriteDatabase.
        return db.createQuery("postcode", sql, "$districtIdKey")
            .map { query -> readAddresses(0, 1, query) }
    }

    /**
     * Maps the postcode list of the sub-district response, using each postcode's id as a Long and
     * its code as the value.
     */
    fun fetchPostcodesBySubDistrict(subDistrictId: Long) {
        view.showLoading()
        subscriptions.add(apiRx2.getRtrProfileSubdistricts(subDistrictId)
            .map {
                it.postcode.map { postcode ->
                    AddressItemData(postcode.id.toLong(), postcode.code)
                }
            }
            .compose(threadServiceRx2.applyObservableSchedulers())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { addresses ->
                    if (addresses.size == 1) {
                        view.showSingleAddress(addresses)
                    } else {
                        view.clearAddresses()
                        view.showAddresses(addresses)
                    }
                },
                { throwable ->
                    view.showLoadError()
                    throwable.message
                }
            ))
    }

    /**
     * Each call starts its own delayed search without cancelling earlier ones, so a quick run of
     * words produces one result per word, about a second later each. Matching ignores case: "bang"
     * keeps "Bangkok". A null list or value throws NullPointerException into the error consumer,
     * and the view is not updated.
     */
    fun getAddressFilter(word: String, list: List<AddressItemData>?) {
        subscription.add(Observable.just(list)
            .delay(1L, TimeUnit.SECONDS)
            .map { addresses ->
                addresses!!.filter { it.value!!.contains(word, true) }
            }
            .compose(threadService.async())
            .subscribe(
                { addresses ->
                    view.showAddresses(addresses)
                },
                { throwable ->
                    val message = "getAddressFilter error: " + throwable.message
                }
            ))
    }

    /** The eSIM mailing form's name: the address rows of the card's province, district and sub-district (a name the card lacks matches none). */
    fun searchAddress(province: String?, district: String?, subDistrict: String?) =
        findAddress(province ?: "", district ?: "", subDistrict ?: "")

    /**
     * Null names become empty strings. Arguments are bound as sub-district, district, province to
     * match the order of the WHERE placeholders. The query watches all three tables.
     */
    fun findAddress(province: String?, district: String?, subDistrict: String?) {
        subscription.add(
            db.createQuery(
                listOf("district", "province", "sub_district"),
                "SELECT p.province_id, p.province_name_th, d.district_id, d.district_name_th, s.sub_district_id, s.sub_district_name_th \nFROM district as d \nJOIN province AS p ON p.province_id = d.province_id\nJOIN sub_district AS s ON s.district_id = d.district_id\nWHERE s.sub_district_name_th = ? AND d.district_name_th = ? AND p.province_name_th = ?",
                subDistrict.orEmpty(), district.orEmpty(), province.orEmpty()
            )
                .map { query ->
                    val cursor = query.run()
                    // (id, name) column indexes of the province, district and sub-district
                    val provinceColumns = Pair(0, 1)
                    // Each matching row adds three items in this order: province, district,
                    // sub-district. One match gives a three-item list and no match gives an empty
                    // one.
                    val districtColumns = Pair(2, 3)
                    val subDistrictColumns = Pair(4, 5)
                    // use closes the cursor after reading. The null-safe check treats a null
                    // cursor like an empty one and yields an empty list.
                    cursor.use { addresses ->
                        arrayListOf<AddressItemData>().apply {
                            while (addresses?.moveToNext() == true) {
                                add(AddressItemData(
                                    addresses.getLong(provinceColumns.first), addresses.getString(provinceColumns.second)))
                                add(AddressItemData(
                                    addresses.getLong(districtColumns.first), addresses.getString(districtColumns.second)))
                                add(AddressItemData(
                                    addresses.getLong(subDistrictColumns.first), addresses.getString(subDistrictColumns.second)))
                            }
                        }
                    }
                }
                .compose(threadService.async())
                .subscribe(
                    { addresses ->
                        view.showAddresses(addresses)
                    },
                    { }
                ))
    }

    /**
     * Shared row reader for the database loads: `id` and `item` are the column indexes read as
     * Long and String. For example, (0, 1) reads the first two columns of each row, and the cursor
     * is closed when reading ends.
     */
    fun readAddresses(id: Int, item: Int, query: SqlBrite.Query): List<AddressItemData> {
        return query.run().use { addresses ->
            mutableListOf<AddressItemData>().apply {
                while (addresses?.moveToNext() == true) {
                    add(AddressItemData(
                        addresses.getLong(id), addresses.getString(item)))
                }
            }
        }
    }

    /**
     * Always shows nameTH, whatever the current language, unlike loadProvincesFromDb.
     */
    fun fetchProvinces() {
        subscriptions.add(apiRx2.getRtrProfileProvinces()
            .map {
                it.map { province -> AddressItemData(province.id.toLong(), province.nameTH) }
            }
            .compose(threadServiceRx2.applyObservableSchedulers())
            .subscribe({ provinces ->
                view.showAddresses(provinces)
            }, { throwable ->
                view.showLoadError()
                throwable.message
            })
        )
    }

    /**
     * Reads the id from column 3. The name comes from column 1 when the language is "th" and from
     * column 2 otherwise. Sorting always uses province_name_th.
     */
    fun loadProvincesFromDb() {
        val sql = "${selectPrefix}province ORDER BY province_name_th"
        subscription.add(
            db.createQuery("province", sql)
                .map { readAddresses(3, if ("th" == languageService.getLanguage()) 1 else 2, it) }
                .compose(threadService.async())
                .subscribe({ addresses ->
                    view.showAddresses(addresses)
                }, { throwable ->
                    view.showLoadError()
                    throwable.message
                })
        )
    }

    /**
     * Same shape as fetchProvinces, listing the Thai names of the districts for the given id.
     */
    fun fetchDistricts(districtsId: Long) {
        subscriptions.add(apiRx2.getRtrProfileDistricts(districtsId)
            .map {
                it.map { district -> AddressItemData(district.id.toLong(), district.nameTH) }
            }
            .compose(threadServiceRx2.applyObservableSchedulers())
            .subscribe({ districts ->
                view.showAddresses(districts)
            }, { throwable ->
                view.showLoadError()
                throwable.message
            })
        )
    }

    /**
     * A null provinceId is bound as the text "null". Name column 1 or 2 is picked by language, as
     * in loadProvincesFromDb, but the id comes from column 0.
     */
    fun loadDistrictsFromDb(provinceId: Long?) {
        val sql = "${selectPrefix}district WHERE province_id = ? ORDER BY district_name_th"

        subscription.add(
            db.createQuery("district", sql, "$provinceId")
                .map { readAddresses(0, if ("th" == languageService.getLanguage()) 1 else 2, it) }
                .compose(threadService.async())
                .subscribe(
                    { addresses ->
                        view.showAddresses(addresses)
                    },
                    {
                        view.showLoadError()
                    }
                ))
    }

    /**
     * Reads the `subdistrict` list of the same response that fetchPostcodesBySubDistrict reads
     * postcodes from, showing Thai names.
     */
    fun fetchSubDistricts(districtsId: Long) {
        subscriptions.add(apiRx2.getRtrProfileSubdistricts(districtsId)
            .map {
                it.subdistrict.map { subDistrict -> AddressItemData(subDistrict.id.toLong(), subDistrict.nameTH) }
            }
            .compose(threadServiceRx2.applyObservableSchedulers())
            .subscribe({ subDistricts ->
                view.showAddresses(subDistricts)
            }, { throwable ->
                view.showLoadError()
                throwable.message
            })
        )
    }

    /**
     * Follows loadDistrictsFromDb, querying sub_district rows by district_id and sorting by
     * sub_district_name_th.
     */
    fun loadSubDistrictsFromDb(districtIdKey: Long?) {
        val sql = "${selectPrefix}sub_district WHERE district_id = ? ORDER BY sub_district_name_th"

        subscription.add(
            db.createQuery("sub_district", sql, "$districtIdKey")
                .map { readAddresses(0, if ("th" == languageService.getLanguage()) 1 else 2, it) }
                .compose(threadService.async())
                .subscribe(
                    { addresses ->
                        view.showAddresses(addresses)
                    },
                    {
                        view.showLoadError()
                    }
                ))
    }

    companion object
}
