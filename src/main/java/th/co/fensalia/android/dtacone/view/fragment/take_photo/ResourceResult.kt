package th.co.fensalia.android.dtacone.view.fragment.take_photo

import th.co.fensalia.android.dtacone.model.Resource

/** The resource as an outcome the photo screens handle, or null while it has no status. */
internal val <T> Resource<T>.dataExt: Resource<T>?
    get() = takeIf { status != null }

/** The carried value as the type asked for, or null when it is of another type or absent. */
internal inline fun <reified R> Resource<*>.getResult(): R? = data as? R
