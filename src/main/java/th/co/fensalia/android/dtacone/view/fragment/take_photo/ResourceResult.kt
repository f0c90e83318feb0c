package th.co.fensalia.android.dtacone.view.fragment.take_photo

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource

/** An outcome the photo screens handle: a resource that has a status, with its message and result. */
internal class ResourceResult<T>(val status: StatusResource, val message: String?, val data: T?) {
    /** The result as the type asked for, or null when it is of another type or absent. */
    inline fun <reified R> getResult(): R? = data as? R
}

/** The resource as an outcome, or null while it has no status. */
internal val <T> Resource<T>.dataExt: ResourceResult<T>?
    get() = status?.let { ResourceResult(it, message, data) }
