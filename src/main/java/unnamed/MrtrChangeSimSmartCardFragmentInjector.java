/*
 * Sets the four outside objects MrtrChangeSimSmartCardFragment works with: a card reader
 * presenter, the presenters that save and delete bitmaps, and a validate view model factory. Each
 * call overwrites one field and returns nothing, so calling one twice keeps the last value, and a
 * field whose method is never called keeps whatever the fragment already held.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.bitmap.DeleteBitmapPresenter;

/**
 * Members injector for MrtrChangeSimSmartCardFragment's injected fields (written in the generated style: no kapt, so Dagger
 * makes none). DaggerAppComponent calls one method per field.
 */
public final class MrtrChangeSimSmartCardFragmentInjector {
    /**
     * Private, so the class is only a holder of static methods.
     */
    private MrtrChangeSimSmartCardFragmentInjector() {
    }

    public static void injectCardReaderPresenter(MrtrChangeSimSmartCardFragment instance, CardReaderPresenter cardReaderPresenter) {
        instance.cardReaderPresenter = cardReaderPresenter;
    }

    public static void injectDeleteBitmapPresenter(MrtrChangeSimSmartCardFragment instance, DeleteBitmapPresenter deleteBitmapPresenter) {
        instance.deleteBitmapPresenter = deleteBitmapPresenter;
    }

    public static void injectMrtrChangeSimValidateViewModelFactory(MrtrChangeSimSmartCardFragment instance, MrtrChangeSimValidateViewModelFactory mrtrChangeSimValidateViewModelFactory) {
        instance.mrtrChangeSimValidateViewModelFactory = mrtrChangeSimValidateViewModelFactory;
    }

    public static void injectSaveBitmapPresenter(MrtrChangeSimSmartCardFragment instance, SaveBitmapPresenter saveBitmapPresenter) {
        instance.saveBitmapPresenter = saveBitmapPresenter;
    }
}
