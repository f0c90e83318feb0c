package unnamed

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.success.ESimPostpaidRegisSuccessFragment

/** The postpaid eSIM sale's last screen once the registration went through (ESimPostpaidViewModel). */
typealias ESimRegisterSuccessFragment = ESimPostpaidRegisSuccessFragment
