/*
 * Gathers the application's shared services in one object. The constructor takes the application
 * context and a set of providers, wraps each provider with Comparisons.memoize, and builds a
 * CacheStore and a ResourceLoader from the wrapped config, executor and client sources. The static
 * lock, pending-initializer reference and volatile instance field hold process-wide state for a
 * single shared instance. resetInitializer installs an InitTask only when no initializer is
 * pending or already set.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AppComponents {
    public static final Object INSTANCE_LOCK = new Object();
    public static final AtomicReference PENDING_INITIALIZER = new AtomicReference(null);
    public static volatile AppComponents instance = null;
    public final Context appContext;
    public final ValueSource configProvider;
    public final ValueSource executorProvider;
    public final ValueSource clientProvider;
    public final CacheStore cacheStore;
    public final ValueSource settingsProvider;
    public final ResourceLoader loader;
    public final SyncLock lock = new SyncLock((byte) 12);

    public static final ValueSource defaultProvider = Comparisons.memoize(DefaultFactory.INSTANCE);

    /**
     * Throws NullPointerException if any argument or the application context is null, before any
     * field is assigned.
     */
    public AppComponents(Context appContext, ValueSource configProvider, ValueSource executorProvider,
                         ClientFactory clientProvider, ValueSource cacheProvider, SettingsSource settingsProvider) {
        Context context = Objects.requireNonNull(appContext.getApplicationContext());
        Objects.requireNonNull(configProvider);
        Objects.requireNonNull(executorProvider);
        Objects.requireNonNull(clientProvider);
        Objects.requireNonNull(cacheProvider);
        Objects.requireNonNull(settingsProvider);
        ValueSource config = Comparisons.memoize(configProvider);
        ValueSource executor = Comparisons.memoize(executorProvider);
        ValueSource client = Comparisons.memoize(new ClientSource(clientProvider));
        Comparisons.memoize(cacheProvider);
        ValueSource settings = Comparisons.memoize(settingsProvider);
        // The fields must be assigned before the next lines run, because CacheStore and
        // ResourceLoader are built from these fields rather than from the local variables.
        this.appContext = context;
        this.configProvider = config;
        this.executorProvider = executor;
        this.clientProvider = client;
        this.cacheStore = new CacheStore(this.appContext, this.configProvider, this.executorProvider);
        this.settingsProvider = settings;
        this.loader = new ResourceLoader(this.appContext, this.configProvider, this.clientProvider, this.executorProvider);
    }

    /**
     * The check and the assignment run under InitRegistry.LOCK, so two threads cannot both see
     * null and each install a task; otherwise the call leaves everything unchanged.
     */
    public static void resetInitializer() {
        synchronized (InitRegistry.LOCK) {
            if (PENDING_INITIALIZER.get() == null && InitRegistry.initializer == null) {
                InitRegistry.initializer = new InitTask((byte) 12);
            }
        }
    }

    /**
     * Reads the config through the wrapped provider and casts it to AppConfig.
     */
    public final AppConfig getConfig() {
        return (AppConfig) this.configProvider.get();
    }
}
