/*
 * Static setters that write a CardReaderService and a TemporaryCache into public fields of
 * MnpActivity, overwriting earlier values without null checks.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity;

public final class MnpActivityInjector {

    public static void setCardReaderService(MnpActivity mnpActivity, CardReaderService cardReaderService) {
        mnpActivity.cardReaderService = cardReaderService;
    }

    public static void setTemporaryCache(MnpActivity mnpActivity, TemporaryCache temporaryCache) {
        mnpActivity.temporaryCache = temporaryCache;
    }
}
