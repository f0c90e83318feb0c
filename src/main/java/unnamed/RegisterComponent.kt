/*
 * Declares the register activity's component members: six show methods for the new_register
 * screens and four inject overloads for the older register screens. Each member takes the target
 * object and returns nothing.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterManySimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterMsisdnSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterNoSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterOneSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterRtrCodeFormFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterVerifyMsisdnFragment
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterNonSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterOtpRequestFragment
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterOtpVerifyFragment
import th.co.fensalia.android.dtacone.view.fragment.register.RegisterSimRFragment

interface RegisterComponent : ActivityComponent<NewRegisterActivity> {
    fun showRtrCodeForm(fragment: RegisterRtrCodeFormFragment)
    fun showVerifyMsisdn(fragment: RegisterVerifyMsisdnFragment)
    fun showMsisdnSimRegister(fragment: RegisterMsisdnSimRFragment)
    fun showNoSimRegister(fragment: RegisterNoSimRFragment)
    fun showOneSimRegister(fragment: RegisterOneSimRFragment)
    fun showManySimRegister(fragment : RegisterManySimRFragment)

    // The register/ pages (phone, OTP, SIM-R and owner forms) ask the same component by inject.
    fun inject(fragment: RegisterOtpRequestFragment)
    /**
     * The compiler picks an overload by the argument's static type, so a caller holding a plain
     * Fragment reference matches none of them.
     */
    fun inject(fragment: RegisterOtpVerifyFragment)
    fun inject(fragment: RegisterSimRFragment)
    fun inject(fragment: RegisterNonSimRFragment)
}
