/*
 * Fills MrtrChangeSimActivity's dependencies one field at a time. Each static method only assigns
 * its argument, with no check, so a null passed in is stored as null. The methods are independent
 * and may run in any order, since none sets another's field.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_changesim.MrtrChangeSimActivity;

/**
 * Members injector for MrtrChangeSimActivity's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimActivityInjector {
    /**
     * Private so that this holder of static methods is never instantiated.
     */
    private MrtrChangeSimActivityInjector() {
    }

    /**
     * Writes the field directly from another package, which requires the activity to expose it as
     * a public field.
     */
    public static void injectFaceDetectionFactory(MrtrChangeSimActivity instance, FaceDetectionViewModelFactory faceDetectionFactory) {
        instance.faceDetectionFactory = faceDetectionFactory;
    }

    public static void injectFaceRecognitionViewModelFactory(MrtrChangeSimActivity instance, FaceRecognitionViewModelFactory faceRecognitionViewModelFactory) {
        instance.faceRecognitionViewModelFactory = faceRecognitionViewModelFactory;
    }

    public static void injectFileUtil(MrtrChangeSimActivity instance, DatabaseFiles fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectMrtrChangeSimViewModelFactory(MrtrChangeSimActivity instance, MrtrChangeSimViewModelFactory mrtrChangeSimViewModelFactory) {
        instance.mrtrChangeSimViewModelFactory = mrtrChangeSimViewModelFactory;
    }

    public static void injectTemporaryCache(MrtrChangeSimActivity instance, TemporaryCache temporaryCache) {
        instance.temporaryCache = temporaryCache;
    }

    public static void injectThreadService(MrtrChangeSimActivity instance, ThreadService threadService) {
        instance.threadService = threadService;
    }

    public static void injectVerifyReasonFactory(MrtrChangeSimActivity instance, VerifyReasonFactory verifyReasonFactory) {
        instance.verifyReasonFactory = verifyReasonFactory;
    }
}
