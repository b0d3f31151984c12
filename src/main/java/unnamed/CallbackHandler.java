/*
 * Bundles many small adapter roles into one class: each constructor stores a type byte and a
 * target object, and each interface method casts target to the class its role needs and delegates
 * to it, so a method works only on an instance built for that role. The byte-26 constructor's
 * ArrayDeque backs peekScope, expectScope and checkStackEmpty as a stack of scope values. The
 * CodedWriter and BackendBase constructors link the writer back to this handler, and
 * writeMessageField and writeMessageLite pass the handler into schema writing so nested messages
 * take the same path. accept is the only method that branches on type.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public final class CallbackHandler implements OnSuccessListener, PatternMatcherSource, IUnityAdsTokenListener, ReferenceSink, EventSink, ErrorCallback, Continuation, ChannelOpener, ResourceCloser, MessageWriter {

    /**
     * Set by every constructor but read only by accept; the other methods rely on target's class
     * instead.
     */
    public final byte type;
    public Object target;

    public CallbackHandler(AudioAttributesSpec spec) {
        this.type = 3;
        // Capture policy needs API 29 and spatialization API 32, so each setter runs only when
        // DeviceInfo.sdkInt reaches that level; lower levels build the attributes without it.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags)
                .setUsage(spec.usage);
        int sdkInt = DeviceInfo.sdkInt;
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, spec.allowedCapturePolicy);
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, spec.spatializationBehavior);
        }
        this.target = builder.build();
    }

    public CallbackHandler(CodedWriter writer) {
        this.type = 5;
        Charset charset = Encodings.defaultCharset;
        this.target = writer;
        writer.writerAdapter = this;
    }

    public CallbackHandler(ObjectSupplier supplier) {
        this.type = 8;
        RootJob job = new RootJob();
        CoroutineDispatcherBase maxListener = DispatcherRegistry.defaultDispatcher;
        LaunchScope applier = ScopeFactory.create(BillingErrorFactory.combine(job, DispatcherSet.worker));
        SupplierInitializer initializer = new SupplierInitializer(supplier, (byte) 0);
        // target is assigned before the launch, so the launched block, which receives this
        // handler, already finds the synchronized lazy value.
        this.target = LazyFactory.lazyOf(LazyMode.SYNCHRONIZED, initializer);
        CoroutineLauncher.launch(applier, null, new LaunchBlock(this, null, (byte) 8), 3);
    }

    @Override
    public final Iterator findAll(TextSplitter splitter, String s) {
        Pattern pattern = ((PatternHolder) target).pattern;

        MatcherAdapter matcher = new MatcherAdapter(pattern.matcher(s));
        return new SplitIterator(s, matcher, (byte) 1);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((ResultCallback) target).invoke(obj);
    }

    public final void writeMessageField(int i, Object obj, MessageSchema schema) {
        AbstractMessage message = (AbstractMessage) obj;
        CodedWriter writer = (CodedWriter) target;
        // Length-delimited layout: a tag with wire type 2, then the varint byte count, then the
        // body, with this handler passed down so nested messages come back through here.
        writer.writeTag(i, 2);
        writer.writeVarint32(message.serializedSize(schema));
        schema.writeMessage(message, this);
    }

    public final boolean isDebugLoggable() {
        // 3 equals Log.DEBUG; the settings are initialized before logTag is read.
        int logLevel = 3;
        LogSettings settings = ((ServiceRuntime) target).logSettings;
        ServiceRuntime.ensureInitialized(settings);
        String name = settings.logTag();
        return Log.isLoggable(name, logLevel);
    }

    public CallbackHandler(HashMap hashMap, HashMap hashMap2, HashMap hashMap3, ComponentImpl component) {
        this.type = 12;
        // The three maps are only null-checked and not kept; castTo later exposes the component.
        Guards.requireNotNull(hashMap);
        Guards.requireNotNull(hashMap2);
        Guards.requireNotNull(hashMap3);
        this.target = component;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.type) {
            case 18: {
                // Type 18 writes a result binder and then the package name, in that order, and
                // sends transaction code 2.
                ClientOptions options = (ClientOptions) target;
                RemoteServiceClient client = (RemoteServiceClient) obj;
                TaskCompletionSource source = (TaskCompletionSource) obj2;
                TaskResultBinder binder = new TaskResultBinder(source);
                ServiceProxy service = (RemoteServiceProxy) client.getService();
                String packageName = options.packageName;
                Parcel parcel = service.obtainData();
                int tag = ParcelCompat.CLASS_TAG;
                parcel.writeStrongBinder(binder);
                parcel.writeString(packageName);
                service.transactData(parcel, 2);
                return;
            }
            default: {
                // Every other type sends the target's serialized bytes with a request binder under
                // transaction code 31.
                TaskCompletionSource source = (TaskCompletionSource) obj2;
                RequestServiceClient client = (RequestServiceClient) obj;
                int tag = RequestServiceConstants.CLIENT_TAG;
                RequestCallbackBinder binder = new RequestCallbackBinder(source);
                ServiceProxy service = (RequestServiceProxy) client.getService();
                byte[] byteArray = ((SerializableRequest) target).toByteArray();
                Parcel parcel = service.obtainRequest();
                ParcelWriter.writeStrongInterface(parcel, binder);
                parcel.writeByteArray(byteArray);
                service.transactRequest(parcel, 31);
                return;
            }
        }
    }

    public CallbackHandler(byte b) {
        this.type = b;
        // 15 leaves target null, 26 prepares an ArrayDeque for the scope stack, and every other
        // byte gets a ConcurrentHashMap.
        switch (b) {
            case 15:
                return;
            case 26:
                this.target = new ArrayDeque(16);
                return;
            default:
                this.target = new ConcurrentHashMap(16);
        }
    }

    @Override
    public final void setReference(ReferenceValue value) {
        ((AtomicReference) target).set(value);
    }

    @Override
    public final void handleError(String str) {
        ((EventSink) target).handleError(str);
    }

    @Override
    public final void forward(SinkEvent event) {
        ((EventSink) target).forward((SinkPayload) event);
    }

    public final Object castTo(Class cls) {
        // Matches ComponentLookup exactly via equals, so subclasses or other classes get null.
        return !cls.equals(ComponentLookup.class) ? null : cls.cast((ComponentImpl) target);
    }

    @Override
    public final void onUnityAdsTokenReady(String str) {
        // A null or empty token becomes a failure result on the request, resumed through
        // resumeWith; a non-empty token goes to its onSuccess.
        boolean empty = TextUtils.isEmpty(str);
        TokenCallback callback = (TokenCallback) target;
        if (empty) {
            ads_mobile_sdk.je3 request = (ads_mobile_sdk.je3) callback;
            request.getClass();
            ads_mobile_sdk.pd3 result = request.d;
            // Only the first failure is reported
            if (request.e.getAndSet(true)) {
                return;
            }
            result.f = 2;
            int tag = Durations.ZERO_TAG;
            request.b.getClass();
            // elapsedRealtime is monotonic, so the elapsed figure is not skewed by wall-clock
            // changes.
            long millis = SystemClock.elapsedRealtime();
            result.g = Durations.toMillisValue(Durations.minus(DurationFactory.toDuration(millis, TimeUnits.MILLISECONDS), request.a));
            result.e = "Unity Ads returned a null or empty bidding token.";
            request.c.resumeWith(result);
            return;
        }
        ((ads_mobile_sdk.je3) callback).onSuccess(str);
    }

    @Override
    public final void setException2(String string) {
        ((TaskCompletionSource) target).setException(new Exception(string));
    }

    @Override
    public final Object then(Task task) {
        // On success the client runs the stored action; a RecaptchaConfigException is logged at
        // INFO when loggable and replaced by a successful task, while any other failure is passed
        // on as a failed task.
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) this.target);
        }
        Exception exception = task.getException();
        NullChecks.checkNotNull(exception);
        if (exception instanceof RecaptchaConfigException) {
            int level = 4;
            String logTag = "RecaptchaHandler";
            if (Log.isLoggable(logTag, level)) {
                String detail = exception.getMessage();
                String message = "Ignoring error related to fetching recaptcha config - ".concat(String.valueOf(detail));
                Log.i(logTag, message);
            }
            return Tasks.forResult("");
        }
        return Tasks.forException(exception);
    }

    public final int nextSequence(String str) {
        WorkDatabase database = (WorkDatabase) target;
        // Read and write share one transaction; if the insert throws, endTransaction in finally
        // rolls it back because setTransactionSuccessful was never reached.
        database.beginTransaction();
        try {
            int i;
            // Returns the stored value and saves the next one: stored 41 returns 41 and saves 42,
            // a missing key returns 0 and saves 1, and Integer.MAX_VALUE wraps to 0.
            Long l = ((KeyValueDaoImpl) database.preferenceDao()).getLongValue(str);
            if (l != null) {
                i = l.intValue();
            } else {
                i = 0;
            }
            int next = i == Integer.MAX_VALUE ? 0 : i + 1;
            KeyValueDao dao = database.preferenceDao();
            KeyValueEntry entry = new KeyValueEntry(str, next);
            ((KeyValueDaoImpl) dao).insertPreference(entry);
            database.setTransactionSuccessful();
            return i;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final FileChannel openChannel() throws FileNotFoundException {
        // Each call opens a new stream; closing the returned channel also closes that stream, and
        // doing so is left to the caller.
        FileInputStream fileInputStream = new FileInputStream((File) target);
        return fileInputStream.getChannel();
    }

    @Override
    public final void onSuccess(String string) {
        ((TaskCompletionSource) target).setResult(string);
    }

    public final void expectScope(long l) throws IOException {
        // Only the markers -1 and -2 are enforced: a top scope of -1 or -2 that differs from l
        // throws an IOException naming both values, while any other mismatch returns quietly. For
        // example, l = 5 with -1 on top throws.
        long scope = this.peekScope();
        if (scope != l) {
            if (scope != -1L) {
                if (scope != -2L) {
                    return;
                }
                scope = -2L;
            }
            String string = StringHelper.prefixedBuilder(l, "expected non-string scope or scope ", " but found ").append(scope).toString();
            throw new IOException(string);
        }
    }

    public final long peekScope() {
        // An empty stack reads as scope 0.
        return ((ArrayDeque) target).isEmpty() ? 0L : (Long) ((ArrayDeque) target).peek();
    }

    @Override
    public final void closeResource() {
        ((CloseableResource) target).close();
    }

    public final void checkStackEmpty() throws IOException {
        ArrayDeque stack = (ArrayDeque) target;
        // Any unfinished scope left on the stack is an error, reported with the stack depth and
        // the top scope.
        if (!stack.isEmpty()) {
            String message = "data item not completed, stackSize: " + stack.size() + " scope: " + this.peekScope();
            throw new IOException(message);
        }
    }

    public CallbackHandler(RecaptchaProvider provider, RecaptchaAction b) {
        this.type = 23;
        this.target = b;
        // provider is only null-checked; the stored action is what then later executes.
        Objects.requireNonNull(provider);
    }

    public final void writeMessageLite(int i, Object obj, LiteSchema schema) throws IOException {
        BackendBase output = (BackendBase) target;
        LiteMessage message = (LiteMessage) obj;
        // Same length-delimited layout as writeMessageField, on a BackendBase target.
        output.putTag(i, 2);
        int size = message.computeSerializedSize(schema);
        output.putVarint32(size);
        schema.writeTo(message, this);
    }

    public CallbackHandler(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    public CallbackHandler(BackendBase backend) {
        this.type = 21;
        this.target = backend;
        // Links the backend back to this handler through its attachment field.
        backend.attachment = this;
    }

    public CallbackHandler(Object obj, Object obj2, byte b) {
        this.type = b;
        // Only obj2 is stored as target.
        this.target = obj2;
    }
}
