/*
 * Maps lifecycle events onto a camera permission observer. Creation calls onAttachView, resume
 * calls onStartCamera, pause calls onStopCamera and destruction calls onCleanPresenter. Start and
 * stop events call nothing, so the camera start and stop calls pair with resume and pause.
 */
package th.co.fensalia.android.dtacone.life_cycle.permission;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;

public class CameraPermissionObserver_LifecycleAdapter implements GeneratedAdapter {
    public final CameraPermissionObserver receiver;

    public CameraPermissionObserver_LifecycleAdapter(CameraPermissionObserver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Every branch checks the logger the same way: a null logger runs the handler, and a
        // present one runs it only if approveCall accepts the handler's name.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onAttachView", 1)) {
                this.receiver.onAttachView();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onStartCamera", 1)) {
                this.receiver.onStartCamera();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onStopCamera", 1)) {
                this.receiver.onStopCamera();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onCleanPresenter", 1))) {
            this.receiver.onCleanPresenter();
        }
    }
}
