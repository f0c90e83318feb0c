/*
 * Assembles a graph of providers for the transport runtime. The constructor runs initComponent,
 * which builds each provider from factory calls and from providers assigned just before it, and
 * ends with the TransportRuntime provider. The executor, event store, uploader and runtime
 * providers are wrapped with ScopedProvider.wrap; the rest are kept as their factories return
 * them. getUploader and getTransportRuntime read from those providers, and Builder supplies the
 * required Context before construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.concurrent.Executor;

/**
 * Component that wires the transport runtime providers.
 */
public final class BackendComponent extends ComponentBase {
  /**
   * Each of these thirteen public fields is null until initComponent assigns it; the constructor
   * runs initComponent, so a constructed component has all of them set.
   */
  public Provider<SchedulerConfig> schedulerConfigProvider;
  public Provider<Context> contextProvider;
  public Provider<String> packageNameProvider;
  public Provider<Uploader> uploaderProvider;
  public Provider<WorkScheduler> workSchedulerProvider;
  public Provider<Executor> executorProvider;
  public Provider eventStoreProvider;
  public Provider<TaskScheduler> schedulerProvider;
  public Provider<BackendRouter> backendRouterProvider;
  public Provider databaseHelperProvider;
  public Provider<UploadWorker> uploadWorkerProvider;
  public Provider wallClockProvider;
  public Provider<TransportRuntime> transportRuntimeProvider;

  public BackendComponent(Context context) {
    initComponent(context);
  }

  /**
   * Creates a new builder for this component.
   **/
  public static ComponentBase.ComponentBuilder builder() {
    // Returns the concrete Builder typed as the interface; setContext must be called before build.
    return new Builder();
  }

  @Override
  public EventUploader getUploader() {
    // Delegates to the scoped uploader provider, so callers get whatever that provider returns.
    return uploaderProvider.get();
  }

  @Override
  public TransportRuntime getTransportRuntime() {
    return transportRuntimeProvider.get();
  }

  @SuppressWarnings("unchecked")
  public final void initComponent(final Context context) {
    // Order matters here: each assignment reads fields set above it, so moving a line earlier
    // would hand a still-null field to its factory. The executor comes first because the work
    // scheduler, router and upload worker all take it.
    this.executorProvider =
        ScopedProvider.wrap(ExecutorFactory.create());
    this.contextProvider = InstanceFactory.create(context);
    this.databaseHelperProvider = DatabaseHelperFactory.create(contextProvider,
        PrimaryClockFactory.create(), SecondaryClockFactory.create());
    this.eventStoreProvider = ScopedProvider.wrap(EventStoreFactory.create(contextProvider, databaseHelperProvider));
    this.wallClockProvider =
        WallClockFactory.create(
            contextProvider, StoreSettingsFactory.create(), StoreVersionFactory.create());
    this.packageNameProvider = PackageNameFactory.create(contextProvider);
    this.uploaderProvider =
        ScopedProvider.wrap(
            UploaderFactory.create(
                PrimaryClockFactory.create(),
                SecondaryClockFactory.create(),
                UploaderConfigFactory.create(),
                wallClockProvider,
                packageNameProvider));
    this.schedulerConfigProvider = SchedulerConfigFactory.create(PrimaryClockFactory.create());
    this.schedulerProvider =
        SchedulerFactory.create(
            contextProvider, (Provider) uploaderProvider, schedulerConfigProvider,
            SecondaryClockFactory.create());
    this.workSchedulerProvider =
        WorkSchedulerFactory.create(
            executorProvider,
            eventStoreProvider,
            schedulerProvider,
            (Provider) uploaderProvider,
            (Provider) uploaderProvider);
    this.backendRouterProvider =
        BackendRouterFactory.create(
            contextProvider,
            eventStoreProvider,
            (Provider) uploaderProvider,
            schedulerProvider,
            executorProvider,
            (Provider) uploaderProvider,
            PrimaryClockFactory.create(),
            SecondaryClockFactory.create(),
            (Provider) uploaderProvider);
    this.uploadWorkerProvider =
        UploadWorkerFactory.create(
            executorProvider, (Provider) uploaderProvider, schedulerProvider,
            (Provider) uploaderProvider);
    // Built last because it takes the work-scheduler, router and upload-worker providers created
    // above.
    this.transportRuntimeProvider =
        ScopedProvider.wrap(
            TransportRuntimeFactory.create(
                PrimaryClockFactory.create(),
                SecondaryClockFactory.create(),
                (Provider) workSchedulerProvider,
                backendRouterProvider,
                uploadWorkerProvider));
  }

  /**
   * Builder class for BackendComponent<br></br>
   */

  public static final class Builder implements ComponentBase.ComponentBuilder {
    public Context context;

    public Builder() {
    }

    @Override
    public Builder setContext(Context context) {
      // Rejects a null context as soon as it is set, not at build time.
      this.context = Checks.checkNotNull(context);
      return this;
    }

    @Override
    public ComponentBase build() {
      // Covers the case where setContext was never called and context is still null, before any
      // component is constructed.
      Checks.checkBuilderRequirement(context, Context.class);
      return new BackendComponent(context);
    }
  }
}
