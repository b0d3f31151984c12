/*
 * Bundles many small deferred actions into one ObjectSupplier: the kind byte picks a branch of
 * invoke, which casts target and payload to that branch's types and runs it. Most branches deliver
 * a result to a listener or callback, or unregister an observer, and return UnitValue. A few build
 * serialization descriptors or name maps and return those instead. Kinds 9 and 10 cooperate around
 * a BillingEventStore: 9 claims the store's flushing flag and may schedule a kind-10 Task in the
 * background, and 10 reads the legacy event file and posts the converted events.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAdsError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public final class Task implements ObjectSupplier {
    /**
     * Chooses the branch in invoke; kind 6 and any unlisted value fall through to the default
     * branch.
     */
    public final byte kind;
    /**
     * Meaning and type depend on kind, and each branch casts it, so a mismatched object causes a
     * ClassCastException.
     */
    public final Object target;
    public final Object payload;

    /**
     * Stores the pair unchanged; nothing is checked until invoke casts them.
     */
    public Task(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Returns UnitValue for side-effect branches, a built object for kinds 8, 12, 15, 24 and the
     * default, and null only from the inner default branches of kinds 21 and 22.
     */
    @Override
    public final Object invoke() {
        Object result = UnitValue.INSTANCE;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ObserverOwner owner = (ObserverOwner) target;
                SettingsObserver settingsObserver = (SettingsObserver) payload;
                // getClass() dereferences owner.source, so a null source throws
                // NullPointerException before anything is unregistered.
                owner.source.getClass();
                Context context = AppContext.context;
                // Unregistering is skipped silently when either the global context or its resolver
                // is null.
                if (context != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver != null) {
                        contentResolver.unregisterContentObserver(settingsObserver);
                    }
                }
                return result;
            }
            case 1: {
                Application application = (Application) target;
                application.unregisterActivityLifecycleCallbacks(
                        (ActivityCallbacks) payload
                );
                return result;
            }
            case 2: {
                AdsTokenHolder holder = (AdsTokenHolder) target;
                AdsTokenSource tokenSource = (AdsTokenSource) payload;
                IUnityAdsTokenListener iUnityAdsTokenListener = holder.tokenListener;
                // No listener means the token is not read and nothing is delivered.
                if (iUnityAdsTokenListener != null) {
                    iUnityAdsTokenListener.onUnityAdsTokenReady((String) tokenSource.token.getValue());
                }
                return result;
            }
            case 3: {
                ResultCallback callback = (ResultCallback) target;
                ValueRef ref = (ValueRef) payload;
                callback.invoke(ref.value);
                return result;
            }
            case 4: {
                ResultHandler handler = (ResultHandler) target;
                PurchaseResult purchaseResult = (PurchaseResult) payload;
                // A null handler skips the whole branch; otherwise the payload must be a
                // PurchaseSuccess, or the cast fails.
                if (handler != null) {
                    PurchaseRecord purchase = ((PurchaseSuccess) purchaseResult).purchase;
                    SuccessValue success = new SuccessValue(purchase);
                    // The success value is paired with TRUE; the failure branch below uses the
                    // single-argument constructor.
                    handler.invoke(new CallbackResult(success, Boolean.TRUE));
                }
                return result;
            }
            case 5: {
                ResultHandler handler = (ResultHandler) target;
                BillingError error = (BillingError) payload;
                FailureValue failure = new FailureValue(error);
                handler.invoke(new CallbackResult(failure));
                return result;
            }
            case 7: {
                BillingTracker tracker = (BillingTracker) target;
                Semaphore semaphore = tracker.lock;
                TrackedEvent event = (TrackedEvent) payload;
                // The finally block frees one permit of tracker.lock whether prepare and handle
                // return or throw, and prepare always runs before handle.
                try {
                    tracker.prepare();
                    tracker.handle(event);
                    return result;
                } finally {
                    semaphore.release();
                }
            }
            case 8: {
                SchemaHolder holder = (SchemaHolder) target;
                String str = (String) payload;
                SchemaBuilder schemaBuilder = (SchemaBuilder) holder.cached;
                // A cached builder is returned as is; otherwise a new one is built but not stored
                // back in holder.cached, so each call with an empty cache builds afresh.
                if (schemaBuilder == null) {
                    Enum[] values = (Enum[]) holder.values;
                    // Sized to the number of enum constants, then given one element per constant
                    // name with the flag false, in declaration order.
                    schemaBuilder = new SchemaBuilder(str, values.length);
                    for (Enum value : values) {
                        schemaBuilder.addElement(value.name(), false);
                    }
                }
                return schemaBuilder;
            }
            case 9: {
                BillingEventStore store = (BillingEventStore) target;
                FlushRequest flushRequest = (FlushRequest) payload;
                // getAndSet returns the previous value, so only the first caller while the flag is
                // false proceeds; later calls just log at DEBUG.
                if (store.flushing.getAndSet(true)) {
                    LogSeverity logSeverity = LogSeverity.DEBUG;
                    // A message is logged when the configured level is at or before the message
                    // severity in enum order.
                    if (LogConfig.level.compareTo(logSeverity) <= 0) {
                        DebugLogger.log(logSeverity, new StringBuilder("[Purchases] - "), "Flush already in progress.");
                    }
                } else {
                    // Queues the request first, and the legacy flush below is started at most once
                    // while legacyFlushing stays true.
                    store.enqueue(1, flushRequest);
                    if (!store.legacyFlushing) {
                        store.legacyFlushing = true;
                        EventFile eventFile = store.legacyFile;
                        if (eventFile != null) {
                            // The kind-10 Task gets this store and its legacy file and runs
                            // through runInBackground.
                            BillingEventStore.runInBackground(store, new Task(store, eventFile, (byte) 10));
                        }
                    }
                }
                return result;
            }
            case 10: {
                List list;
                BillingEventStore store = (BillingEventStore) target;
                EventFile listener = (EventFile) payload;
                try {
                    // keeps the IOException handler below legal
                    if (false) {
                        throw (IOException) null;
                    }
                    store.getClass();
                    // Starts as EmptyItems, so an absent legacy file gives an empty list rather
                    // than null.
                    ValueRef ref = new ValueRef();
                    ref.value = EmptyItems.INSTANCE;
                    EventFile eventFile = store.legacyFile;
                    if (eventFile != null) {
                        eventFile.read(new EventCollector(
                                ref,
                                (byte) 1
                        ));
                    }
                    list = (List) ref.value;
                } catch (IOException e) {
                    Log.e("[Purchases] - ERROR", "Event store I/O failure.", e);
                    list = null;
                }
                if (list == null) {
                    store.legacyFlushing = false;
                } else {
                    // Drops null entries; the unfiltered list is still the one handed to the post
                    // handlers.
                    List arrayList = new ArrayList();
                    for (Object obj : list) {
                        if (obj != null) {
                            arrayList.add(obj);
                        }
                    }
                    // Pre-sizes the output list from the filtered input, with 10 as the fallback
                    // capacity.
                    int capacity = CollectionUtils.sizeOrDefault(
                            arrayList,
                            10
                    );
                    List arrayList2 = new ArrayList(
                            capacity
                    );
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Object item = it.next();
                        // Every surviving entry must be a StoredPaywallEvent; each is flattened
                        // into one StoredBackendEvent.
                        StoredPaywallEvent storedEvent = (StoredPaywallEvent) item;
                        PaywallEvent event = storedEvent.event;
                        EventCreation creation = event.creation;
                        EventData data = event.data;
                        EventContext eventContext = EventContextMapper.toContext(event.environment);
                        String eventId = creation.id.toString();
                        String eventType = event.type.value();
                        String userId = storedEvent.userId;
                        UUID sessionId = data.sessionId;
                        PaywallInfo paywall = data.paywall;
                        PaywallVariant variant = paywall.variant;
                        String paywallName = paywall.name;
                        PresentationInfo presentation;
                        // Presentation data is omitted only when all five sources are null; with
                        // just placementId set it becomes PresentationInfo(null, null, null, null,
                        // placementId, null).
                        if (paywallName == null && variant == null
                                && data.offeringId == null && data.placementId == null && data.targetingId == null) {
                            presentation = null;
                        } else {
                            Integer variantIndex;
                            String variantLabel;
                            // Without a variant, both its index and label stay null while the
                            // other presentation fields are still copied.
                            if (variant != null) {
                                variantIndex = variant.index;
                                variantLabel = variant.label;
                            } else {
                                variantIndex = null;
                                variantLabel = null;
                            }
                            presentation = new PresentationInfo(paywallName, variantIndex, variantLabel, data.offeringId,
                                    data.placementId, data.targetingId);
                        }
                        ExitOffer exitOffer = data.exitOffer;
                        String exitOfferValue = exitOffer != null ? exitOffer.value() : null;
                        // Session id and paywall are dereferenced without checks, and the creation
                        // date is sent as epoch milliseconds from getTime().
                        arrayList2.add(new StoredBackendEvent(new BackendPaywallEvent(eventId, eventType, userId, null,
                                sessionId.toString(), paywall.id, data.offeringId, data.revision,
                                creation.date.getTime(), data.displayMode, data.darkMode, data.localeId,
                                data.placementId, presentation, exitOfferValue, data.componentName,
                                data.componentValue, data.componentUrl, data.componentIndex, data.componentTitle,
                                eventContext.platform, eventContext.osVersion, eventContext.appVersion,
                                eventContext.sdkVersion, eventContext.screenWidth, eventContext.screenHeight,
                                eventContext.deviceModel, eventContext.deviceLocale, eventContext.apiLevel,
                                eventContext.storefront, eventContext.countryCode, eventContext.languageCode,
                                eventContext.timezone, eventContext.buildFlavor, eventContext.installer,
                                eventContext.networkType, eventContext.carrierName, eventContext.regionCode,
                                eventContext.appBuild)));
                    }
                    LogSeverity logSeverity = LogSeverity.VERBOSE;
                    // An empty filtered list skips the post, and legacyFlushing stays true in this
                    // path.
                    if (arrayList.isEmpty()) {
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.v("[Purchases] - " + logSeverity.name(), "No legacy events to sync. Skipping legacy flush.");
                        }
                    } else {
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.v(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")),
                                    "Legacy event flush: posting " + arrayList2.size() + " events.");
                        }
                        EventsBackend httpClient = store.backend;
                        capacity = CollectionUtils.sizeOrDefault(
                                arrayList2,
                                10
                        );
                        List arrayList3 = new ArrayList(
                                capacity
                        );
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            Object backendEvent = it2.next();
                            // Each backend event is encoded before being wrapped in one
                            // EventsRequest.
                            arrayList3.add(EventEncoding.encode((StoredBackendEvent) backendEvent));
                        }
                        // Both handlers receive the store, the original read list and the legacy
                        // file, so the outcome of the post is handled there rather than here.
                        httpClient.postEvents(
                                new EventsRequest(arrayList3),
                                FlushRequest.LONG,
                                new FlushSuccessHandler(store, list, listener),
                                new FlushErrorHandler(store, list, listener, (byte) 1)
                        );
                    }
                }
                return result;
            }
            case 11: {
                CancellableJob job = (ScopedJob) target;
                PendingResult cont = (PendingResult) payload;
                // The job is cancelled with a null cause before the pending result is completed
                // with null.
                job.cancel(null);
                cont.complete(null);
                return result;
            }
            case 12: {
                Descriptor descriptor = (Descriptor) target;
                NamingConfig config = (NamingConfig) payload;
                Map map = new LinkedHashMap<>();
                // Verification runs before any names are collected, so its failure stops the build
                // with no map produced.
                NameChecks.verify(
                        config,
                        descriptor
                );
                int count = descriptor.elementCount();
                for (int i = 0; i < count; i++) {
                    Iterable annotations = (Iterable) descriptor.elementAnnotations(i);
                    ArrayList matches = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof AlternateNames) {
                            matches.add(annotation);
                        }
                    }
                    // Alternate names count only when exactly one AlternateNames annotation is
                    // found; zero or several are ignored for that element.
                    AlternateNames alternateNames = (AlternateNames) (matches.size() == 1 ? matches.get(0) : null);
                    if (alternateNames != null) {
                        String[] names = alternateNames.names();
                        if (names != null) {
                            for (String name : names) {
                                // The label reads "enum value" for enum descriptors and "property"
                                // otherwise, and is used only in the error message.
                                String str6 = Checks.areEqual(descriptor.kind(), DescriptorKinds.ENUM) ? "enum value" : "property";
                                // A name already in the map throws; for example, if element 0
                                // lists "id" and element 2 also lists "id", the map holds id to 0
                                // and the error cites both element names. A name repeated within
                                // one element also throws.
                                if (map.containsKey(name)) {
                                    throw new NameConflictException(
                                            "The suggested name '" + name + "' for " + str6 + ' ' + descriptor.elementName(i) + " is already one of the names for " + str6 + ' ' + descriptor.elementName(((Number) MapUtils.getValue(name, map)).intValue()) + " in " + descriptor
                                    );
                                }
                                // Maps each alternate name to its element index, boxed as an
                                // Integer.
                                map.put(name, i);
                            }
                        }
                    }
                }
                // Returns the shared empty entries object when no element declares alternate
                // names.
                return map.isEmpty() ?
                        EmptyEntries.INSTANCE :
                        map;
            }
            case 13: {
                AdLoadSession session = (AdLoadSession) target;
                LoadedAd loadedAd = (LoadedAd) payload;
                AdLoadListener loadListener = session.loadListener;
                // Each ad callback is dropped when the session has no listener.
                if (loadListener != null) {
                    loadListener.onAdLoaded(loadedAd);
                }
                return result;
            }
            case 14: {
                AdLoadSession session = (AdLoadSession) target;
                LoadFailure failure = (LoadFailure) payload;
                AdLoadListener loadListener = session.loadListener;
                if (loadListener != null) {
                    int number = failure.code.getNumber();
                    String str7 = failure.message;
                    // A null failure message is replaced by the fixed text, while the numeric code
                    // is always taken from failure.code.
                    if (str7 == null) {
                        str7 = "Internal error";
                    }
                    loadListener.onAdLoadFail(new UnityAdsError(number, str7));
                }
                return result;
            }
            case 15: {
                String key = (String) target;
                SchemaHolder holder = (SchemaHolder) payload;
                // Builds a sealed descriptor named by key with no type parameters; its elements
                // are filled by a DescriptorInitializer of kind 22 over holder.
                return DescriptorFactory.build(
                        key,
                        PolymorphicKinds.SEALED,
                        new Descriptor[0],
                        new DescriptorInitializer(holder, (byte) 22)
                );
            }
            case 16: {
                Callback callback = (Callback) target;
                BillingError billingError = (BillingError) payload;
                // Kinds 16, 18 and 20 tolerate a null callback, while 17, 19 and 23 call their
                // target directly.
                if (callback != null) {
                    callback.invoke(billingError);
                }
                return result;
            }
            case 17: {
                ((OfferingsCallback) target).invoke((OfferingSet) payload);
                return result;
            }
            case 18: {
                Callback callback = (Callback) target;
                OfferingsResult offeringsResult = (OfferingsResult) payload;
                if (callback != null) {
                    callback.invoke(offeringsResult);
                }
                return result;
            }
            case 19: {
                ((OfferingsCallback) target).invoke((OfferingSet) ((OfferingsResponse) payload).offerings);
                return result;
            }
            case 20: {
                Callback callback = (Callback) target;
                OfferingsResponse receivedOffering = (OfferingsResponse) payload;
                if (callback != null) {
                    // Wraps the received offerings with two empty element lists to form a complete
                    // OfferingsResult.
                    callback.invoke(new OfferingsResult(
                            (OfferingSet) receivedOffering.offerings,
                            EmptyElements.INSTANCE,
                            EmptyElements.INSTANCE
                    ));
                }
                return result;
            }
            case 21: {
                PurchaseCallback callback = (PurchaseCallback) target;
                PurchaseRecord purchase = (PurchaseRecord) payload;
                LogCategory category = LogCategory.DEBUG;
                // The category is fixed to DEBUG, so only the DEBUG branch runs and the message is
                // built by invoke only when that level is enabled.
                LogMessage logMessage = new LogMessage(category, (byte) 4);
                switch (category) {
                    case DEBUG: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case GOOGLE_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage.invoke());
                        break;
                    }
                    case GOOGLE_WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case INFO: {
                        LogSeverity logSeverity = LogSeverity.INFO;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.i(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case PURCHASE: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case RC_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage.invoke());
                        break;
                    }
                    case RC_PURCHASE_SUCCESS: {
                        LogSeverity logSeverity = LogSeverity.INFO;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.i(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case RC_SUCCESS: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case USER: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case AMAZON_WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case AMAZON_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage.invoke());
                        break;
                    }
                    case GALAXY_WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage.invoke());
                        }
                        break;
                    }
                    case GALAXY_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage.invoke());
                        break;
                    }
                    default:
                        Unreachable.fail();
                        return null;
                }
                // The success is logged before the callback, and a null callback only skips
                // delivery.
                if (callback != null) {
                    callback.invoke(new PurchaseSuccess(purchase));
                }
                return result;
            }
            case 22: {
                PurchaseCallback callback2 = (PurchaseCallback) target;
                BillingError billingError2 = (BillingError) payload;
                LogCategory category = LogCategory.DEBUG;
                // Same flow as kind 21 with message kind 3, ending in a PurchaseFailure instead of
                // a success.
                LogMessage logMessage2 = new LogMessage(category, (byte) 3);
                switch (category) {
                    case DEBUG: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case GOOGLE_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage2.invoke());
                        break;
                    }
                    case GOOGLE_WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case INFO: {
                        LogSeverity logSeverity = LogSeverity.INFO;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.i(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case PURCHASE: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case RC_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage2.invoke());
                        break;
                    }
                    case RC_PURCHASE_SUCCESS: {
                        LogSeverity logSeverity = LogSeverity.INFO;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.i(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case RC_SUCCESS: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case USER: {
                        LogSeverity logSeverity = LogSeverity.DEBUG;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.d(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case AMAZON_WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case AMAZON_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage2.invoke());
                        break;
                    }
                    case GALAXY_WARNING: {
                        LogSeverity logSeverity = LogSeverity.WARN;
                        if (LogConfig.level.compareTo(logSeverity) <= 0) {
                            Log.w(LogTags.prefixed(logSeverity, new StringBuilder("[Purchases] - ")), (String) logMessage2.invoke());
                        }
                        break;
                    }
                    case GALAXY_ERROR: {
                        Log.e("[Purchases] - ERROR", (String) logMessage2.invoke());
                        break;
                    }
                    default:
                        Unreachable.fail();
                        return null;
                }
                if (callback2 != null) {
                    callback2.invoke(new PurchaseFailure(billingError2));
                }
                return result;
            }
            case 23: {
                ((ErrorListener) target).invoke((BillingError) payload);
                return result;
            }
            case 24: {
                IdentityHolder holder = (IdentityHolder) target;
                ValueRef cacheInvalidator = (ValueRef) payload;
                Object identityService = cacheInvalidator.value;
                // An unset reference reports the uninitialized identityManager; the throw null
                // covers the case where that call returns.
                if (identityService == null) {
                    Checks.throwUninitialized("identityManager");
                    throw null;
                }
                // Returns whatever holder.resolve produces for the current user id.
                return holder.resolve(((IdentityService) identityService).currentUserId());
            }
            case 25: {
                RevenuePurchaseListener listener = (RevenuePurchaseListener) target;
                listener.handleError(
                        (BillingError) ((FailureValue) payload).value,
                        false
                );
                return result;
            }
            case 26: {
                PurchaseErrorHandler handler = (PurchaseErrorHandler) target;
                BillingError error = (BillingError) payload;
                handler.handleError(
                        error,
                        error.code == ErrorCode.PurchaseCancelledError
                );
                return result;
            }
            case 27: {
                PurchaseProcessor processor = (PurchaseProcessor) target;
                PurchaseRecord purchase = (PurchaseRecord) payload;
                processor.complete(purchase);
                return result;
            }
            case 28: {
                ConnectionOwner owner = (ConnectionOwner) target;
                TokenResult tokenMaybe = (TokenResult) payload;
                // Runs at most once: when the configuration is disabled, started is left false,
                // and otherwise only the first compareAndSet from false to true wins.
                if (!owner.configuration.flags.disabled && owner.started.compareAndSet(false, true)) {
                    // The outer kind-19 action wraps a kind-18 action holding the token, and is
                    // invoked with FALSE once identityService is known to be non-null.
                    DeferredAction onDeviceIdentified = new DeferredAction(
                            owner,
                            new DeferredAction(
                                    owner,
                                    tokenMaybe,
                                    (byte) 18
                            ),
                            (byte) 19
                    );
                    IdentityService identityService = owner.identityService;
                    // getClass() dereferences identityService, throwing NullPointerException when
                    // it is null.
                    identityService.getClass();
                    onDeviceIdentified.invoke(Boolean.FALSE);
                }
                return result;
            }
            default: {
                // Handles kind 6 and every unlisted kind, building a class descriptor named by key
                // whose elements come from an ElementsBuilder of kind 0 over serializer.
                String key = (String) target;
                ClassSerializer serializer = (ClassSerializer) payload;
                return DescriptorFactory.build(
                        key,
                        StructureKinds.CLASS,
                        new Descriptor[0],
                        new ElementsBuilder(serializer, (byte) 0)
                );
            }
        }
    }
}
