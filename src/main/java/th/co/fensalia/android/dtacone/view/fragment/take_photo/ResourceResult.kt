package th.co.fensalia.android.dtacone.view.fragment.take_photo

import th.co.fensalia.android.dtacone.model.Resource

/** The resource as the photo screens read an outcome from it: its status, message and result. */
internal val <T> Resource<T>.dataExt: Resource<T> get() = this

/** The carried value as the type asked for, or null when it is of another type or absent. */
internal inline fun <reified R> Resource<*>.getResult(): R? = data as? R
