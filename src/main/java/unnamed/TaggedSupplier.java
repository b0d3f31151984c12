/*
 * Runs one of many unrelated small tasks chosen by a byte kind. invoke casts the stored payload to
 * the type that kind expects and returns its result, or UnitValue.INSTANCE for tasks done only for
 * their effect. Kinds 0 to 28 have their own cases; any other value takes the default branch,
 * which treats the payload as a RewardedOffersAd. Several kinds read the shared
 * AppContextHolder.context and return null or a default while it is unset. A payload of the wrong
 * type fails with ClassCastException, and every throwable, checked ones included, leaves invoke
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.AdExpiredListener;
import com.unity3d.ads.BannerAd;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.InterstitialAd;
import com.unity3d.ads.RewardedAd;
import com.unity3d.ads.RewardedOffersAd;
import com.unity3d.ads.UnityAdsInitModuleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedSupplier implements ObjectSupplier {
    /**
     * Selects the branch in invoke and must agree with the payload's runtime type.
     */
    public final byte kind;
    public final Object payload;

    /**
     * Fixes kind 13 for a callback holder; the marker argument is not stored and only sets this
     * overload apart.
     */
    public TaggedSupplier(CallbackHolder callbackHolder, DefaultMarker marker) {
        this.kind = (byte) 13;
        this.payload = callbackHolder;
    }

    public TaggedSupplier(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0:
                    // Appends .amazon.tokens to the app identifier, so an identifier app.id yields
                    // app.id.amazon.tokens.
                    return ((AmazonTokenConfig) payload).appInfo.getIdentifier() + ".amazon.tokens";
                case 1:
                    return IdentifierSource.resolve((IdentifierSource) payload);
                case 2:
                    MeasurementManagerSource measurementSource = (MeasurementManagerSource) payload;
                    // This getClass() call and the similar ones below serve only as null checks
                    // that throw NullPointerException.
                    measurementSource.owner.getClass();
                    Context context = AppContextHolder.context;
                    MeasurementManager measurementManager = null;
                    if (context != null) {
                        int sdkLevel = PlatformConstants.SDK_LEVEL;
                        // A MeasurementManager is returned only when there is a context, SDK_INT
                        // is 33 or higher and the AdServices extension version is at least 4;
                        // every other case yields null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            int extensionVersion = AdServicesSupport.extensionVersion();
                            if (extensionVersion >= 4) {
                                measurementManager = (MeasurementManager) context.getSystemService(MeasurementManager.class);
                            }
                        }
                    }
                    return measurementManager;
                case 3:
                    ((DeferredAction) payload).execute();
                    return UnitValue.INSTANCE;
                case 4:
                    AdLookup lookup = (AdLookup) payload;
                    Object lookupResult;
                    try {
                        AdRepository repository = lookup.repository;
                        // An unparseable uuid makes UUID.fromString throw. That failure and any
                        // lookup failure are caught and turned into a null result instead of
                        // propagating.
                        UUID fromString = UUID.fromString(lookup.uuid);
                        fromString.getClass();
                        lookupResult = repository.find(BillingErrorFactory.fromUuid(fromString));
                    } catch (Throwable th) {
                        lookupResult = new FailureResult(th);
                    }
                    return (AdRecord) (lookupResult instanceof FailureResult ? null : lookupResult);
                case 5:
                    ProviderAggregator aggregator = (ProviderAggregator) payload;
                    MessageBuilder listBuilder = EntryListMessage.newBuilder();
                    listBuilder.getClass();
                    ((EntryListMessage) listBuilder.instance).clearEntries();
                    Iterable providers = (Iterable) aggregator.providers;
                    ArrayList collected = new ArrayList();
                    // Gathers every provider's entries into one list, then passes it through a
                    // set, so an entry returned by several providers is added once. For example,
                    // providers yielding [a, b] and [b, c] leave three entries.
                    for (EntryProvider provider : (Iterable<EntryProvider>) providers) {
                        CollectionUtil.addAll(collected, provider.invoke());
                    }
                    Iterable distinctEntries = (Iterable) IterableUtil.toList(IterableUtil.toSet(collected));
                    listBuilder.copyOnWrite();
                    ((EntryListMessage) listBuilder.instance).addAllEntries(distinctEntries);
                    return (EntryListMessage) listBuilder.build();
                case 6:
                    ClientInfoSource infoSource = (ClientInfoSource) payload;
                    MessageBuilder infoBuilder = ClientInfoMessage.newBuilder();
                    infoBuilder.getClass();
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setSdkVersion();
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setSdkVersionName();
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setPlatform();
                    infoSource.platformInfo.getClass();
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setOsVersion();
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setDeviceModel();
                    // The engine name is Unity when UnityEngineCheck.present is set, and the empty
                    // string otherwise.
                    String engineName = UnityEngineCheck.present ? "Unity" : "";
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setEngineName(engineName);
                    infoSource.analytics.getClass();
                    Object firebaseClass;
                    // Touching FirebaseAnalytics.class throws NoClassDefFoundError when that
                    // library is absent at runtime; the catch turns this into firebaseAvailable =
                    // false.
                    try {
                        firebaseClass = FirebaseAnalytics.class;
                    } catch (Throwable th2) {
                        firebaseClass = new FailureResult(th2);
                    }
                    boolean firebaseAvailable = !(firebaseClass instanceof FailureResult);
                    infoBuilder.copyOnWrite();
                    ((ClientInfoMessage) infoBuilder.instance).setFirebaseAvailable(firebaseAvailable);
                    String appIdValue = (String) ((IdentifierSource) infoSource.appIdSource).value.getValue();
                    // The app id field stays unset when the source has no value.
                    if (appIdValue != null) {
                        infoBuilder.copyOnWrite();
                        ((ClientInfoMessage) infoBuilder.instance).setAppId(appIdValue);
                    }
                    return (ClientInfoMessage) infoBuilder.build();
                case 7:
                    InitModuleDiscovery discovery = (InitModuleDiscovery) payload;
                    SdkLogger logger = discovery.logger;
                    // The start mark lets the completion report carry the elapsed time in
                    // milliseconds along with the number of listeners found.
                    long startMark = MonotonicClock.markNow();
                    Diagnostics.report(discovery.diagnostics, DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_DISCOVERY_STARTED, null, null, null, null, null, null, null, 254);
                    ArrayList listeners = new ArrayList();
                    try {
                        // Each listener is loaded in its own try, so a provider that fails to load
                        // is logged and skipped while later ones still load. A failure of the
                        // lookup itself is logged by the outer catch, and whatever was collected
                        // is still returned.
                        Iterator iterator = ServiceLoader.load(UnityAdsInitModuleListener.class, discovery.classLoader).iterator();
                        iterator.getClass();
                        while (iterator.hasNext()) {
                            try {
                                Object next = iterator.next();
                                next.getClass();
                                listeners.add(next);
                            } catch (Throwable th3) {
                                logger.error("Failed to load an init module listener", th3);
                            }
                        }
                    } catch (Throwable th4) {
                        logger.error("Init module listener discovery failed", th4);
                    }
                    Diagnostics.report(discovery.diagnostics, DiagnosticEventType.DIAGNOSTIC_EVENT_TYPE_NATIVE_MODULE_DISCOVERY_COMPLETED_TIME, DurationUtil.toDouble(ElapsedTime.since(startMark), TimeUnitKind.MILLISECONDS), null, Collections.singletonMap("module_count", listeners.size()), null, null, null, null, 244);
                    return listeners;
                case 8:
                    Iterable entries = ((StoreImpl) ((StoreHolder) payload).store).getData().getEntries();
                    entries.getClass();
                    ArrayList copies = new ArrayList(CollectionSizes.sizeOrDefault(entries, 10));
                    Iterator entryIterator = entries.iterator();
                    while (entryIterator.hasNext()) {
                        ByteStringEntry entry = (ByteStringEntry) entryIterator.next();
                        // Each wrapper gets a fresh copy of the entry bytes, so a returned array
                        // is independent of the array toByteArray produced.
                        byte[] bytes = entry.toByteArray();
                        byte[] copyOf = Arrays.copyOf(bytes, bytes.length);
                        copies.add(new ByteArrayWrapper(Arrays.copyOf(copyOf, copyOf.length)));
                    }
                    return copies;
                case 9:
                    GoogleAppIdSource googleAppIdSource = (GoogleAppIdSource) payload;
                    googleAppIdSource.owner.getClass();
                    Context context2 = AppContextHolder.context;
                    if (context2 == null) {
                        return null;
                    }
                    Object appId;
                    try {
                        // getIdentifier returns 0 when no google_app_id string resource exists,
                        // which maps to a null result; any exception while reading the resource
                        // also yields null.
                        int identifier = context2.getResources().getIdentifier("google_app_id", "string", context2.getPackageName());
                        Number resourceId = identifier;
                        if (identifier == 0) {
                            resourceId = null;
                        }
                        if (resourceId != null) {
                            appId = context2.getString(resourceId.intValue());
                        } else {
                            appId = null;
                        }
                    } catch (Throwable th5) {
                        appId = new FailureResult(th5);
                    }
                    if (appId instanceof FailureResult) {
                        appId = null;
                    }
                    return (String) appId;
                case 10:
                    TestModeSource testModeSource = (TestModeSource) payload;
                    testModeSource.owner.getClass();
                    Context context3 = AppContextHolder.context;
                    if (context3 != null) {
                        // getApplicationInfo can throw the checked NameNotFoundException, which
                        // the outer catch rethrows. The ExchangeTestMode int is returned only when
                        // the meta-data bundle contains that key; a missing context, bundle or key
                        // gives null.
                        BaseBundle metaData = context3.getPackageManager().getApplicationInfo(context3.getPackageName(), 128).metaData;
                        if (metaData != null) {
                            if (!metaData.containsKey("ExchangeTestMode")) {
                                metaData = null;
                            }
                            if (metaData != null) {
                                return Integer.valueOf(metaData.getInt("ExchangeTestMode"));
                            }
                        }
                    }
                    return null;
                case 11:
                    BootConfigSource bootConfigSource = (BootConfigSource) payload;
                    // The result stays the empty map unless the asset is found and parsed.
                    Object bootConfig = EmptyMapImpl.INSTANCE;
                    bootConfigSource.owner.getClass();
                    Context context4 = AppContextHolder.context;
                    if (context4 != null) {
                        AssetManager assets = context4.getAssets();
                        if (assets != null) {
                            try {
                                // Each line of the asset goes to a line handler that fills the
                                // builder. On success the stream is closed; on failure it is
                                // passed to closeFinally with the error, which is then rethrown.
                                // Errors other than FileNotFoundException propagate.
                                InputStream open = assets.open("bin/Data/boot.config");
                                ConfigMapBuilder parsed;
                                try {
                                    ConfigMapBuilder builder = new ConfigMapBuilder();
                                    open.getClass();
                                    InputStreamReader inputStreamReader = new InputStreamReader(open, CharsetConstants.DEFAULT);
                                    ReaderUtil.forEachLine(new BufferedReader(inputStreamReader, 8192), new TaggedLineHandler(builder, (byte) 7));
                                    parsed = builder.build();
                                } catch (Throwable th6) {
                                    StreamUtil.closeFinally(open, th6);
                                    throw th6;
                                }
                                open.close();
                                bootConfig = parsed;
                            } catch (FileNotFoundException unused) {
                                // a missing boot.config leaves the empty default
                            }
                        }
                    }
                    return bootConfig;
                case 12:
                    Object[] objArr = (Object[]) payload;
                    objArr.getClass();
                    return new ArrayView(objArr);
                case 13:
                    CallbackHolder callbackHolder = (CallbackHolder) payload;
                    callbackHolder.callback.invoke();
                    // After the callback runs, throw null raises NullPointerException, so this
                    // kind never returns normally.
                    throw null;
                case 14:
                    BackgroundWorkerSource workerSource = (BackgroundWorkerSource) payload;
                    workerSource.owner.getClass();
                    Context context5 = AppContextHolder.context;
                    if (context5 != null) {
                        // Without a context, a warning is logged and null is returned instead of a
                        // worker.
                        return WorkerFactory.create(context5);
                    }
                    LogUtil.warn("BackgroundWorker: ApplicationContext not initialized");
                    return null;
                case 15:
                    BannerAd bannerAd = (BannerAd) payload;
                    // Fires the expiry listener with the banner itself when one is set. Kinds 26
                    // and 28 and the default branch do the same for interstitial, rewarded and
                    // rewarded-offers ads.
                    AdExpiredListener<BannerAd> onAdExpired = bannerAd.getOnAdExpired();
                    if (onAdExpired != null) {
                        onAdExpired.onAdExpired(bannerAd);
                    }
                    return UnitValue.INSTANCE;
                case 16:
                    IUnityAdsTokenListener iUnityAdsTokenListener = ((TokenRequest) payload).tokenListener;
                    if (iUnityAdsTokenListener != null) {
                        // The listener, if set, is told the token is ready, with a null token.
                        iUnityAdsTokenListener.onUnityAdsTokenReady(null);
                    }
                    return UnitValue.INSTANCE;
                case 17:
                    StateHolder counter = ((StoreImpl) (StoreHandle) payload).state;
                    Object current;
                    Number number;
                    // Lock-free increment: reads the current value and retries until compareAndSet
                    // stores value + 1, then returns the value read before the increment. For
                    // example, a state of 4 becomes 5 and 4 is returned.
                    do {
                        current = counter.getValue();
                        number = (Number) current;
                    } while (!counter.compareAndSet(current, Integer.valueOf(number.intValue() + 1)));
                    return Integer.valueOf(number.intValue());
                case 18:
                    return LazyComputation.compute((LazyComputation) payload);
                case 19:
                    CustomerInfoListener customerListener = (CustomerInfoListener) payload;
                    // Reports a placeholder snapshot: no entitlements, empty maps, the same
                    // current date in both date slots, a fixed preview-mode user id, and raw JSON
                    // whose subscriber object holds empty subscriptions and non_subscriptions.
                    // JSONObject.put declares the checked JSONException, which the outer catch
                    // would rethrow.
                    Date date = new Date();
                    EmptyMapImpl emptyMap = EmptyMapImpl.INSTANCE;
                    VerificationState verification = VerificationState.NOT_REQUESTED;
                    EntitlementSet entitlements = new EntitlementSet(emptyMap, verification);
                    JSONObject jSONObject = new JSONObject();
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("subscriptions", new JSONObject());
                    jSONObject2.put("non_subscriptions", new JSONObject());
                    jSONObject.put("subscriber", jSONObject2);
                    EnvironmentInfo.Companion.getClass();
                    EnvironmentInfo environment = EnvironmentInfo.current();
                    EmptyCollectionImpl emptyCollection = EmptyCollectionImpl.INSTANCE;
                    customerListener.onReceived(new CustomerSnapshot(entitlements, emptyMap, emptyMap, date, 3, date, "$RC_PREVIEW_MODE_USER", null, null, jSONObject, environment, true, emptyCollection));
                    return UnitValue.INSTANCE;
                case 20:
                    CacheDirRequest cacheRequest = (CacheDirRequest) payload;
                    File cacheDir = ((Application) cacheRequest.application).getCacheDir();
                    String str3 = (String) cacheRequest.name;
                    File file = new File(cacheDir, str3);
                    // Creates the directory tree when it is missing and returns the File in either
                    // case.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    return file;
                case 21:
                    BillingTracker billingTracker = (BillingTracker) payload;
                    LogSeverity logSeverity = LogSeverity.VERBOSE;
                    // Logs only when the configured level does not come after VERBOSE in the enum
                    // order; the diagnostics file is deleted either way.
                    if (LogConfig.level.compareTo(logSeverity) <= 0) {
                        Log.v("[Purchases] - " + logSeverity.name(), "Diagnostics collection disabled. Deleting the diagnostics file.");
                    }
                    billingTracker.diagnosticsFile.delete();
                    return UnitValue.INSTANCE;
                case 22:
                    Context context6 = (Context) ((ContextHolder) payload).context;
                    File cacheDir2 = context6.getCacheDir();
                    // A null cache directory yields null; otherwise the fonts subdirectory path is
                    // returned without being created.
                    if (cacheDir2 != null) {
                        return new File(cacheDir2, "rc_paywall_fonts");
                    }
                    return null;
                case 23:
                    PurchasePayload purchasePayload = (PurchasePayload) payload;
                    String str4 = purchasePayload.rawJson;
                    // Blank raw JSON, and text that fails to parse (which is logged), both fall
                    // back to a new empty JSONObject; for example, a payload of spaces yields {}.
                    if (TextUtil.isBlank(str4)) {
                        str4 = null;
                    }
                    JSONObject jSONObject3 = null;
                    if (str4 != null) {
                        try {
                            jSONObject3 = new JSONObject(str4);
                        } catch (JSONException e) {
                            Log.e("[Purchases] - ERROR", "Failed to parse payload as JSON: ".concat(str4), e);
                        }
                        if (jSONObject3 != null) {
                            return jSONObject3;
                        }
                    }
                    return new JSONObject();
                case 24:
                    // Prefixes 2: to the encoded key bytes.
                    return "2:".concat(BillingErrorFactory.encode(((KeyedValue) payload).key.bytes()));
                case 25:
                    PrefixedPreferences prefixedPreferences = ((PrefsCleaner) payload).preferences;
                    // Holds the wrapper's monitor while editing, skips null keys, removes every
                    // key that starts with the prefix and then applies the edit. For example, with
                    // prefix p_ the keys p_a and p_b are removed and q stays.
                    synchronized (prefixedPreferences) {
                        SharedPreferences.Editor edit = ((SharedPreferences) prefixedPreferences.preferences).edit();
                        for (String str5 : ((SharedPreferences) prefixedPreferences.preferences).getAll().keySet()) {
                            if (!(str5 == null || !StringMatch.startsWith(str5, (String) prefixedPreferences.prefix, false))) {
                                edit.remove(str5);
                            }
                        }
                        edit.apply();
                    }
                    return UnitValue.INSTANCE;
                case 26:
                    InterstitialAd interstitialAd = (InterstitialAd) payload;
                    AdExpiredListener<InterstitialAd> onAdExpired2 = interstitialAd.getOnAdExpired();
                    if (onAdExpired2 != null) {
                        onAdExpired2.onAdExpired(interstitialAd);
                    }
                    return UnitValue.INSTANCE;
                case 27:
                    ResultCallback resultCallback = (ResultCallback) payload;
                    // A null callback is skipped; otherwise it receives CompletedState.INSTANCE.
                    if (resultCallback != null) {
                        resultCallback.invoke(CompletedState.INSTANCE);
                    }
                    return UnitValue.INSTANCE;
                case 28:
                    RewardedAd rewardedAd = (RewardedAd) payload;
                    AdExpiredListener<RewardedAd> onAdExpired3 = rewardedAd.getOnAdExpired();
                    if (onAdExpired3 != null) {
                        onAdExpired3.onAdExpired(rewardedAd);
                    }
                    return UnitValue.INSTANCE;
                default:
                    RewardedOffersAd rewardedOffersAd = (RewardedOffersAd) payload;
                    AdExpiredListener<RewardedOffersAd> onAdExpired4 = rewardedOffersAd.getOnAdExpired();
                    if (onAdExpired4 != null) {
                        onAdExpired4.onAdExpired(rewardedOffersAd);
                    }
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
