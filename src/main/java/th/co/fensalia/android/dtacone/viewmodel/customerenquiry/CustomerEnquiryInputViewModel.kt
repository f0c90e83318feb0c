/*
 * Drives the customer enquiry input screen by publishing, through LiveData, which content fragment
 * to show and whether smart-card mode is on. Callers pick a mode with updateSmartCardMode or
 * setStartPage. Both write the shared startPage. A later call to navigateToStartPage sends that
 * stored value to CustomerEnquiryInputFragment in a Bundle. Each navigation method emits a
 * Resource.success wrapping a FragmentNavEvent, so observers of contentFragmentLiveData can swap
 * the displayed fragment from the class and arguments it carries.
 */
package th.co.fensalia.android.dtacone.viewmodel.customerenquiry

import android.os.Bundle
import androidx.lifecycle.LiveData
import th.co.fensalia.android.dtacone.model.Event
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.livedata.FragmentNavEvent
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.CustomerEnquirySmartCardFragment
import unnamed.BaseViewModel
import unnamed.CardReaderService
import unnamed.CustomerEnquiryInputFragment
import unnamed.CustomerEnquiryRepository
import androidx.lifecycle.MutableLiveData

class CustomerEnquiryInputViewModel constructor(
    private val customerEnquiryRepository: CustomerEnquiryRepository,
    private val cardReaderService: CardReaderService
) : BaseViewModel() {

    private val contentFragment by lazy { MutableLiveData<Resource<FragmentNavEvent>>() }
    private val enableSmartCardMode by lazy { MutableLiveData<Boolean>() }
    private val onReadSmartCardSuccess by lazy { MutableLiveData<Resource<IdCardInformationCollection>>() }

    // Observable
    val contentFragmentLiveData: LiveData<Resource<FragmentNavEvent>> = contentFragment
    /**
     * Each public field reads its lazy delegate while the object is constructed, so the
     * MutableLiveData is created immediately and the public and private names refer to the same
     * instance.
     */
    val enableSmartCardModeLiveData: LiveData<Boolean> = enableSmartCardMode
    val onReadSmartCardSuccessLiveData: LiveData<Resource<IdCardInformationCollection>> = onReadSmartCardSuccess

    private val navigateNext by lazy { MutableLiveData<Event<FragmentNavEvent>>() }
    val navigateNextEvent: LiveData<Event<FragmentNavEvent>> = navigateNext

    // var
    private var startPage = 0

    override fun onCleared() {
        super.onCleared()
    }

    fun updateSmartCardMode(enableMode: Int) {
        startPage = enableMode
        // Smart-card mode is on only when a reader is available and the mode is 1; for example,
        // mode 1 with no reader gives false, and mode 0 always gives false; setValue must run on
        // the main thread.
        enableSmartCardMode.setValue(cardReaderService.isAvailable() && enableMode == 1)
    }

    fun navigateToSmartCardFragment() {
        contentFragment.setValue(
            Resource.success(
                FragmentNavEvent(
                    clazz = CustomerEnquirySmartCardFragment::class.java
                )
            )
        )
    }

    fun navigateToSubscriberNumber(subscriberNumber: String) {
        contentFragment.setValue(
            Resource.success(
                FragmentNavEvent(
                    clazz = CustomerEnquiryInputFragment::class.java,
                    bundle = Bundle().apply {
                        // The number is passed under the key "subs_numb", so the receiving
                        // fragment must read that exact key.
                        putString("subs_numb", subscriberNumber)
                    }
                )
            )
        )
    }

    fun setStartPage(startPage: Int) {
        this.startPage = startPage
    }

    fun navigateToStartPage() {
        contentFragment.setValue(
            Resource.success(
                FragmentNavEvent(
                    clazz = CustomerEnquiryInputFragment::class.java,
                    bundle = Bundle().apply {
                        // Sends whatever startPage was last stored by updateSmartCardMode or
                        // setStartPage, or 0 if neither was called.
                        putInt("startPageBundle", startPage)
                    }
                )
            )
        )
    }


}
