package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;
import th.co.fensalia.android.dtacone.view.activity.update_prepaid.UpdatePrepaidActivity;

/**
 * Members injector for UpdatePrepaidActivity's fields the component sets (written in the generated style: they carry no @Inject, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class UpdatePrepaidActivityInjector {
    private UpdatePrepaidActivityInjector() {
    }

    public static void injectDeleteBitmapPresenter(UpdatePrepaidActivity instance, DeleteBitmapPresenter deleteBitmapPresenter) {
        instance.deleteBitmapPresenter = deleteBitmapPresenter;
    }

    public static void injectFileUtil(UpdatePrepaidActivity instance, FileUtil fileUtil) {
        instance.fileUtil = fileUtil;
    }

    public static void injectImagePresenter(UpdatePrepaidActivity instance, UpdateImagePresenter imagePresenter) {
        instance.imagePresenter = imagePresenter;
    }

    public static void injectTemporaryCache(UpdatePrepaidActivity instance, TemporaryCache temporaryCache) {
        instance.temporaryCache = temporaryCache;
    }
}
