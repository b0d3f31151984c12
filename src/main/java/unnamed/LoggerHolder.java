/*
 * Creates the single static PlatformLogger at class load, choosing its backend by whether a
 * backend configuration has been installed yet. With a configuration present, the backend is built
 * at once from its level, names and filter. Without one, a deferred backend is created and queued
 * in PendingBackends, with a delegate that is replaced once configuration arrives.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public abstract class LoggerHolder {

    public static final PlatformLogger LOGGER;

    static {
        ((DefaultLoggingPlatform) LoggingPlatforms.current).getClass();
        AtomicReference config = DeferredBackend.config;
        Object current = config.get();
        String loggerName = "Phlogger";
        BackendBase backend;
        if (current == null) {
            // Nested class names use '$', logger names use '.'
            for (int i = 7; i >= 0; i--) {
                // For "Phlogger" the scan from index 7 down finds neither '$' nor '.', so the name
                // stays unchanged.
                char c = "Phlogger".charAt(i);
                if (c == '$') {
                    loggerName = "Phlogger".replace('$', '.');
                    break;
                }
                if (c == '.') {
                    break;
                }
            }
            DeferredBackend deferred = new DeferredBackend(loggerName);
            backend = deferred;
            // Simple or fallback mode delegates to a SimpleBackend, disabled mode gets a
            // configured backend at Level.OFF from the defaults, and otherwise the delegate stays
            // null until configuration arrives.
            if (!DeferredBackend.simpleMode && !DeferredBackend.fallbackMode) {
                if (DeferredBackend.disabledMode) {
                    BackendConfig defaults = ConfiguredBackend.defaults;
                    Set names = defaults.names;
                    BackendFilter filter = defaults.filter;
                    Level level = Level.OFF;
                    deferred.delegate = new ConfiguredBackend(loggerName, level, names, filter);
                } else {
                    deferred.delegate = null;
                }
            } else {
                deferred.delegate = new SimpleBackend(loggerName);
            }
            ConcurrentLinkedQueue queue = PendingBackends.queue;
            queue.offer(backend);
            // Configuration may have been installed between the first check and the enqueue, so
            // the queue is drained and every pending backend, not just this one, is rebuilt with
            // the active settings before flushPending.
            if (config.get() != null) {
                while (true) {
                    DeferredBackend pending = (DeferredBackend) queue.poll();
                    if (pending == null) {
                        break;
                    }
                    BackendConfig active = (BackendConfig) config.get();
                    String pendingName = (String) pending.attachment;
                    Level level = active.level;
                    Set names = active.names;
                    BackendFilter filter = active.filter;
                    pending.delegate = new ConfiguredBackend(pendingName, level, names, filter);
                }
                DeferredBackend.flushPending();
            }
        } else {
            BackendConfig active = (BackendConfig) config.get();
            Level level = active.level;
            Set names = active.names;
            BackendFilter filter = active.filter;
            backend = new ConfiguredBackend("Phlogger", level, names, filter);
        }

        LOGGER = new PlatformLogger(backend, (byte) 2);
    }
}
