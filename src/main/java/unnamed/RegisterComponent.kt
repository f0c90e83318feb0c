package unnamed

import th.co.fensalia.android.dtacone.view.activity.register.NewRegisterActivity
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterManySimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterMsisdnSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterNoSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterOneSimRFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterRtrCodeFormFragment
import th.co.fensalia.android.dtacone.view.fragment.new_register.RegisterVerifyMsisdnFragment

/**
 * Component bound to NewRegisterActivity, with one entry point per registration fragment. Each one
 * takes the fragment instance to work on.
 */
interface RegisterComponent : ActivityComponent<NewRegisterActivity> {
    fun showRtrCodeForm(fragment: RegisterRtrCodeFormFragment)
    fun showVerifyMsisdn(fragment: RegisterVerifyMsisdnFragment)
    fun showMsisdnSimRegister(fragment: RegisterMsisdnSimRFragment)
    fun showNoSimRegister(fragment: RegisterNoSimRFragment)
    fun showOneSimRegister(fragment: RegisterOneSimRFragment)
    fun showManySimRegister(fragment : RegisterManySimRFragment)
}
