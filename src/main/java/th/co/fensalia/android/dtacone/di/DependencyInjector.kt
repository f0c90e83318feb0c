package th.co.fensalia.android.dtacone.di

import android.app.Activity
import unnamed.Injector

/** Finds the component an activity hands its fragments (the same lookup as unnamed.Injector). */
object DependencyInjector {
    @JvmStatic
    fun <T> getComponent(activity: Activity?, type: Class<T>): T = Injector.getComponent(activity, type)

    @JvmStatic
    fun <T> get(activity: Activity?, type: Class<T>): T = Injector.get(activity, type)
}
