/*
 * Builds a CardReaderHandler from CardReaderModule: get fetches an EventBus from requestProvider
 * and hands it to the static provideValue, which calls provideCardReaderHandler and rejects a null
 * result with NullPointerException.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Provider {
    public final CardReaderModule module;

    public final Provider<EventBus<Object>> requestProvider;

    public ModuleProviderFactory(CardReaderModule module,
                                          Provider<EventBus<Object>> requestProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
    }

    @Override
    public CardReaderHandler get() {
        // requestProvider.get() runs on every call, so each handler is built with whatever bus
        // that provider returns at that moment.
        return provideValue(module, requestProvider.get());
    }

    public static ModuleProviderFactory create(
            CardReaderModule module,
            Provider<EventBus<Object>> requestProvider) {
        return new ModuleProviderFactory(module, requestProvider);
    }

    public static CardReaderHandler provideValue(CardReaderModule instance, EventBus<Object> requestProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideCardReaderHandler(requestProvider));
    }
}
