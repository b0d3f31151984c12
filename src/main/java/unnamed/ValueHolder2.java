/*
 * One class whose single untyped state field is read differently by each callback it implements.
 * The callbacks cover a subtitle cue timeline kept in an ArrayList of TimedCues, Mp4 WebVTT box
 * parsing through a reusable ParsableBytes buffer, deferred deep link responses, profile installer
 * results, JSON flattening, pending purchase hand-off, cipher provider selection, WebView message
 * dispatch, HTTP request start-up and a one-way binder call. The constructor or the wrapped object
 * decides which methods are usable, because each method casts state to the type it expects. The
 * timeline methods depend on addCues keeping the list sorted by start time.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import ads_mobile_sdk.BridgeHolder;
import ads_mobile_sdk.OmidMessageBridge;
import ads_mobile_sdk.VideoEventRelay;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValueHolder2 implements OnFailureListener, MediaViewListener, ResultListener, ClientCall, ValueProvider, CueTimeline, WebMessageListenerBoundaryInterface, WebViewStartUpConfigBoundaryInterface, InstallCallback, DownloadCallback, LockReleaser, StartableRequest, OnCompleteListener, SubtitleFormatParser {
    public static volatile ValueHolder2 instance;
    /**
     * Prebuilt shared holders, each wrapping a different state object; as with any instance, only
     * the methods whose casts match that state can be called on them.
     */
    public static final ValueHolder2 FACTORY_HOLDER = new ValueHolder2(new StateFactory((byte) 14));
    public static final ValueHolder2 CODEC_HOLDER = new ValueHolder2(new StateCodec((byte) 15));
    public static final ValueHolder2 MAPPER_HOLDER = new ValueHolder2(new StateMapper((byte) 14));
    public static final ValueHolder2 ADAPTER_HOLDER = new ValueHolder2(new StateAdapter((byte) 14));
    public static final ValueHolder2 CONVERTER_HOLDER = new ValueHolder2(new StateConverter((byte) 14));
    /**
     * Read by most methods through a cast, so its runtime class decides which methods work without
     * a ClassCastException; the no-argument constructor leaves it null.
     */
    public Object state;

    /**
     * On API 30 and above the view goes into a ModernInsetsHelper, and the view field is then
     * assigned again directly; older releases get a PendingSetup instead.
     */
    public ValueHolder2(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            ModernInsetsHelper insetsHelper = new ModernInsetsHelper(view, (byte) 17);
            insetsHelper.view = view;
            this.state = insetsHelper;
        } else {
            this.state = new PendingSetup(view, (byte) 17);
        }
    }

    /**
     * State becomes a task scope built from a fresh parent job combined with the background
     * dispatcher; the config argument is not read.
     */
    public ValueHolder2(ScopeConfig config) {
        ParentJob job = new ParentJob();
        ContextElement defaultElement = DefaultDispatchers.DEFAULT;
        TaskScope scope = ScopeFactory.create(BillingErrorFactory.combine(job, DispatcherProvider.BACKGROUND));
        this.state = scope;
    }

    /**
     * Selects the state by kind, e.g. 16 gives the ArrayList the cue timeline methods use, 13 the
     * buffer parse reads through, and 21 the two-int array viewToJson fills; any unlisted kind
     * gives a HashSet.
     */
    public ValueHolder2(byte kind) {
        switch (kind) {
            case 3:
                this.state = new AtomicInteger(0);
                break;
            case 10:
                this.state = new AtomicBoolean(false);
                break;
            case 13:
                this.state = new ParsableBytes();
                break;
            case 16:
                this.state = new ArrayList();
                break;
            case 21:
                this.state = new int[2];
                break;
            default:
                this.state = new HashSet();
                break;
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions pass through
     * unwrapped; the RuntimeException return type lets callers write throw rethrow(th) so the
     * compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The builder returned by invoke(5) on the keyset is merged with that keyset and wrapped; a
     * GeneralSecurityException from reading the keyset becomes an IllegalArgumentException.
     */
    public static ValueHolder2 createFromKeyset(KeysetSource source) {
        try {
            KeysetProto keyset = source.getKeyset();
            ProtoBuilder builder = (ProtoBuilder) keyset.invoke(5);
            builder.mergeFrom(keyset);
            return new ValueHolder2((KeysetBuilder) builder);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot create KeysetManager: key cannot be serialized", e);
        }
    }

    @Override
    public void onResponse(int responseCode, IOException error, byte[] body) {
        BackgroundTask task = (DeferredLinkTask) this.state;
        // Only 200, 204 and 304 continue; any other code, e.g. 500, logs a warning with the code
        // and error and returns.
        if (responseCode != 200 && responseCode != 204) {
            if (responseCode != 304) {
                EventLog log = ((MeasurementRuntime) task.owner).log;
                MeasurementRuntime.ensureInitialized(log);
                log.warnings.logPair("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(responseCode), error);
                return;
            }
            responseCode = 304;
        }
        // An accepted code that still carries an error skips the body and ends in the failure
        // warning at the bottom.
        if (error == null) {
            MeasurementRuntime runtime = (MeasurementRuntime) task.owner;
            MeasurementStorage storage = runtime.storage;
            MeasurementConfig config = runtime.config;
            EventLog log = runtime.log;
            MeasurementUtils utils = runtime.utils;
            MeasurementRuntime.ensureReady(storage);
            // The handled flag is set before the body is examined, so an empty, unparsable or
            // linkless response still counts as handled.
            storage.deferredLinkHandled.set(true);
            if (body == null || body.length == 0) {
                MeasurementRuntime.ensureInitialized(log);
                log.verbose.logMessage("Deferred Deep Link response empty.");
                return;
            }
            String response = new String(body);
            try {
                JSONObject jSONObject = new JSONObject(response);
                String deepLink = jSONObject.optString("deeplink", "");
                if (TextUtils.isEmpty(deepLink)) {
                    MeasurementRuntime.ensureInitialized(log);
                    log.verbose.logMessage("Deferred Deep Link is empty.");
                    return;
                }
                String gclid = jSONObject.optString("gclid", "");
                String gbraid = jSONObject.optString("gbraid", "");
                String gadSource = jSONObject.optString("gad_source", "");
                // A missing timestamp defaults to 0.0 and is what saveDeepLink receives on the
                // valid path.
                double timestamp = jSONObject.optDouble("timestamp", 0.0d);
                Bundle bundle = new Bundle();
                MeasurementRuntime.ensureReady(utils);
                // For a link that fails validation, the only event possible is a campaign event
                // built from the link's URI parameters (with false passed to
                // addCampaignParameters), and only when the flag is on and the app is eligible;
                // the link is never saved.
                if (!utils.isValidDeepLink(deepLink)) {
                    MeasurementRuntime.ensureInitialized(log);
                    log.warnings.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    FlagInitializer.ensureLoaded();
                    if (config.isFlagEnabled(null, MeasurementFlags.DEEP_LINK_CAMPAIGN) && MeasurementUtils.isCampaignEligible(runtime.getAppInfo().getAppId())) {
                        Uri uri = Uri.parse(deepLink);
                        utils.addCampaignParameters(bundle, uri, false);
                        bundle.putString("_cis", "ddp");
                        EventLogger eventLogger = runtime.eventLogger;
                        MeasurementRuntime.ensureRegistered(eventLogger);
                        eventLogger.logEvent("auto", "_cmp", bundle);
                        return;
                    }
                    return;
                }
                // gbraid and gad_source are added only when non-empty, while gclid is always put,
                // possibly as an empty string.
                if (!TextUtils.isEmpty(gbraid)) {
                    bundle.putString("gbraid", gbraid);
                }
                if (!TextUtils.isEmpty(gadSource)) {
                    bundle.putString("gad_source", gadSource);
                }
                bundle.putString("gclid", gclid);
                bundle.putString("_cis", "ddp");
                FlagInitializer.ensureLoaded();
                if (config.isFlagEnabled(null, MeasurementFlags.DEEP_LINK_CAMPAIGN) && MeasurementUtils.isCampaignEligible(runtime.getAppInfo().getAppId())) {
                    utils.addCampaignParameters(bundle, Uri.parse(deepLink), true);
                }
                EventLogger eventLogger = runtime.eventLogger;
                MeasurementRuntime.ensureRegistered(eventLogger);
                eventLogger.logEvent("auto", "_cmp", bundle);
                // Saved only after the campaign event is logged, on the validated path.
                utils.saveDeepLink(deepLink, timestamp);
                return;
            } catch (JSONException e) {
                EventLog parseLog = runtime.log;
                MeasurementRuntime.ensureInitialized(parseLog);
                parseLog.errors.logException(e, "Failed to parse the Deferred Deep Link response. exception");
                return;
            }
        }
        EventLog log = ((MeasurementRuntime) task.owner).log;
        MeasurementRuntime.ensureInitialized(log);
        log.warnings.logPair("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(responseCode), error);
    }

    @Override
    public long getNextChangeTime(long time) {
        ArrayList cueGroups = (ArrayList) this.state;
        if (cueGroups.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (time < ((TimedCues) cueGroups.get(0)).startTime) {
            return ((TimedCues) cueGroups.get(0)).startTime;
        }
        for (int i = 1; i < cueGroups.size(); i++) {
            long start = ((TimedCues) cueGroups.get(i)).startTime;
            if (time < start) {
                long previousEnd = ((TimedCues) cueGroups.get(i - 1)).endTime;
                // The previous group's end counts only when it lies strictly between time and the
                // next start; otherwise the next start is the change.
                return (previousEnd == -9223372036854775807L || previousEnd <= time || previousEnd >= start) ? start : previousEnd;
            }
        }
        long lastEnd = ((TimedCues) CollectionUtils.last(cueGroups)).endTime;
        return (lastEnd == -9223372036854775807L || time >= lastEnd) ? Long.MIN_VALUE : lastEnd;
    }

    @Override
    public void onResult(int resultCode, Serializable data) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.state).setResultCode(resultCode);
    }

    @Override
    public void clear() {
        ((ArrayList) this.state).clear();
    }

    @Override
    public long getPreviousChangeTime(long time) {
        ArrayList cueGroups = (ArrayList) this.state;
        if (!cueGroups.isEmpty() && time >= ((TimedCues) cueGroups.get(0)).startTime) {
            for (int i = 1; i < cueGroups.size(); i++) {
                long start = ((TimedCues) cueGroups.get(i)).startTime;
                if (time == start) {
                    return start;
                }
                if (time < start) {
                    TimedCues previous = (TimedCues) cueGroups.get(i - 1);
                    long previousEnd = previous.endTime;
                    // An open-ended previous group, or one still running at time, reports its
                    // start; otherwise its end is the last change.
                    return (previousEnd == -9223372036854775807L || previousEnd > time) ? previous.startTime : previousEnd;
                }
            }
            TimedCues last = (TimedCues) CollectionUtils.last(cueGroups);
            long lastEnd = last.endTime;
            return (lastEnd == -9223372036854775807L || time < lastEnd) ? last.startTime : lastEnd;
        }
        return -9223372036854775807L;
    }

    @Override
    public void onDiagnostic() {
        // Receives no code, so every diagnostic callback logs this same message.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Recursively copies non-excluded keys into target under dotted paths; a key listed in
     * mergedKeys reuses the parent prefix instead of adding itself. E.g. prefix "a" and
     * {"b":{"c":1},"d":2} give "a.b.c" and "a.d"; with "b" merged they give "a.c" and "a.d".
     * Colliding paths overwrite, the later key winning.
     */
    public void flattenInto(String prefix, JSONObject target, List mergedKeys, ArrayList excludedKeys) throws JSONException {
        JSONObject source = (JSONObject) this.state;
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (!excludedKeys.contains(next)) {
                Object value = source.get(next);
                String key = mergedKeys.contains(next) ? prefix : prefix + "." + next;
                if (value instanceof JSONObject) {
                    // Each nested object gets its own holder so the recursion reads it as state.
                    new ValueHolder2((JSONObject) value).flattenInto(key, target, mergedKeys, excludedKeys);
                } else {
                    target.put(key, value);
                }
            }
        }
    }

    public JSONObject flattenJson(FlattenOptions options) {
        // Null options yield an empty object.
        if (options == null) {
            return new JSONObject();
        }
        ArrayList includedKeys = (ArrayList) options.includedKeys;
        List mergedKeys = (List) options.mergedKeys;
        ArrayList excludedKeys = (ArrayList) options.excludedKeys;
        JSONObject source = (JSONObject) this.state;
        JSONObject result = new JSONObject();
        try {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                boolean excluded = excludedKeys.contains(next);
                boolean included = false;
                // A key is kept only when it is not excluded and appears in includedKeys, so an
                // empty include list produces an empty result.
                if (!excluded && includedKeys.size() > 0) {
                    included = includedKeys.contains(next);
                }
                if (included) {
                    Object value = source.opt(next);
                    if (value instanceof JSONObject) {
                        // Top-level keys keep their plain name and are not checked against
                        // mergedKeys; only nested objects are flattened, e.g. {"user":{"id":7}}
                        // with "user" included gives "user.id":7.
                        new ValueHolder2((JSONObject) value).flattenInto(next, result, mergedKeys, excludedKeys);
                    } else {
                        result.put(next, value);
                    }
                }
            }
            return result;
        } catch (JSONException e) {
            String message = e.getMessage();
            boolean enabled = SdkLog.enabled;
            SdkLog.error("Could not flatten JSON: " + message);
            return result;
        }
    }

    /**
     * Hands over the stored purchase once and clears it, but only when it is in
     * PURCHASE_INITIATED, its product id is in list, and limit is non-null with createdAt at or
     * before it. E.g. createdAt 1000 with limit 999 returns null and keeps the purchase; a null
     * limit never matches.
     */
    public synchronized PendingPurchase consumePurchase(List list, Long limit) {
        // Throws NullPointerException on a null list before anything is read.
        list.getClass();
        PendingPurchase pending = (PendingPurchase) this.state;
        if (pending != null) {
            boolean withinLimit = false;
            if (limit != null) {
                long limitValue = limit.longValue();
                if (pending.record.createdAt.getTime() <= limitValue) {
                    withinLimit = true;
                }
            }
            if (pending.status == PurchaseStatus.PURCHASE_INITIATED && IterableUtils.contains((Iterable) list, pending.product.productId) && withinLimit) {
                PendingPurchase consumed = (PendingPurchase) this.state;
                this.state = null;
                return consumed;
            }
        }
        return null;
    }

    @Override
    public void clearRunning() {
        TaskMonitor monitor = (TaskMonitor) this.state;
        // Cleared under the monitor's lock so threads holding that lock see a consistent flag.
        synchronized (monitor.lock) {
            monitor.running = false;
        }
    }

    @Override
    public Object get() {
        // Returns the raw state with no cast, whatever it holds.
        return this.state;
    }

    @Override
    public Executor getBackgroundExecutor() {
        return ((StartUpConfig) this.state).backgroundExecutor;
    }

    /**
     * Tries providers in a fixed order and returns the first instance the factory creates,
     * remembering only the first failure. Outside PlatformCheck's Android case, the java.vendor
     * check can still select the two-provider list.
     */
    public Object getCipherForAlgorithm(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        List<Provider> providers = Collections.emptyList();
        EngineFactory factory = (EngineFactory) this.state;
        if (PlatformCheck.isAndroid()) {
            String[] names = {"AndroidOpenSSL", "GmsCore_OpenSSL", "Conscrypt"};
            ArrayList found = new ArrayList();
            for (int i = 0; i < 3; i++) {
                Provider provider = Security.getProvider(names[i]);
                if (provider != null) {
                    found.add(provider);
                }
            }
            providers = found;
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            String[] names = {"AndroidOpenSSL", "GmsCore_OpenSSL"};
            ArrayList found = new ArrayList();
            for (int i = 0; i < 2; i++) {
                Provider provider = Security.getProvider(names[i]);
                if (provider != null) {
                    found.add(provider);
                }
            }
            providers = found;
        }
        GeneralSecurityException e = null;
        for (Provider provider : providers) {
            try {
                return factory.getInstance(algorithm, provider);
            } catch (GeneralSecurityException e2) {
                if (e == null) {
                    e = e2;
                }
            }
        }
        // Off PlatformCheck's Android case, after every listed provider fails or none were found,
        // the factory is asked again with a null provider.
        if (!PlatformCheck.isAndroid()) {
            return factory.getInstance(algorithm, null);
        }
        // On Android, exhausting the list, including finding no providers at all, passes the first
        // failure, which may be null, to ExhaustiveFallback.fail.
        ExhaustiveFallback.fail("No good Provider found.", e);
        return null;
    }

    @Override
    public Set getProfileNamesToLoad() {
        return ((StartUpConfig) this.state).profileNames;
    }

    @Override
    public String[] getSupportedFeatures() {
        // Feature names reported to the WebView support boundary for this listener.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public FrozenList getCuesAt(long time) {
        int index = indexOfFirstCueAfter(time);
        if (index == 0) {
            FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
            return ArrayFrozenList.EMPTY;
        }
        ArrayList cueGroups = (ArrayList) this.state;
        index--;
        TimedCues timedCues = (TimedCues) cueGroups.get(index);
        long endTime = timedCues.endTime;
        if (endTime != -9223372036854775807L && time >= endTime) {
            FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
            return ArrayFrozenList.EMPTY;
        }
        return timedCues.cues;
    }

    @Override
    public void deliver(RequestResult result) {
        ((ResultSink) this.state).complete((ReportResult) result);
    }

    /**
     * Because the list is sorted by start, the index equals the number of groups starting at or
     * before time, e.g. 2 for time 2000 with starts 0 and 2000.
     */
    public int indexOfFirstCueAfter(long time) {
        ArrayList cueGroups = (ArrayList) this.state;
        for (int i = 0; i < cueGroups.size(); i++) {
            if (time < ((TimedCues) cueGroups.get(i)).startTime) {
                return i;
            }
        }
        return cueGroups.size();
    }

    @Override
    public void discardBefore(long time) {
        // Removes every group starting at or before time, including one starting exactly at time.
        int count = indexOfFirstCueAfter(time);
        if (count > 0) {
            ((ArrayList) this.state).subList(0, count).clear();
        }
    }

    @Override
    public void parse(byte[] bytes, int offset, int length, CueConsumer output) {
        ParsableBytes buffer = (ParsableBytes) this.state;
        // The buffer's limit becomes offset + length and reading starts at offset, so bytes
        // outside that window are never touched.
        buffer.reset(bytes, length + offset);
        buffer.setPosition(offset);
        ArrayList cueList = new ArrayList();
        while (buffer.bytesLeft() > 0) {
            Checks.checkCondition("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8);
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            // Size counts its own 8-byte header, so this is what remains for the box's contents.
            int remaining = boxSize - 8;
            // cue box ("vttc")
            if (boxType == 1987343459) {
                CharSequence text = null;
                SubtitleCueBuilder cueBuilder = null;
                while (remaining > 0) {
                    Checks.checkCondition("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = buffer.readInt();
                    int childType = buffer.readInt();
                    remaining -= 8;
                    int payloadSize = childSize - 8;
                    byte[] data = buffer.data;
                    int position = buffer.position;
                    int sdkInt = PlatformInfo.sdkInt;
                    // Every child's payload is decoded as UTF-8 and skipped, whatever its type, so
                    // unknown children are passed over without breaking alignment.
                    String payload = new String(data, position, payloadSize, TextCharsets.UTF_8);
                    buffer.skipBytes(payloadSize);
                    remaining -= payloadSize;
                    // settings box ("sttg")
                    if (childType == 1937011815) {
                        CueInfoBuilder infoBuilder = new CueInfoBuilder();
                        VttCueParser.parseCueSettings(payload, infoBuilder);
                        cueBuilder = infoBuilder.toCueBuilder();
                    } else if (childType == 1885436268) {
                        // payload box ("payl")
                        text = VttCueParser.parseCueText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a payload child still yields a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                SubtitleCue cue;
                // Without a settings child, the cue is built from default settings carrying only
                // the text.
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cue = cueBuilder.build();
                } else {
                    Pattern cueHeader = VttCueParser.CUE_HEADER;
                    CueInfoBuilder infoBuilder = new CueInfoBuilder();
                    infoBuilder.text = text;
                    cue = infoBuilder.toCueBuilder().build();
                }
                cueList.add(cue);
            } else {
                buffer.skipBytes(remaining);
            }
        }
        output.accept(new TimedCues(cueList, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public boolean addCues(TimedCues timedCues, long time) {
        ArrayList cueGroups = (ArrayList) this.state;
        long start = timedCues.startTime;
        Checks.checkArgument(start != -9223372036854775807L);
        long end = timedCues.endTime;
        boolean active = start <= time && (end == -9223372036854775807L || time < end);
        for (int index = cueGroups.size() - 1; index >= 0; index--) {
            if (start >= ((TimedCues) cueGroups.get(index)).startTime) {
                cueGroups.add(index + 1, timedCues);
                return active;
            }
            if (((TimedCues) cueGroups.get(index)).startTime <= time) {
                active = false;
            }
        }
        cueGroups.add(0, timedCues);
        return active;
    }

    @Override
    public void onComplete(MediaView mediaView) {
        VideoEventRelay relay = ((NativeAdController) this.state).videoRelay;
        // Without a video relay, completion is ignored.
        if (relay == null) {
            return;
        }
        relay.listener.onVideoComplete();
    }

    @Override
    public void onComplete(Task task) {
        // Only failures reach the completion source; a successful task leaves it untouched.
        if (!task.isSuccessful()) {
            TaskCompletionSource source = (TaskCompletionSource) this.state;
            Exception exception = task.getException();
            // A failed task is expected to carry an exception; a null one throws here.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
    }

    /**
     * Fullscreen, pause and play events are accepted and ignored.
     */
    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFailure(Exception exc) {
        // A null exception throws here before the pending completion is touched.
        exc.getClass();
        CollectionUtils.setFailure((PendingCompletion) this.state, exc);
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryReflection.castTo(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        CallbackHandler[] portHandlers = new CallbackHandler[ports.length];
        // Each transferred port is wrapped in its own callback handler.
        for (int i = 0; i < ports.length; i++) {
            CallbackHandler portHandler = new CallbackHandler((byte) 15);
            portHandler.target = (WebMessagePortBoundaryInterface) BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, ports[i]);
            portHandlers[i] = portHandler;
        }
        MessagePayload payload;
        // With payload support, type 0 becomes text and type 1 an array buffer, and any other type
        // is dropped silently; without it the legacy string data is used.
        if (FeatureSupport.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface payloadInterface = (WebMessagePayloadBoundaryInterface) BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (payloadInterface.getType()) {
                case 0:
                    payload = new MessagePayload(payloadInterface.getAsString());
                    break;
                case 1:
                    byte[] arrayBuffer = payloadInterface.getAsArrayBuffer();
                    payload = new MessagePayload(arrayBuffer);
                    break;
                default:
                    payload = null;
                    break;
            }
        } else {
            payload = new MessagePayload(webMessageBoundaryInterface.getData());
        }
        if (payload == null) {
            return;
        }
        IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
        ReplyPeer peer = (ReplyPeer) replyProxy.getOrCreatePeer(new ReplyPeerFactory(replyProxy, (byte) 0));
        OmidMessageBridge bridge = (OmidMessageBridge) ((BridgeHolder) this.state).bridge;
        boolean isArrayBuffer = payload.isArrayBuffer;
        // Array buffer payloads end in an IllegalStateException; only string payloads reach the
        // JSON step.
        if (isArrayBuffer) {
            String message = TextJoiner.concat(new StringBuilder("Wrong data accessor type detected. "), isArrayBuffer ? !isArrayBuffer ? "Unknown" : "ArrayBuffer" : "String", " expected, but got String");
            throw new IllegalStateException(message);
        }
        String text = payload.text;
        try {
            JSONObject jSONObject = new JSONObject(text);
            String method = jSONObject.getString("method");
            JSONObject data = jSONObject.getJSONObject("data");
            ((MessageHandler) bridge.handler).handle(method, data);
        } catch (JSONException e) {
            // A malformed message, or one missing "method" or "data", is logged and dropped.
            Log.e("OMIDLIB", "Error parsing JS message", e);
        }
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
    }

    public JSONObject viewToJson(View view) {
        // The two-int state serves as a shared output buffer and is overwritten by every call.
        int[] location = (int[]) this.state;
        if (view == null) {
            // A null view reports all four values as 0.
            return ViewGeometry.toJson(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(location);
        return ViewGeometry.toJson(location[0], location[1], width, height);
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        return ((StartUpConfig) this.state).runUiThreadTasks;
    }

    @Override
    public void reportError(String message) {
        ((ResultSink) this.state).fail(BillingErrorFactory.fromMessage(message));
    }

    @Override
    public void start() {
        try {
            HttpRequestTask request = (HttpRequestTask) this.state;
            // When status reads 8, start returns without opening anything.
            if (request.status.get() == 8) {
                return;
            }
            URL url = new URL(request.url);
            HttpURLConnection previous = request.connection;
            Network network = null;
            // An earlier connection is disconnected and dropped before a new one replaces it.
            if (previous != null) {
                previous.disconnect();
                request.connection = null;
            }
            long networkHandle = request.networkHandle;
            HttpURLConnection connection;
            // A handle of -1 uses the default route; otherwise the matching network must exist or
            // NetworkNotFoundException is thrown.
            if (networkHandle != -1L) {
                for (Network candidate : ((ConnectivityManager) request.engine.context.getSystemService("connectivity")).getAllNetworks()) {
                    if (candidate.getNetworkHandle() == networkHandle) {
                        network = candidate;
                        break;
                    }
                }
                if (network == null) {
                    throw new NetworkNotFoundException();
                }
                connection = (HttpURLConnection) network.openConnection(url);
                request.connection = connection;
            } else {
                connection = (HttpURLConnection) url.openConnection();
                request.connection = connection;
            }
            // HttpURLConnection then returns redirect responses instead of following them.
            connection.setInstanceFollowRedirects(false);
            TreeMap headers = request.headers;
            // The default user agent fills in only when no User-Agent header was set.
            if (!headers.containsKey("User-Agent")) {
                headers.put("User-Agent", request.userAgent);
            }
            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                request.connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            request.connection.setRequestMethod(request.method);
            RequestBody body = request.body;
            // With a body, the uploader takes over connecting and start returns here, passing
            // whether the URL chain holds a single URL.
            if (body != null) {
                Executor executor = request.executor;
                RequestCallback callback = request.callback;
                BodyUploader uploader = new BodyUploader(request, executor, callback, request.connection, body);
                request.uploader = uploader;
                boolean singleUrl = request.urlChain.size() == 1;
                uploader.submit(new UploadStartTask((byte) 11, uploader, singleUrl), "start");
                return;
            }
            // The stage is recorded before and after connect, so a failure in connect leaves the
            // earlier stage in place.
            request.stage = 10;
            request.connection.connect();
            request.stage = 13;
            ConnectionHolder connectionHolder = new ConnectionHolder(request, (byte) 28);
            request.runOnExecutor(new KetchImpl(request, connectionHolder, (byte) 23), "fireGetHeaders");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void accept(Object client, Object completionSource) {
        try {
            TaskCompletionSource source = (TaskCompletionSource) completionSource;
            BinderStub service = (ServiceStub) ((ServiceClient) client).getService();
            RequestParcel request = (RequestParcel) this.state;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int marker = ParcelCodec.marker;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                service.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Wraps any object as state unchanged, as flattenInto does with nested JSON objects.
     */
    public ValueHolder2(Object value) {
        this.state = value;
    }

    /**
     * Leaves state null, so methods that dereference it fail until it is assigned.
     */
    public ValueHolder2() {
    }
}
