/*
 * Holds shared state set up in a fixed starting condition: a mutable holder wrapping false, two
 * atomic timestamps at zero, an atomic boolean at false, two suppliers, and a scope built from the
 * given dispatcher combined with an extra context element. The atomic fields let these values be
 * read and updated from different threads without locking.
 */
package unnamed;

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class LifecycleMonitor {
   public final MutableStateHolder isForeground;
   public final AtomicLong lastForegroundTime;
   public final AtomicLong lastBackgroundTime;
   public final AtomicBoolean resumed;
   public final ObjectSupplier foregroundSignal;
   public final ObjectSupplier backgroundSignal;
   public final ManagedScope scope;

   public LifecycleMonitor(AndroidLifecycleDataSource dataSource, Dispatcher defaultDispatcher) {
      LambdaSupplier foregroundSupplier = new LambdaSupplier((byte)3);
      LambdaSupplier backgroundSupplier = new LambdaSupplier((byte)4);
      this.foregroundSignal = foregroundSupplier;
      this.backgroundSignal = backgroundSupplier;
      this.isForeground = ProtoSerializationUtils.wrapNullable(Boolean.FALSE);
      this.lastForegroundTime = new AtomicLong(0L);
      this.lastBackgroundTime = new AtomicLong(0L);
      this.resumed = new AtomicBoolean(false);
      CoroutineKey key = CoroutineKey.instance;
      this.scope = ScopeFactory.create(BillingErrorFactory.combine(defaultDispatcher, new ContextElement(key, (byte)2)));
   }
}
