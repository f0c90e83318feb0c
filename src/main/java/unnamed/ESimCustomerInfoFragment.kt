package unnamed

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.customer_info.ESimPostpaidMailingFragment

/**
 * The postpaid eSIM sale's customer-info step (ESimPostpaidViewModel navigates here when no face
 * step is needed): the customer's name, birth date and mailing address form.
 */
typealias ESimCustomerInfoFragment = ESimPostpaidMailingFragment
