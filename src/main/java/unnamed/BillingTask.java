/*
 * Packs many deferred actions into one Runnable: the byte kind picks a branch in run, and the
 * three untyped slots receiver, argument and extra carry the objects that branch casts them to.
 * Branches handle Play Billing connection results with exponential reconnect backoff,
 * pending-request timeouts and billing-config checks after setup. Others dispatch events to named
 * transport backends, forward results and errors to callbacks, release stale subscriptions, report
 * Unity Ads failures, start a web view, dispatch touch events and merge signals. Whoever creates a
 * task must pair each kind with objects of the types its branch casts to, or run throws
 * ClassCastException. Billing branches read and change PurchaseManager state under the manager's
 * lock, and first check that the client or setup they were made for is still current.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import dev.norvanex.lib.NorvanexMediaEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

public final class BillingTask implements Runnable {
  /**
   * Selects the branch taken in run. Any value outside 0 to 17, including negative bytes, falls to
   * the default branch.
   */
  public final byte kind;
  /**
   * Its type and meaning depend on kind; each branch of run casts it to what it expects.
   */
  public final Object receiver;
  public final Object argument;
  public final Object extra;

  /**
   * Takes extra before argument, the reverse of the general constructor's order, so callers must
   * pass the values in this order.
   */
  public BillingTask(NorvanexMediaEngine engine, Object extra, NorvanexMediaEngine argument, byte kind) {
    this.kind = kind;
    this.receiver = engine;
    this.extra = extra;
    this.argument = argument;
  }

  public BillingTask(Object receiver, Object argument, Object extra, byte kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.argument = argument;
    this.extra = extra;
  }

  /**
   * Fixes kind to 6, which run routes to transport-backend dispatch: the dispatcher becomes
   * receiver, the request argument and the encoded event extra.
   */
  public BillingTask(EventDispatcher receiver, BackendRequest argument, ConfigHolder config, EncodedEvent extra) {
    this.kind = (byte) 6;
    this.receiver = receiver;
    this.argument = argument;
    this.extra = extra;
  }

  /**
   * Reacts to a BillingResult for the manager's client (kind 5). Codes -2 and 3 raise a
   * billing-unavailable error, 0 resets the backoff, 4, 7 and 8 are only logged, and -1, 1, 2, 6
   * and 12 fall through to the reconnect-backoff code after the switch.
   */
  private final void handleBillingResponse() {
    PurchaseManager manager = (PurchaseManager) this.receiver;
    BillingResult billingResult = (BillingResult) this.argument;
    BillingClient client = (BillingClient) this.extra;

    // Drops stale or late results. A result for a client the manager has replaced is ignored, and
    // while shutting down only an OK (0) result gets through.
    synchronized (manager) {
      if ((client != null && manager.billingClient != client) ||
              (manager.shuttingDown && billingResult.getResponseCode() != 0)) {
        return;
      }
    }
    switch (billingResult.getResponseCode()) {
      case -2:
      case 3: {
        String msg = BillingMessages.getResponseMessage(billingResult);
        BillingError billingError;
        // The debug message decides which error is raised: with this text a StoreProblemError with
        // setup advice is built; otherwise BillingErrorFactory maps the response code.
        if (StringUtils.contains(billingResult.getDebugMessage(), "Google Play In-app Billing API version is less than 3")) {
          String extendedMsg = String.format("Billing is not available in this device. Make sure there's an account configured in Play Store. Reopen the Play Store or clean its caches if this keeps happening. Original error message: %s", Arrays.copyOf(new Object[]{msg}, 1));
          billingError = new BillingError(ErrorCode.StoreProblemError, extendedMsg);
          ErrorReporter.report(billingError);
        } else {
          String extendedMsg2 = String.format("Billing is not available in this device. %s", Arrays.copyOf(new Object[]{msg}, 1));
          billingError = BillingErrorFactory.create(billingResult.getResponseCode(), extendedMsg2);
          ErrorReporter.report(billingError);
        }

        BillingTracker tracker = manager.tracker;
        // Retry-pending is cleared only when a tracker exists, is not DISABLED and the cache has
        // nothing queued.
        if ((tracker != null && tracker.state.get() != TrackerState.DISABLED ? tracker : null) != null
                && manager.cache.peek() == null) {
          manager.setRetryPending(false);
        }
        // Listeners get the error after it has been reported and after the retry flag has been
        // updated.
        manager.notifyError(billingError);
        return;
      }
      // These codes leave the switch and reach the reconnect-backoff logic below.
      case -1:
      case 1:
      case 2:
      case 6:
      case 12:
        break;
      case 0: {
        LogLevel level = LogLevel.DEBUG;
        LogMessageProvider logMessageProvider = new LogMessageProvider(level, manager, (byte) 1);

        // The level is a fixed value, so only its matching branch runs. The message provider is
        // invoked only when LogConfig.minSeverity allows that level, so the text is not built when
        // it would be filtered out.
        switch (level) {
          case DEBUG:
          case PURCHASE:
          case RC_SUCCESS:
          case USER: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.DEBUG) <= 0) {
              Log.d(LogFormatter.format(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), (String) logMessageProvider.invoke());
            }
            break;
          }
          case GOOGLE_ERROR:
          case RC_ERROR:
          case AMAZON_ERROR:
          case GALAXY_ERROR: {
            Log.e("[Purchases] - ERROR", (String) logMessageProvider.invoke());
            break;
          }
          case GOOGLE_WARNING:
          case WARNING:
          case AMAZON_WARNING:
          case GALAXY_WARNING: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.WARN) <= 0) {
              Log.w(LogFormatter.format(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), (String) logMessageProvider.invoke());
            }
            break;
          }
          case INFO:
          case RC_PURCHASE_SUCCESS: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.INFO) <= 0) {
              Log.i(LogFormatter.format(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), (String) logMessageProvider.invoke());
            }
            break;
          }
          default:
            ExhaustiveFallback.fail();
            return;
        }

        // On a successful connection, any startup work held by the connection holder is scheduled.
        ConnectionHolder connectionHolder = manager.getConnectionHolder();
        if (connectionHolder != null) {
          StartupConfig startupConfig = (StartupConfig) connectionHolder.value;
          StartupScheduler.schedule(startupConfig.pendingWork, startupConfig.createWork());
        }
        // The backoff goes back to its 1000 ms base, so the next failure waits 1000 ms again
        // instead of a doubled delay.
        manager.resetRetry();
        manager.retryDelay = 1000L;
        if (manager.tracker != null) {
          BillingClient client2 = manager.billingClient;
          BillingResult it = null;
          if (client2 != null) {
            // The feature query runs only when a client exists. A null result or any code other
            // than -2 ends the method without tracking.
            it = client2.isFeatureSupported("fff");
          }
          // Reports when the product details feature is unsupported.
          if (it != null && it.getResponseCode() == -2) {
            BillingTracker tracker = manager.tracker;
            int responseCode = it.getResponseCode();
            String debugMessage = it.getDebugMessage();
            AppInfo appInfo = tracker.appInfo;
            String playStoreVersion = appInfo.playStoreVersion;
            String playServicesVersion = appInfo.playServicesVersion;
            tracker.track(BillingEventType.PRODUCT_DETAILS_NOT_SUPPORTED, MapUtils.mapOf(
                    new BillingParam("play_store_version", playStoreVersion == null ? "" : playStoreVersion),
                    new BillingParam("play_services_version", playServicesVersion != null ? playServicesVersion : ""),
                    new BillingParam("billing_response_code", responseCode),
                    new BillingParam("billing_debug_message", debugMessage)));
            return;
          }
        }
        return;
      }
      // These codes are logged at warning level, then the method returns with no retry and no
      // error callback.
      case 4:
      case 7:
      case 8: {
        LogLevel warningLevel = LogLevel.GOOGLE_WARNING;
        DeferredLogMessage deferredLogMessage2 = new DeferredLogMessage(warningLevel, billingResult, (byte) 2);

        switch (warningLevel) {
          case DEBUG:
          case PURCHASE:
          case RC_SUCCESS:
          case USER: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.DEBUG) <= 0) {
              Log.d(LogFormatter.format(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), (String) deferredLogMessage2.invoke());
            }
            return;
          }
          case GOOGLE_ERROR:
          case RC_ERROR:
          case AMAZON_ERROR:
          case GALAXY_ERROR: {
            Log.e("[Purchases] - ERROR", (String) deferredLogMessage2.invoke());
            return;
          }
          case GOOGLE_WARNING:
          case WARNING:
          case AMAZON_WARNING:
          case GALAXY_WARNING: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.WARN) <= 0) {
              Log.w(LogFormatter.format(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), (String) deferredLogMessage2.invoke());
            }
            return;
          }
          case INFO:
          case RC_PURCHASE_SUCCESS: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.INFO) <= 0) {
              Log.i(LogFormatter.format(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), (String) deferredLogMessage2.invoke());
            }
            return;
          }
          default:
            ExhaustiveFallback.fail();
            return;
        }
      }
      // Any other code, such as 5, is ignored.
      default:
        return;
    }

    // Reached only from the fall-through codes: logs the result, then tries to schedule a
    // reconnect.
    LogLevel logLevel = LogLevel.GOOGLE_WARNING;
    DeferredLogMessage deferredLogMessage = new DeferredLogMessage(logLevel, billingResult, (byte) 1);

    switch (logLevel) {
      case DEBUG:
      case PURCHASE:
      case RC_SUCCESS:
      case USER: {
        if (LogConfig.minSeverity.compareTo(LogSeverity.DEBUG) <= 0) {
          Log.d(LogFormatter.format(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), (String) deferredLogMessage.invoke());
        }
        break;
      }
      case GOOGLE_ERROR:
      case RC_ERROR:
      case AMAZON_ERROR:
      case GALAXY_ERROR: {
        Log.e("[Purchases] - ERROR", (String) deferredLogMessage.invoke());
        break;
      }
      case GOOGLE_WARNING:
      case WARNING:
      case AMAZON_WARNING:
      case GALAXY_WARNING: {
        if (LogConfig.minSeverity.compareTo(LogSeverity.WARN) <= 0) {
          Log.w(LogFormatter.format(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), (String) deferredLogMessage.invoke());
        }
        break;
      }
      case INFO:
      case RC_PURCHASE_SUCCESS: {
        if (LogConfig.minSeverity.compareTo(LogSeverity.INFO) <= 0) {
          Log.i(LogFormatter.format(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), (String) deferredLogMessage.invoke());
        }
        break;
      }
      default:
        ExhaustiveFallback.fail();
        return;
    }

    // With no client there is nothing to reconnect, so both the log and the scheduling below are
    // skipped.
    if (manager.billingClient != null) {
      Long delayMs = null;

      synchronized (manager) {
        // Only one reconnect is scheduled at a time. retryScheduled stays set until other code
        // clears it, so later failures fall to the else branch.
        if (!manager.retryScheduled) {
          manager.retryScheduled = true;
          long currentDelay = manager.retryDelay;
          manager.nextRetryTime = ((Number) manager.clock.invoke()).longValue() + currentDelay;
          // Doubles the delay for the next failure, capped at 900000 ms. Starting from 1000 the
          // waits are 1000, 2000, 4000 and so on; when 480000 is used, the next stored value is
          // min(960000, 900000) = 900000.
          manager.retryDelay = Math.min(currentDelay << 1, 900000L); // Max delay of 15 minutes
          delayMs = currentDelay;
        }
      }
      // delayMs is non-null only when this call claimed the retry slot above.
      if (delayMs != null) {
        LogLevel retryLevel = LogLevel.WARNING;
        RetryLogMessage retryLogMessage = new RetryLogMessage(retryLevel, delayMs, (byte) 5);

        switch (retryLevel) {
          case DEBUG:
          case PURCHASE:
          case RC_SUCCESS:
          case USER: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.DEBUG) <= 0) {
              Log.d(LogFormatter.format(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), (String) retryLogMessage.invoke());
            }
            break;
          }
          case GOOGLE_ERROR:
          case RC_ERROR:
          case AMAZON_ERROR:
          case GALAXY_ERROR: {
            Log.e("[Purchases] - ERROR", (String) retryLogMessage.invoke());
            break;
          }
          case GOOGLE_WARNING:
          case WARNING:
          case AMAZON_WARNING:
          case GALAXY_WARNING: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.WARN) <= 0) {
              Log.w(LogFormatter.format(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), (String) retryLogMessage.invoke());
            }
            break;
          }
          case INFO:
          case RC_PURCHASE_SUCCESS: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.INFO) <= 0) {
              Log.i(LogFormatter.format(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), (String) retryLogMessage.invoke());
            }
            break;
          }
          default:
            ExhaustiveFallback.fail();
            return;
        }

        // Scheduling happens after the lock is released, using the delay taken before it doubled.
        manager.scheduleRetry(delayMs);
      } else {
        // A reconnect was already pending, so only a warning is logged.
        LogLevel errorLevel = LogLevel.WARNING;
        ErrorLogMessage errorLogMessage = new ErrorLogMessage(errorLevel, (byte) 10);

        switch (errorLevel) {
          case DEBUG:
          case PURCHASE:
          case RC_SUCCESS:
          case USER: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.DEBUG) <= 0) {
              Log.d(LogFormatter.format(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")), (String) errorLogMessage.invoke());
            }
            break;
          }
          case GOOGLE_ERROR:
          case RC_ERROR:
          case AMAZON_ERROR:
          case GALAXY_ERROR: {
            Log.e("[Purchases] - ERROR", (String) errorLogMessage.invoke());
            break;
          }
          case GOOGLE_WARNING:
          case WARNING:
          case AMAZON_WARNING:
          case GALAXY_WARNING: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.WARN) <= 0) {
              Log.w(LogFormatter.format(LogSeverity.WARN, new StringBuilder("[Purchases] - ")), (String) errorLogMessage.invoke());
            }
            break;
          }
          case INFO:
          case RC_PURCHASE_SUCCESS: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.INFO) <= 0) {
              Log.i(LogFormatter.format(LogSeverity.INFO, new StringBuilder("[Purchases] - ")), (String) errorLogMessage.invoke());
            }
            break;
          }
          default:
            ExhaustiveFallback.fail();
            return;
        }
      }
    }
  }

  @Override
  public final void run() {
    byte b = this.kind;
    // Each branch casts the three slots to the types its kind expects.
    switch (b) {
      case 0:
        // Kinds 0 and 1 pass extra before argument to the engine's static helpers.
        NorvanexMediaEngine.a((NorvanexMediaEngine) this.receiver, (MediaRequest) this.extra, (NorvanexMediaEngine) this.argument);
        break;
      case 1:
        NorvanexMediaEngine.h((NorvanexMediaEngine) this.receiver, (String) this.extra, (NorvanexMediaEngine) this.argument);
        break;
      // Pending-request timeout: fails one queued request whose connection never finished, tracks
      // the timeout and ends the current connection.
      case 2: {
        PurchaseManager manager = (PurchaseManager) this.receiver;
        BillingParam billingParam = (BillingParam) this.argument;
        String requestType = (String) this.extra;
        BillingClient client;
        Number connectionStart;
        Boolean setupCallback;
        Number retryTime;

        synchronized (manager) {
          // remove returns false when the request was already completed or timed out, so only the
          // first handler for it continues.
          if (!manager.pendingRequests.remove(billingParam)) return;

          // Once the last pending request is gone, the setup in progress is dropped, so a later
          // setup callback's identity check in kinds 3 and 4 fails.
          if (manager.pendingRequests.isEmpty()) {
            manager.pendingSetup = null;
          }

          // These fields are copied under the lock so that tracking below works on one consistent
          // snapshot after the lock is released.
          client = manager.billingClient;
          connectionStart = manager.connectionStartTime;
          setupCallback = manager.setupCallbackReceived;
          retryTime = manager.nextRetryTime;
        }
        LogLevel level = LogLevel.GOOGLE_WARNING;
        ErrorLogMessage errorLogMessage = new ErrorLogMessage(level, (byte) 6);
        switch (level) {
          case DEBUG:
          case PURCHASE:
          case RC_SUCCESS:
          case USER: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.DEBUG) <= 0) {
              Log.d(LogFormatter.format(LogSeverity.DEBUG, new StringBuilder("[Purchases] - ")),
                      (String) errorLogMessage.invoke());
            }
            break;
          }
          case GOOGLE_ERROR:
          case RC_ERROR:
          case AMAZON_ERROR:
          case GALAXY_ERROR: {
            Log.e("[Purchases] - ERROR", (String) errorLogMessage.invoke());
            break;
          }
          case GOOGLE_WARNING:
          case WARNING:
          case AMAZON_WARNING:
          case GALAXY_WARNING: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.WARN) <= 0) {
              Log.w(LogFormatter.format(LogSeverity.WARN, new StringBuilder("[Purchases] - ")),
                      (String) errorLogMessage.invoke());
            }
            break;
          }
          case INFO:
          case RC_PURCHASE_SUCCESS: {
            if (LogConfig.minSeverity.compareTo(LogSeverity.INFO) <= 0) {
              Log.i(LogFormatter.format(LogSeverity.INFO, new StringBuilder("[Purchases] - ")),
                      (String) errorLogMessage.invoke());
            }
            break;
          }
          default:
            ExhaustiveFallback.fail();
            return;
        }
        BillingTracker tracker = manager.tracker;
        if (tracker != null) {
          long currentTime = ((Number) manager.clock.invoke()).longValue();
          Integer connectionState = null;
          if (client != null) {
            connectionState = client.getConnectionState();
          }
          int m = manager.getPendingRequestCount();
          // Maps the client's connection state for the event: 0 disconnected, 1 connecting, 2
          // connected, 3 closed, any other value unknown, and no client gives no_client.
          String str7 = connectionState != null && connectionState == 0 ? "disconnected" :
                  (connectionState != null && connectionState == 1 ? "connecting" :
                          (connectionState != null && connectionState == 2 ? "connected" :
                                  (connectionState == null ? "no_client" :
                                          (connectionState == 3 ? "closed" : "unknown"))));
          Number elapsedTime = null;
          if (connectionStart != null) {
            long durationMs = currentTime - connectionStart.longValue();
            // A negative duration is clamped to 0. For example, start 5000 and now 4990 give -10,
            // reported as 0.
            elapsedTime = durationMs < 0 ? 0L : (Number) Long.valueOf(durationMs);
          }
          Number reconnectionDelay = null;
          if (retryTime != null) {
            long d2 = retryTime.longValue() - currentTime;
            // A retry time already in the past reports a delay of 0, so retry time 5000 at now
            // 5200 gives 0, not -200.
            reconnectionDelay = d2 >= 0 ? (Number) Long.valueOf(d2) : 0L;
          }
          // True whenever a retry time was recorded, even if it has already passed.
          boolean reconnectionScheduled = reconnectionDelay != null;

          BillingEventType eventType = BillingEventType.GOOGLE_BILLING_PENDING_REQUEST_TIMED_OUT;
          EventParams params = new EventParams();
          params.put("pending_request_count", m);
          params.put("request_type", requestType);
          params.put("billing_client_state", str7);
          if (elapsedTime != null) {
            params.put("connection_duration_millis", elapsedTime.longValue());
          }
          if (setupCallback != null) {
            params.put("setup_callback_received", setupCallback);
          }
          params.put("reconnection_scheduled", reconnectionScheduled);
          if (reconnectionDelay != null) {
            params.put("reconnection_delay_millis", reconnectionDelay.longValue());
          }
          tracker.track(eventType, params.build());
        }

        // The connection is ended before the callback gets its timeout error, so the callback
        // never sees the old client still connected.
        if (client != null) {
          manager.endConnection(client);
        }

        ((ResultCallback) billingParam.callback).invoke(new BillingError(ErrorCode.StoreProblemError,
                "Timed out waiting for the billing service to connect."));
        break;
      }
      // After setup, asks the client for its billing config. This happens only if the setup and
      // client are still the manager's current ones and requests are still waiting; otherwise the
      // task does nothing.
      case 3: {
        PurchaseManager manager = (PurchaseManager) this.receiver;
        BillingClient client = (BillingClient) this.argument;
        PendingSetup pending = (PendingSetup) this.extra;

        synchronized (manager) {
          if (manager.pendingSetup != pending || manager.billingClient != client) {
            return;
          }
          if (manager.pendingRequests.isEmpty()) {
            return;
          }
        }
        // The asynchronous call runs after the lock is released, so the manager's lock is not held
        // during it.
        GetBillingConfigParams params = GetBillingConfigParams.newBuilder().build();
        client.getBillingConfigAsync(params, new BillingConfigCallback(manager, pending, (byte) 1));
        break;
      }
      // Finishes a setup attempt. A stale setup or replaced client is ignored; otherwise
      // pendingSetup is cleared, and the connection is kept or torn down based on its state.
      case 4: {
        PurchaseManager manager = (PurchaseManager) this.receiver;
        PendingSetup pending = (PendingSetup) this.argument;
        BillingResult result = (BillingResult) this.extra;

        synchronized (manager) {
          if (manager.pendingSetup != pending || manager.billingClient != (BillingClient) pending.client) return;
          manager.pendingSetup = null;

          // State 2 is the same value the timeout branch reports as connected.
          boolean ft = ((BillingClient) pending.client).getConnectionState() == 2 ? true : false;
          if (!ft) {
            manager.endConnection((BillingClient) pending.client);
            // An OK result on a connection that is not connected still counts as a disconnect; any
            // other code is mapped from the result. Both the teardown and the notification run
            // while the manager's lock is held.
            BillingError dt = result.getResponseCode() == 0
                    ? new BillingError(ErrorCode.StoreProblemError, "Billing Service disconnected")
                    : BillingErrorFactory.create(result.getResponseCode(), BillingMessages.getResponseMessage(result));
            manager.notifyError(dt);
          } else {
            manager.resetRetry();
          }
        }
        break;
      }
      case 5:
        handleBillingResponse();
        break;
      // Hands an event to the transport backend registered under the request's backend name.
      // Encoding happens here; sending is queued on the dispatcher's executor.
      case 6: {
        EventDispatcher dispatcher = (EventDispatcher) this.receiver;
        BackendRequest request = (BackendRequest) this.argument;
        String backendName = request.backendName;
        EncodedEvent encodedEvent = (EncodedEvent) this.extra;

        Logger logger = EventDispatcher.logger;
        try {
          TransportBackend backend = dispatcher.backends.get(backendName);
          // An unregistered name is logged as a warning and the event is dropped.
          if (backend == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Transport backend '");
            sb.append(backendName);
            sb.append("' is not registered");
            String message = sb.toString();
            logger.warning(message);
            new IllegalArgumentException(message);
          } else {
            EncodedEvent encoded = ((BackendImpl) backend).encode(encodedEvent);
            // Queues a kind-0 DispatchTask, so this task returns before the event is sent.
            dispatcher.executor.execute(new DispatchTask(dispatcher, request, encoded, (byte) 0));
          }
        } catch (Exception e) {
          StringBuilder sb2 = new StringBuilder();
          sb2.append("Error scheduling event ");
          sb2.append(e.getMessage());
          logger.warning(sb2.toString());
        }
        break;
      }
      // Forwards the exception to the handler along with the two values stored in the error
      // context.
      case 7: {
        ErrorContext errorContext = (ErrorContext) this.receiver;
        ErrorHandler errorHandler = (ErrorHandler) this.argument;
        Exception exception = (Exception) this.extra;
        errorHandler.handle(errorContext.first, errorContext.second, exception);
        break;
      }
      // Refreshes the owner's cache from the source. The candidate snapshot is always replaced,
      // while head and tail change only when items exist.
      case 8: {
        UpdateTask updateTask = (UpdateTask) this.receiver;
        Source source = (Source) this.argument;
        Item item = (Item) this.extra;

        Owner owner = updateTask.owner;

        ItemList items = source.getItems();
        Cache cache = owner.cache;
        Scope scope = owner.scope;

        cache.candidates = ItemSnapshot.copyOf(items);

        // With an empty list, head and tail keep their previous values. Otherwise head becomes the
        // first item and tail the item carried in extra.
        if (!items.isEmpty()) {
          cache.head = (Item) items.get(0);
          cache.tail = item;
        }

        // The current entry is created only once and is reused on later runs.
        if ((Item) cache.current == null) {
          cache.current = Cache.create(
            scope,
            (ItemSnapshot) cache.candidates,
            (Item) cache.head,
            (ItemFactory) cache.factory
          );
        }

        // The update runs on every execution, even when current was not just created.
        cache.update(scope.now());
        break;
      }
      // Kinds 9, 10 and 11 only forward stored values. Kind 9 passes the call's index and item to
      // the sink with the payload.
      case 9: {
        CallArgs callArgs = (CallArgs) this.receiver;
        Sink sink = (Sink) this.argument;
        Payload payload = (Payload) this.extra;
        sink.accept(callArgs.index, (Item) callArgs.item, payload);
        break;
      }
      // Sends the pair's index and item with the payload through the host's owner. Kind 11 does
      // the same but rejects them with an exception.
      case 10: {
        HostHolder hostHolder = (HostHolder) this.receiver;
        Pair args = (Pair) this.argument;
        Payload payload = (Payload) this.extra;
        ((Owner) ((Host) hostHolder.host).owner).send((Integer) args.first, (Item) args.second, payload);
        break;
      }
      case 11: {
        HostHolder hostHolder12 = (HostHolder) this.receiver;
        Pair args = (Pair) this.argument;
        Exception exception = (Exception) this.extra;
        ((Owner) ((Host) hostHolder12.host).owner).reject((Integer) args.first, (Item) args.second, exception);
        break;
      }
      // Builds a map from product id to a one-entry list holding that product, then passes the
      // filled map to the callback.
      case 12: {
        LinkedHashMap result = (LinkedHashMap) this.receiver;
        List productInfoList = (List) this.argument;
        MapCallback callback = (MapCallback) this.extra;
        Iterable iterable = (Iterable) productInfoList;
        // The capacity hint comes from CollectionUtils.sizeOrDefault, with 10 given as the
        // default.
        ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));

        for (ProductEntry product : (Iterable<ProductEntry>) iterable) {
          String productId = product.getDetails().getId();
          List entries = ListUtils.listOf(product);
          arrayList.add(new BillingParam(productId, entries));
        }

        // Being a LinkedHashMap, the result keeps the products' input order for the callback.
        MapUtils.fillMap(result, arrayList);
        callback.invoke(result);
        break;
      }
      // Releases every registered subscription except the current one, then refreshes the host's
      // status listener.
      case 13: {
        SubscriptionRegistry registry = (SubscriptionRegistry) this.receiver;
        Host host = (Host) this.argument;
        Subscription current = (Subscription) this.extra;
        SubscriptionTable table = registry.subscriptions;
        Iterable keys = RegistryUtils.keys(table);

        ArrayList activeSubscriptions = new ArrayList<>();
        // Keys whose entry is missing from the table are skipped, so only existing subscriptions
        // are collected before any release.
        for (String instanceId : (Iterable<String>) keys) {
          Subscription subscription = (Subscription) table.entries.get(instanceId);
          if (subscription != null) {
            activeSubscriptions.add(subscription);
          }
        }

        // Everything except the current subscription gets released.
        ArrayList subscriptionsList = new ArrayList<>();
        int size = activeSubscriptions.size();
        int index = 0;
        while (index < size) {
          Object itemObj = activeSubscriptions.get(index);
          index++;
          // Keeps only subscriptions whose id differs from the current id. When current is null,
          // equals(null) is false for a conforming equals, so every subscription is released.
          if (!((Subscription) itemObj).id.equals(current != null ? current.id : null)) {
            subscriptionsList.add(itemObj);
          }
        }

        // Releasing works from the filtered list, not the table, and the status listener is
        // refreshed once, after all releases.
        SubscriptionStore purchaseStore = (SubscriptionStore) host.store;
        int size1 = subscriptionsList.size();
        int index1 = 0;
        while (index1 < size1) {
          Object subscriptionObj = subscriptionsList.get(index1);
          index1++;
          purchaseStore.release((Subscription) subscriptionObj);
        }
        ((StatusListener) ((ConnectionHolder) host.statusHolder).value).refresh();
        break;
      }
      // Reports an unexpected show failure to the listener with INTERNAL_ERROR. A null placement
      // id becomes "unknown", and a throwable with no message yields text ending in "null" through
      // string concatenation.
      case 14: {
        IUnityAdsShowListener thisRef = (IUnityAdsShowListener) this.receiver;
        String str = (String) this.argument;
        Throwable t = (Throwable) this.extra;

        String strName = "unknown";
        if (str != null) {
          strName = str;
        }
        thisRef.onUnityAdsShowFailure(strName, UnityAds.UnityAdsShowError.INTERNAL_ERROR, "Unity Ads SDK show failed due to unexpected error: " + t.getMessage());
        break;
      }
      // The load-failure counterpart of kind 14, with the same placeholder and message rules.
      case 15: {
        IUnityAdsLoadListener thisRef2 = (IUnityAdsLoadListener) this.receiver;
        String str2 = (String) this.argument;
        Throwable t2 = (Throwable) this.extra;

        String strName2 = "unknown";
        if (str2 != null) {
          strName2 = str2;
        }
        thisRef2.onUnityAdsFailedToLoad(strName2, UnityAds.UnityAdsLoadError.INTERNAL_ERROR, "Unity Ads SDK load failed due to unexpected error: " + t2.getMessage());
        break;
      }
      // Prepares the web view. When the feature is enabled, start-up is handed to the shared
      // executor; otherwise a task is posted to the main thread.
      case 16: {
        WebView thisRef3 = (WebView) this.receiver;
        ads_mobile_sdk.sa config = (ads_mobile_sdk.sa) this.argument;
        Context context = (Context) this.extra;

        WebViewInit.prepare();
        if (Features.webViewFeature.isEnabled()) {
          WebViewExecutor.instance.startUp(thisRef3, new WebViewTask(config, (byte) 5));
        } else {
          // The default user agent is looked up with the application context, and only when
          // loadUserAgent is set; the returned value is not kept.
          if (thisRef3.loadUserAgent) {
            Context applicationContext = context.getApplicationContext();
            WebSettings.getDefaultUserAgent(applicationContext);
          }
          // The posted task runs later on the main looper, not on the thread that runs this task.
          new Handler(Looper.getMainLooper()).post(new PostedTask(config, (byte) 22));
        }
        break;
      }
      // Passes a touch event to the dispatcher. A failure of the caught type is handed to the
      // handler's logger and not rethrown.
      case 17: {
        ads_mobile_sdk.on3 handler = (ads_mobile_sdk.on3) this.receiver;
        ads_mobile_sdk.pw1 dispatcher = (ads_mobile_sdk.pw1) this.argument;
        MotionEvent event = (MotionEvent) this.extra;
        try {
          dispatcher.a(event);
        } catch (ads_mobile_sdk.r84 e) {
          ads_mobile_sdk.b34 logger = handler.d;
          ads_mobile_sdk.is0 eventId = ads_mobile_sdk.is0.EVENT_ID_UNSPECIFIED;
          logger.a.a(15004, -1L, null, e);
        } finally {
          // The event is recycled whether dispatch succeeds or fails, so it must not be touched
          // after this branch.
          event.recycle();
        }
        break;
      }
      // Every kind not listed above ends here. It fills the given params map with signals and then
      // adds fixed entries.
      default: {
        ads_mobile_sdk.sn3 signalBuilder = (ads_mobile_sdk.sn3) this.receiver;
        HashMap params = (HashMap) this.argument;
        Context context = (Context) this.extra;
        ads_mobile_sdk.ov3 signalCollector = signalBuilder.g;
        HashMap additionalSignals = new HashMap<>();

        // Each provider writes into a fresh map, so a later provider can overwrite an earlier
        // provider's key.
        for (SignalProvider provider : (Set<SignalProvider>) signalCollector.a) {
          provider.addSignals(additionalSignals);
        }
        // putAll overwrites any params entry that has the same key as a collected signal.
        params.putAll(additionalSignals);

        signalBuilder.a(params);
        // These two entries and the context are added only after the builder call above has
        // returned.
        params.put("f", "q");
        params.put("ctx", context);
        break;
      }
    }
  }
}
