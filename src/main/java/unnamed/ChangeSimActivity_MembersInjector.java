/*
 * Sets the dependencies of a ChangeSimActivity, one static method per field, each writing its
 * argument straight into that field with no check, so a null leaves the field null and a repeated
 * call replaces the earlier value. The change-SIM fragments read some of these fields through the
 * activity, so they have to be set before those steps run.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity;

/**
 * Members injector for ChangeSimActivity's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class ChangeSimActivity_MembersInjector {
    /**
     * Private, so the class only ever serves as a holder of static setters.
     */
    private ChangeSimActivity_MembersInjector() {
    }

    public static void injectFaceDetectionFactory(ChangeSimActivity instance, FaceDetectionViewModelFactory faceDetectionFactory) {
        instance.faceDetectionFactory = faceDetectionFactory;
    }

    public static void injectFaceRecognitionViewModelFactory(ChangeSimActivity instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
        instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
    }

    /**
     * The DatabaseFiles instance lands in the field the submit step calls getFile on to write
     * signature_pure.png.
     */
    public static void injectFileUtil(ChangeSimActivity instance, DatabaseFiles fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectTemporaryCache(ChangeSimActivity instance, TemporaryCache temporaryCache) {
        instance.temporaryCache = temporaryCache;
    }

    public static void injectThreadService(ChangeSimActivity instance, ThreadService threadService) {
        instance.threadService = threadService;
    }

    public static void injectVerifyReasonFactory(ChangeSimActivity instance, VerifyReasonFactory verifyReasonFactory) {
        instance.verifyReasonFactory = verifyReasonFactory;
    }
}
