/*
 * Fills three screen sections from data the repository already holds: an IMEI line with brand and
 * model, the main package rows, and type-filtered additional packages. Each public method reads
 * the repository synchronously, publishes display items with setValue, and returns the LiveData
 * that is also exposed as a property. The backing MutableLiveData objects sit in lazies that are
 * forced during construction. Loading main packages also derives a next-day date and hands it to
 * the repository.
 */
package th.co.fensalia.android.dtacone.viewmodel.device_sale

import androidx.lifecycle.LiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.BaseViewModel
import unnamed.CompositeDisposable2
import unnamed.DeviceSaleRepository
import unnamed.ErrorService
import unnamed.HistoryItem
import unnamed.ImeiSectionModel
import unnamed.ThreadService
import androidx.lifecycle.MutableLiveData

class DeviceSaleProfileInfoViewModel(
    private val repository: DeviceSaleRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : BaseViewModel() {

    private val disposables = CompositeDisposable2()

    /**
     * Uses the default locale, and its dd/MM/yyyy output is ten characters for four-digit years.
     * That length decides how much of the second package's effective date is kept.
     */
    private val dateFormatter = SimpleDateFormat("dd/MM/yyyy")

    private val imeiSectionDisplayLazy = lazy { MutableLiveData<ImeiSectionModel>() }
    /**
     * Must stay below imeiSectionDisplayLazy, because property initializers run in declaration
     * order. This is the same object the private getter mutates.
     */
    val imeiSection: LiveData<ImeiSectionModel> = getImeiSectionDisplay()

    private val mainPackageSectionLazy = lazy { MutableLiveData<List<HistoryItem>>() }
    val mainPackageSection: LiveData<List<HistoryItem>> = getMainPackageSectionDisplay()

    private val additionalPackageSectionLazy = lazy { MutableLiveData<List<HistoryItem>>() }
    val additionalPackageSection: LiveData<List<HistoryItem>> = getAdditionalPackageSectionDisplay()


    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }


    // Falls back to the current date when the stored value is missing or cannot be parsed.
    private fun formatTomorrowDate(): String {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val format = SimpleDateFormat(pattern, Locale.US)

        // The stored value is parsed with the pattern above. When it is null, the current time is
        // formatted in that same pattern, so the parse round-trips.
        val dateStr = repository.getInitialOrderId() ?: format.format(Date())

        val calendar = Calendar.getInstance()

        try {
            calendar.time = format.parse(dateStr) ?: Date()
        } catch (e: Exception) {
            calendar.time = Date()
        }

        // Calendar.add carries into the next month or year, so the last day of a month becomes the
        // first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return dateFormatter.format(calendar.time)
    }


    private fun getImeiSectionDisplay(): MutableLiveData<ImeiSectionModel> {
        return imeiSectionDisplayLazy.value
    }

    private fun getAdditionalPackageSectionDisplay(): MutableLiveData<List<HistoryItem>> {
        return additionalPackageSectionLazy.value
    }

    private fun getMainPackageSectionDisplay(): MutableLiveData<List<HistoryItem>> {
        return mainPackageSectionLazy.value
    }


    /**
     * Picks the IMEI source in priority order: new IMEI info, then the verify response's device
     * info, then dashes for both fields. Because it uses setValue, it must run on the main thread.
     */
    fun showImeiSection(): LiveData<ImeiSectionModel> {
        val newImeiInfo = repository.getNewImeiInfo()
        if (newImeiInfo != null) {
            val concatBrandModel = { "${newImeiInfo.brand} / ${newImeiInfo.model}" }
            getImeiSectionDisplay().setValue(ImeiSectionModel(newImeiInfo.imei ?: "-", concatBrandModel()))
            return imeiSection
        }

        // Brand and model are shown only when both are present.
        fun getConcatBrandModelString(): String {
            val verifyResponse = repository.getVerifyResponse() ?: return "-"
            val brand = verifyResponse.customerProfile.deviceInfo.brand ?: return "-"
            val model = verifyResponse.customerProfile.deviceInfo.model ?: return "-"
            return "$brand / $model"
        }

        fun showEmptyImeiSection() {
            getImeiSectionDisplay().setValue(ImeiSectionModel("-", "-"))
        }

        val verifyResponse = repository.getVerifyResponse()
        if (verifyResponse != null) {
            getImeiSectionDisplay().setValue(ImeiSectionModel(verifyResponse.customerProfile.deviceInfo.imei ?: "-", getConcatBrandModelString()))
        } else {
            showEmptyImeiSection()
        }

        return imeiSection
    }

    /**
     * Builds at most two rows: the first main package without a date, and the second, if present,
     * with its effective date.
     */
    fun loadMainPackages(): LiveData<List<HistoryItem>> {
        val mainList = ArrayList<HistoryItem>()

        val verifyResponse = repository.getVerifyResponse()
        verifyResponse?.let { response ->
            val packages = response.currentPromotion.mainPackages

            val mainPackageCode = packages[0].packageCode.orEmpty()
            val mainPackageDescription = packages[0].packageDescription.orEmpty()
            mainList.add(HistoryItem(mainPackageCode, mainPackageDescription))

            // This next-day date goes to the repository through setImei. Its length also sets how
            // many leading characters of the effective date survive.
            val date = formatTomorrowDate()
            repository.setImei(date)

            repository.getVerifyResponse()

            if (packages.size > 1) {
                val subCode = packages[1].packageCode.orEmpty()
                val subDescription = packages[1].packageDescription.orEmpty()
                val subEffectiveDate = packages[1].effectiveDate.substring(0, date.length)

                mainList.add(HistoryItem(subCode, subDescription, subEffectiveDate))
            }
        }

        // Publishes a copy of the list. With no verify response, observers get an empty list
        // rather than null.
        getMainPackageSectionDisplay().setValue(mainList.toList())

        return mainPackageSection
    }

    fun loadAdditionalPackages(): LiveData<List<HistoryItem>> {
        val additionalList = getAdditionalPackageSectionDisplay()

        val verifyResponse = repository.getVerifyResponse()
        val currentPromotion = verifyResponse?.currentPromotion
        val additionalPackages = currentPromotion?.additionalPackages

        if (verifyResponse != null && currentPromotion != null && additionalPackages != null) {
            // Keeps only packages whose type equals the string "30", in their original order, and
            // maps each to a row without a date.
            additionalPackages
                .filter { it.packageType == "30" }
                .map { HistoryItem(it.packageCode.orEmpty(), it.packageDescription.orEmpty()) }
                .let { additionalList.setValue(it.toList()) }
        } else {
            // Unlike the main section, a missing response, promotion or package list publishes
            // null, so observers must handle it.
            additionalList.setValue(null)
        }

        return additionalPackageSection
    }

    companion object
}
