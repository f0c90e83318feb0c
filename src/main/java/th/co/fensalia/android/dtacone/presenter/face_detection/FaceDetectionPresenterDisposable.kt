/*
 * Supplies a fresh CompositeDisposable2 on each invoke, so no two callers share one container.
 */
package th.co.fensalia.android.dtacone.presenter.face_detection

import unnamed.CompositeDisposable2
import unnamed.Producer

object FaceDetectionPresenterDisposable: Producer<CompositeDisposable2> {
    override fun invoke(): CompositeDisposable2 = CompositeDisposable2()
}
