/*
 * Builds LanguageService instances for dependency injection from five providers held in fields.
 * Each get() call asks every provider for a value and passes the values in constructor order, so
 * each call makes a new service and nothing is cached. create and newInstance are static shortcuts
 * for the same two steps.
 */
package unnamed;

import javax.inject.Provider;

import android.app.Application;

public final class LanguageServiceFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AppConfig2> appConfigProvider;
    public final Provider<EventBus<Object>> eventBusProvider;
    public final Provider<AppSettings> settingsProvider;
    public final Provider<ThreadService> threadServiceProvider;

    public LanguageServiceFactory(Provider<Application> application, Provider<AppConfig2> appConfigProvider, Provider<EventBus<Object>> eventBusProvider, Provider<AppSettings> settingsProvider, Provider<ThreadService> threadServiceProvider) {
        this.applicationProvider = application;
        this.appConfigProvider = appConfigProvider;
        this.eventBusProvider = eventBusProvider;
        this.settingsProvider = settingsProvider;
        this.threadServiceProvider = threadServiceProvider;
    }

    public static LanguageServiceFactory create(Provider<Application> provider, Provider<AppConfig2> provider2, Provider<EventBus<Object>> provider3, Provider<AppSettings> provider4, Provider<ThreadService> provider5) {
        return new LanguageServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static LanguageService newInstance(Application application, AppConfig2 appConfig2, EventBus<Object> eventBus, AppSettings appSettings, ThreadService threadService) {
        return new LanguageService(application, appConfig2, eventBus, appSettings, threadService);
    }

    @Override
    public LanguageService get() {
        // The provider order must match the LanguageService constructor: application, config,
        // event bus, settings, then thread service.
        return newInstance(this.applicationProvider.get(), this.appConfigProvider.get(), this.eventBusProvider.get(), this.settingsProvider.get(), this.threadServiceProvider.get());
    }
}
