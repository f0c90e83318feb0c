package unnamed

import android.app.Activity
import javax.inject.Inject

/** The error service under the second name some presenters take it by. */
open class ErrorService2 @Inject constructor(activity: Activity) : ErrorService(activity) {
    interface Callback : ErrorServiceCallback
    interface Handler : ErrorServiceCallback
    interface ErrorCallback : ErrorServiceCallback
}
