/*
 * Wraps one Object in `value`, tagged by the byte `kind`, and implements many unrelated callback
 * and adapter interfaces by casting `value` to the type each method needs and delegating to it.
 * Each constructor sets `kind` and builds or stores the matching `value`: a connection map, a
 * sparse result cache, an output writer, a read-only list or a lazy value, for example. A holder
 * therefore works only for the methods that match what its constructor stored, and any other
 * method fails at its cast. Apart from the byte constructor, only `reduce` reads `kind`. Shared
 * static state is a double-checked singleton guarded by `lock`, a shared loader and a default
 * codec.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder
        implements AdComponentViewParentApi,
                ExecutorCallbackSource,
                DisplayConsumer,
                TreeReducer,
                ActivityResultReceiver,
                ListenProvider,
                WebViewFactoryAdapter,
                ScriptEvaluator,
                CustomerInfoListener,
                Continuation,
                ResponseStartListener,
                DeepLinkResponseHandler,
                FileChannelSource {

    /**
     * Tag fixed at construction; it decides which type `value` holds, and `reduce` uses it to
     * choose its branch.
     */
    public final byte kind;
    /**
     * Payload whose runtime type depends on `kind`; every method casts it, so a mismatched type
     * throws ClassCastException. It is public and not final, so any caller may replace it.
     */
    public Object value;
    public static final PaywallWarmerLoader warmerLoader = new PaywallWarmerLoader();
    /**
     * Singleton for `instance()`; volatile so the unlocked read in that method sees a fully
     * constructed object.
     */
    public static volatile TaggedHolder instance;
    /**
     * Monitor that serializes creation of `instance`.
     */
    public static final Object lock = new Object();
    /**
     * Codec built with tag 28; kind 2 puts it into its component group next to the default
     * component.
     */
    public static final TaggedFactory defaultCodec =
            new TaggedFactory((byte) 28);

    /**
     * Builds the value for kinds that need no argument: 2 gets a component group, 4 null, 8 a
     * state holder seeded with the NONE sentinel, 17 leaves the default null, 21 an empty
     * SparseIntArray used as the availability cache, 25 an empty mutable list, and any other kind,
     * including the 0 used by `instance()`, a ConcurrentHashMap used by the service-binding
     * methods.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                {
                    // static fields read only to load their classes
                    int level = LibraryInit.LEVEL;
                    Component[] components = {Components.DEFAULT, defaultCodec};
                    ComponentGroup group = new ComponentGroup(components);
                    Charset charset = TextCharsets.DEFAULT;
                    this.value = group;
                    return;
                }
            case 4:
                this.value = null;
                return;
            case 8:
                this.value = StateHolders.create(Sentinels.NONE);
                return;
            case 17:
                return;
            case 21:
                {
                    // Read and discarded; only the new sparse array below is kept as the value.
                    Object availability = GoogleApiAvailability.d;
                    this.value = new SparseIntArray();
                    return;
                }
            case 25:
                this.value = new ArrayList<>();
                return;
            default:
                // Connection map keyed and valued by the same ServiceConnection;
                // `bindServiceTracked` fills it and `unbind` drains it.
                this.value = new ConcurrentHashMap<>();
                return;
        }
    }

    /**
     * Kind 23 wraps a message buffer that `dispatch` and `sendString` cast back; the connection
     * context is not kept.
     */
    public TaggedHolder(ConnectionContext context, MessageBuffer buffer) {
        this.kind = 23;
        this.value = buffer;
    }

    /**
     * Double-checked locking: the first null check skips synchronizing once the instance exists,
     * and the second check inside `lock` stops two threads that both saw null from each creating
     * one. The singleton is built with kind 0, so its value is a ConcurrentHashMap that suits
     * `bindServiceTracked` and `unbind`.
     */
    public static TaggedHolder instance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaggedHolder((byte) 0);
                }
            }
        }
        TaggedHolder current = instance;
        Checks.notNull(current);
        return current;
    }

    /**
     * Turns a JSON array of provider user objects into a kind-25 holder of records in array order.
     * A null or empty array yields a holder of the shared empty list. An element that is not a
     * JSON object makes getJSONObject throw JSONException, which propagates to the caller.
     */
    public static TaggedHolder fromProviderUserInfos(JSONArray array) throws JSONException {
        if (array != null && array.length() != 0) {
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ProviderUserRecord record;
                if (jsonObject == null) {
                    record = new ProviderUserRecord();
                } else {
                    // optString yields a string even for a missing key; every field is passed
                    // through normalize before it is stored.
                    String federatedId = TextValues.normalize(jsonObject.optString("federatedId"));
                    String displayName = TextValues.normalize(jsonObject.optString("displayName"));
                    String photoUrl = TextValues.normalize(jsonObject.optString("photoUrl"));
                    String providerId = TextValues.normalize(jsonObject.optString("providerId"));
                    String phoneNumber = TextValues.normalize(jsonObject.optString("phoneNumber"));
                    String email = TextValues.normalize(jsonObject.optString("email"));
                    record = new ProviderUserRecord();
                    record.federatedId = federatedId;
                    record.displayName = displayName;
                    record.photoUrl = photoUrl;
                    record.providerId = providerId;
                    // additionalData is not read from the JSON and is always set to null.
                    record.additionalData = null;
                    record.phoneNumber = phoneNumber;
                    record.email = email;
                }
                list.add(record);
            }
            // The list constructor wraps the filled list read-only.
            return new TaggedHolder(list);
        }
        ArrayList list = new ArrayList<>();
        return new TaggedHolder(list);
    }

    /**
     * Binds a service and records the connection in the map so `unbind` can find it later.
     * InternalServiceConnection instances are bound without being recorded. The executor overload
     * of bindService runs only on API 29 or later with a non-null executor; otherwise the plain
     * overload runs. Returns false without binding when the target package info carries the flag
     * bit that the log calls a stopped package.
     */
    public final boolean bindServiceTracked(Context context, String str, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.value;
        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // If the package cannot be found, NameNotFoundException is swallowed and binding
                // goes ahead as normal.
                if ((PackageManagerWrappers.of(context).applicationInfo(0, packageName).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (serviceConnection instanceof InternalServiceConnection) {
            return (executor == null || Build.VERSION.SDK_INT < 29) ? context.bindService(intent, serviceConnection, flags) : context.bindService(intent, flags, executor, serviceConnection);
        }
        // putIfAbsent maps the connection to itself; if a different but equal connection is
        // already present, the existing mapping is kept and the duplicate is only logged.
        ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
        }
        try {
            boolean bindService = (executor == null || Build.VERSION.SDK_INT < 29) ? context.bindService(intent, serviceConnection, flags) : context.bindService(intent, flags, executor, serviceConnection);
            // A failed bind drops the entry, so the map holds only connections whose bind returned
            // true. The two-argument remove deletes it only while it still maps to this same
            // connection.
            if (!bindService) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
            }
            return bindService;
        } catch (Throwable th) {
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            throw th;
        }
    }

    /**
     * Kind 22 holds the writer and links both ways: the writer's adapter field points back at this
     * holder, which `writeMessage` then passes to the schema.
     */
    public TaggedHolder(OutputWriter writer) {
        this.kind = 22;
        byte[] empty = ByteArrays.EMPTY;
        this.value = writer;
        writer.adapter = this;
    }

    /**
     * Writes a length-delimited field: tag n with wire type 2, then the message size as a varint,
     * then the body via the schema with this holder as the adapter. The size from sizeWith must
     * match the bytes writeTo emits, or a reader misframes the following fields. Example: a 5-byte
     * body writes the tag, the varint 5, then exactly 5 bytes.
     */
    public final void writeMessage(int n, Object object, MessageSchema schema) {
        OutputWriter writer = (OutputWriter)this.value;
        SerializableMessage message = (SerializableMessage)object;
        writer.writeTag(n, 2);
        writer.writeVarint(message.sizeWith(schema));
        schema.writeTo(message, this);
    }

    public TaggedHolder(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Handles the deferred deep link response for the measurement runtime in value. Only codes
     * 200, 204 and 304 proceed; any other code logs a warning and returns. With no exception, the
     * fetched flag is set before the body is examined, so an empty, blank or unparsable body still
     * counts as fetched.
     */
    @Override
    public final void onDeferredDeepLink(int responseCode, IOException exception, byte[] response) {
        MeasurementRuntime runtime = (MeasurementRuntime)this.value;
        EventLogger eventLogger = runtime.eventLogger;
        ConfigStore config = runtime.config;
        if (responseCode != 200 && responseCode != 204) {
            // A 304 is treated like a success and falls through to the same handling.
            if (responseCode != 304) {
                MeasurementRuntime.checkLogSink(runtime.logSink);
                runtime.logSink.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", responseCode, exception);
                return;
            }
            responseCode = 304;
        }
        // An accepted code with a network exception skips parsing and reaches the warning at the
        // end.
        if (exception == null) {
            MeasurementRuntime.checkInitialized(runtime.state);
            runtime.state.deferredLinkFetched.set(true);
            if (response != null && response.length != 0) {
                String str = new String(response);
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // Missing keys become empty strings, and a missing timestamp becomes 0.0.
                    String optString = jSONObject.optString("deeplink", "");
                    if (TextUtils.isEmpty(optString)) {
                        MeasurementRuntime.checkLogSink(runtime.logSink);
                        runtime.logSink.verbose.log("Deferred Deep Link is empty.");
                        return;
                    }
                    String optString2 = jSONObject.optString("gclid", "");
                    String optString3 = jSONObject.optString("gbraid", "");
                    String optString4 = jSONObject.optString("gad_source", "");
                    double optDouble = jSONObject.optDouble("timestamp", 0.0d);
                    Bundle bundle = new Bundle();
                    MeasurementRuntime.checkInitialized(runtime.utils);
                    // An invalid link is never saved. If the campaign flag is on and the app id is
                    // allowed, campaign params are still extracted with the false argument and a
                    // _cmp event tagged _cis=ddp is logged.
                    if (!runtime.utils.isValidDeepLink(optString)) {
                        MeasurementRuntime.checkLogSink(runtime.logSink);
                        runtime.logSink.warning.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", optString2, optString3, optString);
                        FlagLoader.load();
                        if (config.isEnabled(null, Flags.DEEP_LINK_CAMPAIGN) && MeasurementUtils.isAppIdAllowed(runtime.appIdSource().currentAppId())) {
                            runtime.utils.addCampaignParams(bundle, Uri.parse(optString), false);
                            bundle.putString("_cis", "ddp");
                            eventLogger.logEvent("auto", "_cmp", bundle);
                        }
                        return;
                    }
                    // gbraid and gad_source are added only when non-empty, while gclid is always
                    // put, even as an empty string.
                    if (!TextUtils.isEmpty(optString3)) {
                        bundle.putString("gbraid", optString3);
                    }
                    if (!TextUtils.isEmpty(optString4)) {
                        bundle.putString("gad_source", optString4);
                    }
                    bundle.putString("gclid", optString2);
                    bundle.putString("_cis", "ddp");
                    FlagLoader.load();
                    // For a valid link, campaign params are extracted with the true argument, only
                    // under the same flag and app id check.
                    if (config.isEnabled(null, Flags.DEEP_LINK_CAMPAIGN) && MeasurementUtils.isAppIdAllowed(runtime.appIdSource().currentAppId())) {
                        runtime.utils.addCampaignParams(bundle, Uri.parse(optString), true);
                    }
                    // The _cmp event is logged whether or not campaign params were added, and then
                    // the link and its timestamp are saved.
                    eventLogger.logEvent("auto", "_cmp", bundle);
                    runtime.utils.saveDeepLink(optString, optDouble);
                    return;
                } catch (JSONException e) {
                    MeasurementRuntime.checkLogSink(runtime.logSink);
                    runtime.logSink.error.logCause(e, "Failed to parse the Deferred Deep Link response. exception");
                    return;
                }
            }
            MeasurementRuntime.checkLogSink(runtime.logSink);
            runtime.logSink.verbose.log("Deferred Deep Link response empty.");
            return;
        }
        MeasurementRuntime.checkLogSink(runtime.logSink);
        runtime.logSink.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", responseCode, exception);
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        // Each view-parent call forwards to its own static bridge on the ad frame layout held in
        // value, passing the arguments through unchanged.
        AdComponentFrameLayout.access$801((AdComponentFrameLayout)this.value, view, index, layoutParams);
    }

    @Override
    public final void executeAsync(Executor executor, CompletionListener listener) {
        // Queues a CallbackTask tagged 24 that carries this holder and the listener; the executor
        // decides which thread runs it.
        executor.execute(new CallbackTask(
            this,
            listener
        ,(byte)24));
    }

    @Override
    public final void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout)this.value, view);
    }

    @Override
    public final boolean isEnabled() {
        // Always reports disabled.
        return false;
    }

    @Override
    public final void close() {
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Wraps the raw object returned by the factory in a proxy for the boundary interface. The
        // other factory getters below follow the same pattern.
        return (WebViewProviderBoundaryInterface) BoundaryProxies.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).createWebView(webView));
    }


    /**
     * Drops a realtime listen. The query key is rebuilt from the spec's path list and params map,
     * so it must equal the key that `listen2` stored for removal to find it.
     */
    @Override
    public final void unlisten(ListenSpec spec) {
        RealtimeConnection connection = ((SyncTreeHost)this.value).connection;
        ArrayList path = spec.path.asList();
        HashMap params = spec.params.asMap();
        WireQuery query = new WireQuery(path, params);
        CompositeHandler logger = connection.logger;
        if (logger.isDebugEnabled()) {
            logger.debug("unlistening on " + query, null);
        }
        OutstandingListen removed = connection.removeListen(query);
        if (removed != null) {
            WireQuery removedQuery = removed.query;
            // The wire request "n" is sent only while connected. The params and the tag go on the
            // wire only when the removed listen had a tag.
            if (connection.isConnected()) {
                HashMap map = new HashMap();
                map.put("p", ConnectionUtils.wirePath(removedQuery.path));
                Long tag = removed.tag;
                if (tag != null) {
                    map.put("q", removedQuery.params);
                    map.put("t", tag);
                }
                connection.sendRequest("n", false, map, null);
            }
        }
        // checkIdle runs whether or not a listen was removed.
        connection.checkIdle();
    }

    @Override
    public final void addListener(Executor executor, BillingConfigCallback onBillingConfigFetched) {
    }

    /**
     * Kind 7 visits a node at the given path resolved as a child of the TreePath held in value.
     * Every other kind treats value as a SyncTree and unlistens the views at a listen point.
     */
    @Override
    public final Object reduce(TreePath path, Object obj, Object obj2) {

        switch (this.kind) {
            case 7:
                {
                    Node node = (Node)obj;
                    return ((NodeVisitor)obj2).visit(((TreePath)this.value).child(path), node);
                }
            default:
                {
                    ListenPoint point = (ListenPoint)obj;
                    Void unused = (Void)obj2;
                    SyncTree tree = (SyncTree)this.value;
                    ListenProvider provider = tree.listenProvider;
                    // At a non-root path with a complete view, only that single view is
                    // unlistened. At the root, or when there is no complete view, every view of
                    // the point is unlistened in turn.
                    if (!path.isEmpty() && point.hasCompleteView()) {
                        ListenSpec spec = point.completeView().spec;
                        ListenSpec listening = SyncTree.queryForListening(spec);
                        // Tags for the spec are removed before its unlisten is sent.
                        tree.removeTags(spec);
                        provider.unlisten(listening);
                    } else {
                        ArrayList views = point.views();
                        int size = views.size();
                        int i = 0;
                        while (i < size) {
                            Object view = views.get(i);
                            i++;
                            ListenSpec spec = ((QueryView)view).spec;
                            ListenSpec listening = SyncTree.queryForListening(spec);
                            tree.removeTags(spec);
                            provider.unlisten(listening);
                        }
                    }
                    return null;
                }
        }
    }

    @Override
    public final void getDisplaySize(TaggedCallback callback) {
        // Hands the window manager's default display straight to the callback.
        callback.accept(((WindowManager)this.value).getDefaultDisplay());
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryProxies.wrap(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxies.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryProxies.wrap(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).getWebkitToCompatConverter());
    }

    @Override
    public final void startUpWebView(StartUpConfig config, TaggedCallback callback) {
        ((WebViewProviderFactoryBoundaryInterface)this.value).startUpWebView(new BoundaryHandler(new ValueHolder2(config)), new BoundaryHandler(new PendingSetup(new TaggedCallback(callback, (byte)6), (byte)20)));
    }

    @Override
    public final void dispatch(BufferEvent event) {
        ((MessageBuffer)this.value).handle((DataEvent)event);
    }

    @Override
    public final void onPurchaseState(CustomerSnapshot snapshot) {
        ((PurchaseBridge)this.value).listener.onUpdate(snapshot);
    }

    @Override
    public final String[] getSupportedFeatures2() {
        return ((WebViewProviderFactoryBoundaryInterface)this.value).getSupportedFeatures();
    }

    /**
     * Runs the task synchronously inside this call and returns its future: it is set with the
     * result on success, or the exception is placed on the future's delegate. The completer's tag
     * is LogFormatter.class while the task runs and a descriptive string once it has succeeded.
     */
    @Override
    public final ListenableResult evaluateJavascript(String jsScript) {
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationToken = new CompletionToken();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = LogFormatter.class;
        try {
            completer.set(((JavascriptTask)this.value).run());
            completer.tag = "evaluateJavascript Future";
            return future;
        } catch (Exception e) {
            future.delegate.setException(e);
            return future;
        }
    }

    /**
     * Registers a realtime listen keyed by path and params. The query tag is unwrapped to a Long,
     * or null when absent, which later decides in `unlisten` whether params and tag are sent.
     */
    @Override
    public final void listen2(ListenSpec spec, QueryTag queryTag, CompositeHandler hashHandler, CompositeHandler onComplete) {
        RealtimeConnection connection = ((SyncTreeHost)this.value).connection;
        ArrayList path = spec.path.asList();
        HashMap params = spec.params.asMap();
        Long tag = queryTag != null ? Long.valueOf(queryTag.value) : null;
        ListenCallback callback = new ListenCallback(this, onComplete, (byte)26, false);
        HashMap listens = connection.listens;
        WireQuery query = new WireQuery(path, params);
        CompositeHandler logger = connection.logger;
        if (logger.isDebugEnabled()) {
            logger.debug("Listening on " + query, null);
        }
        // XOR with true negates containsKey, so a second listen for an equal query fails the
        // assertion.
        ConnectionUtils.hardAssert(listens.containsKey(query) ^ true, "listen() called twice for same QuerySpec.");
        if (logger.isDebugEnabled()) {
            logger.debug("Adding listen query: " + query, null);
        }
        OutstandingListen listen = new OutstandingListen(callback, query, tag, hashHandler);
        // The listen is recorded even while offline, and it is sent immediately only when
        // connected.
        listens.put(query, listen);
        if (connection.isConnected()) {
            connection.sendListen(listen);
        }
        connection.checkIdle();
    }

    @Override
    public final void onShutdown() {
    }

    /**
     * Takes the first pending launch record from the deque and routes the result to the fragment
     * stored under its who key. With no pending record, or when that fragment is no longer found,
     * it logs a warning and drops the result; in the second case the record is already consumed.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ActivityResultData result = (ActivityResultData)obj;
        FragmentCoordinator coordinator = (FragmentCoordinator)this.value;
        LaunchRecord record = (LaunchRecord)coordinator.pendingLaunches.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = record.who;
        int requestCode = record.requestCode;
        FragmentEntry fragment = coordinator.store.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data);
    }

    @Override
    public final void onAttachedToWindow() {
        // Lifecycle, focus and visibility hooks each forward to a distinct static bridge on the
        // layout, like the view-parent calls above.
        AdComponentFrameLayout.access$201((AdComponentFrameLayout)this.value);
    }

    @Override
    public final void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout)this.value);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout)this.value, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout)this.value, view, visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout)this.value, hasWindowFocus);
    }

    /**
     * Decodes a descriptor loop from the buffer payload into caption track formats. Each
     * descriptor is a tag byte, a length byte and a body. Only tag 134 is decoded. If none
     * appears, the list already held in value is returned; if several appear, the last one wins.
     */
    public final List parseCaptions(MessageBuffer buffer) {
        List list = (FormatList)this.value;
        ByteReader reader = new ByteReader((byte[])buffer.payload);
        while (reader.bytesLeft() > 0) {
            int tag = reader.readUnsignedByte();
            int length = reader.readUnsignedByte();
            // End offset taken before reading the body; the jump to it below skips unknown tags
            // and any unread trailing bytes.
            int end = reader.position + length;
            if (tag == 134) {
                ArrayList arrayList = new ArrayList();
                // The low 5 bits give the service count; e.g. a byte of 0xE2 gives 2.
                int count = reader.readUnsignedByte() & 31;
                for (int index = 0; index < count; index++) {
                    String language = reader.readString(3, StreamCharsets.DEFAULT);
                    int serviceByte = reader.readUnsignedByte();
                    // A set top bit marks a CEA-708 service, with the channel in the low 6 bits;
                    // otherwise the service is CEA-608 on channel 1. Example: 0x85 gives 708 on
                    // channel 5.
                    boolean isDigital = (serviceByte & 128) != 0;
                    String mimeType = "application/cea-608";
                    int channel = 1;
                    if (isDigital) {
                        mimeType = "application/cea-708";
                        channel = serviceByte & 63;
                    }
                    byte flags = (byte) reader.readUnsignedByte();
                    // Each service spans 6 bytes: a 3-byte language, a service byte, a flags byte
                    // and one skipped byte.
                    reader.skipBytes(1);
                    List initData = null;
                    if (isDigital) {
                        byte[] bArr = new byte[1];
                        // For 708 services, bit 6 of the flags byte becomes the single byte of
                        // initialization data.
                        bArr[0] = (flags & 64) != 0 ? (byte) 1 : (byte) 0;
                        initData = Collections.singletonList(bArr);
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.sampleMimeType = mimeType;
                    builder.language = language;
                    builder.accessibilityChannel = channel;
                    builder.initializationData = initData;
                    arrayList.add(new TrackFormat(builder));
                }
                list = arrayList;
            }
            reader.setPosition(end);
        }
        return list;
    }


    @Override
    public final void onError(BillingError billingError) {
    }


    public final LoadState getLatestValue() {
        return (LoadState)((AtomicStateHolder)this.value).getCurrent();
    }

    /**
     * On success, passes the task's token to the handler. On failure, it logs and still calls the
     * handler with a fixed placeholder token, so the call continues without a real token.
     */
    @Override
    public final Object then(Task task) {
        RecaptchaTokenHandler handler = (RecaptchaTokenHandler)this.value;
        if (task.isSuccessful()) {
            return handler.withToken((String)task.getResult());
        }
        Exception exception = task.getException();
        Checks.notNull(exception);
        Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
        return handler.withToken("NO_RECAPTCHA");
    }

    /**
     * The error is always logged, and it is posted as an event only when the dispatcher has a
     * handler.
     */
    public final void onAudioSinkError(Exception exc) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioEventDispatcher dispatcher = ((AudioRenderer)this.value).eventDispatcher;
        Handler handler = (Handler)dispatcher.handler;
        if (handler != null) {
            handler.post(new EventRunnable(dispatcher, exc, (byte)4));
        }
    }

    /**
     * Drops messages whose level index is below that of level 2. When value holds a tag set, index
     * 0 passes only for tags in the set, while higher indexes always pass; a null set lets every
     * level through. Indexes 0 to 3 map to Log.d, i, w and e.
     */
    public final void logMessage(int level, String tag, String message) {
        HashSet hashSet = (HashSet)this.value;
        if (LogFormatter.levelIndex(level) >= LogFormatter.levelIndex(2)) {
            if (hashSet == null || LogFormatter.levelIndex(level) > 0 || hashSet.contains(tag)) {
                switch (LogFormatter.levelIndex(level)) {
                    case 0:
                        Log.d(tag, message);
                        break;
                    case 1:
                        Log.i(tag, message);
                        break;
                    case 2:
                        Log.w(tag, message);
                        break;
                    case 3:
                        Log.e(tag, message);
                        break;
                    default:
                        ExhaustiveFallback.failWith("Should not reach here!");
                }
            }
        }
    }

    /**
     * Compare-and-set loop that only moves the state forward. From the initial state or the NONE
     * sentinel, any new state is taken. A ranked state is replaced only by a strictly higher rank,
     * and a passive state is kept. When the state is kept, next equals current, so compareAndSet
     * ends the loop with no change. Example: current rank 2 with new rank 3 is replaced; new rank
     * 2 is kept.
     */
    public final void updateState(LoadState newState) {
        AtomicStateHolder holder = (AtomicStateHolder)this.value;
        Object current;
        LoadState next;
        do {
            current = holder.getCurrent();
            next = (LoadState)current;
            if (!(next instanceof InitialState) && !ObjectChecks.areEqual(next, Sentinels.NONE)) {
                if (!(next instanceof RankedState)) {
                    if (next instanceof PassiveState) {
                        continue;
                    }
                    // Any other state type is treated as impossible.
                    ExhaustiveFallback.unreachable();
                    return;
                }
                if (newState.rank <= next.rank) {
                    continue;
                }
            }
            next = newState;
        } while (!holder.compareAndSet(current, next));
    }

    /**
     * A recorded connection unbinds its stored mapping, and finally removes the entry even when
     * unbindService throws. Internal or unrecorded connections are unbound directly. The listed
     * exceptions are swallowed on both paths, so unbinding something not bound stays silent.
     */
    public final void unbind(Context context, ServiceConnection serviceConnection) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) value;
        if (!(serviceConnection instanceof InternalServiceConnection) && concurrentHashMap.containsKey(serviceConnection)) {
            try {
                context.unbindService((ServiceConnection) concurrentHashMap.get(serviceConnection));
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                return;
            } finally {
                concurrentHashMap.remove(serviceConnection);
            }
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
        }
    }

    /**
     * Caches availability results per minimum APK version, with -1 meaning a cache miss. On a
     * miss, a cached zero for any higher version is reused; only then is the live check run, and
     * the result is stored either way. Example: a cache of {20: 0} and a minimum of 15 gives 0 and
     * stores 15 as 0.
     */
    public final int getPlayServicesAvailability(Context context, ApiClientSpec spec) {
        Checks.notNull(context);
        Checks.notNull(spec);
        int minApkVersion = spec.getMinApkVersion();
        SparseIntArray sparseIntArray = (SparseIntArray) this.value;
        int result;
        // Both the lookup and the fill synchronize on the array, since SparseIntArray is not
        // thread-safe.
        synchronized (sparseIntArray) {
            result = sparseIntArray.get(minApkVersion, -1);
        }
        if (result != -1) {
            return result;
        }
        SparseIntArray sparseIntArray2 = (SparseIntArray) this.value;
        synchronized (sparseIntArray2) {
            int index = 0;
            while (true) {
                if (index >= sparseIntArray2.size()) {
                    result = -1;
                    break;
                }
                int key = sparseIntArray2.keyAt(index);
                if (key > minApkVersion && sparseIntArray2.get(key) == 0) {
                    result = 0;
                    break;
                }
                index++;
            }
            if (result == -1) {
                result = GoogleApiAvailability.e.c(context, minApkVersion);
            }
            sparseIntArray2.put(minApkVersion, result);
        }
        return result;
    }

    /**
     * A stat size of -1 means the descriptor is not a regular file, so it is closed and an error
     * is raised. Otherwise the channel comes from an AutoCloseInputStream, which takes ownership
     * and closes the descriptor when the stream closes.
     */
    @Override
    public final FileChannel getChannel2() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)this.value;
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        parcelFileDescriptor.close();
        Errors.raise("Not a file: " + parcelFileDescriptor);
        return null;
    }

    @Override
    public final void sendString(String str) {
        ((MessageBuffer)this.value).write(Payloads.fromString(str));
    }

    /**
     * Returns quietly when the lazy value yields null, and reports a non-null value as unexpected.
     */
    public final void checkValue() {
        if (((LazyValue)this.value).getValue() == null) {
            return;
        }
        ExhaustiveFallback.reportUnexpected();
    }

    @Override
    public final void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout)this.value, view);
    }

    @Override
    public final void addView(View view, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout)this.value, view, index);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout)this.value, child, params);
    }

    @Override
    public final void addView(View child, int index, int width) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout)this.value, child, index, width);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout)this.value, params);
    }

    @Override
    public final void setMeasuredDimension(int widthSize, int heightSize) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout)this.value, widthSize, heightSize);
    }

    @Override
    public final void startResponse() {
        RequestCallbackBridge bridge = (RequestCallbackBridge)this.value;
        NetworkRequest request = bridge.request;
        // The compare-and-set from 1 to 4 lets only the caller that sees state 1 notify, so
        // onResponseStarted fires at most once even under racing calls. In any other state nothing
        // happens.
        if (request.state.compareAndSet(1, 4)) {
            bridge.callback.onResponseStarted(request, request.responseInfo);
        }
    }

    /**
     * A non-empty list is wrapped read-only; the wrapper is a view, so later changes to the
     * caller's list still show through. An empty list is replaced by the shared immutable empty
     * list.
     */
    public TaggedHolder(ArrayList list) {
        this.kind = 25;
        if (!list.isEmpty()) {
            this.value = Collections.unmodifiableList(list);
        } else {
            this.value = Collections.EMPTY_LIST;
        }
    }

    /**
     * Kind 1 stores a LazyValue whose initializer holds a method reference to the shared loader's
     * loadWarmer.
     */
    public TaggedHolder(Application application) {
        this.kind = 1;
        MethodReference loader = new MethodReference(0, warmerLoader, PaywallWarmerLoader.class, "loadWarmer",
                "loadWarmer()Lcom/revenuecat/purchases/paywalls/PaywallAssetWarmer;", 0, (byte) 3);
        LazyInitializer initializer = new LazyInitializer(loader, (byte) 1);
        this.value = new LazyValue(initializer);
        TaggedSupplier supplier = new TaggedSupplier((byte) 12);
        new LazyValue(supplier);
    }
}
