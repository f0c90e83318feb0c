package th.co.fensalia.android.dtacone.model.livedata

import th.co.fensalia.android.dtacone.model.Event
import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s.
 *
 * [onEventUnhandledContent] is *only* called when the [Event] yields non-null content.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {

    override fun onChanged(event: Event<out T>?) {
        // A null event, or a null result from getContentIfNotHandled, skips the callback entirely.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }

}
