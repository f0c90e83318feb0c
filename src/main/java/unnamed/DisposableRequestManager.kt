package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

/** The customer-enquiry identity view model names it RequestManager, the subscriber view model CallHelper. */
typealias RequestManager = DisposableRequestManager
typealias CallHelper = DisposableRequestManager

/**
 * The requests a view model ([owner]) has in flight, each under a key with the LiveData it fills.
 * A new request under a key replaces (and disposes) the one before it; [cancel] stops every
 * request still running and empties its LiveData, so the screen shows neither a stale loading
 * state nor a late answer; [clear] stops everything when the view model goes.
 */
class DisposableRequestManager(@Suppress("unused") private val owner: ViewModel) {

    private class Request(val disposable: Disposable, val target: MutableLiveData<*>)

    private val requests = LinkedHashMap<String, Request>()

    fun add(disposable: Disposable, target: MutableLiveData<*>, key: String) {
        synchronized(requests) {
            val previous = requests.put(key, Request(disposable, target))
            if (previous != null && previous.disposable !== disposable) previous.disposable.dispose()
        }
    }

    fun cancel() {
        val running = synchronized(requests) {
            val list = requests.values.filter { !it.disposable.isDisposed }
            requests.clear()
            list
        }
        running.forEach {
            it.disposable.dispose()
            it.target.postValue(null)
        }
    }

    fun dispose() = clear()

    fun clear() {
        synchronized(requests) {
            requests.values.forEach { it.disposable.dispose() }
            requests.clear()
        }
    }

}
