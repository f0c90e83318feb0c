package th.co.fensalia.android.dtacone.di

import unnamed.ChooseDeviceFragment

/** What the Pre2Post activity's component fills in the choose-device step. */
interface PreviewComponent {
    fun inject(fragment: ChooseDeviceFragment)
}
