/*
 * Collects unrelated static helpers. They cover proto serialization of X-AES-GCM keys and
 * parameters in both directions, AES-GCM decryption, per-application caching of manifest meta
 * data, ad banner size calculations, coroutine completion and exception routing, conversion
 * between billing library purchases and StoreTransactionRecord, and lock-based compare-and-set on
 * FutureState fields. The key and parameter serializers map the TINK and RAW output prefixes to
 * two variants and back, and reject any other. getMetaData is the only method here that shares
 * state, keeping appContext and cachedMetaData under lock. The other methods stand alone and need
 * no call order.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Trace;
import android.util.DisplayMetrics;

import com.android.billingclient.api.Purchase;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public abstract class SdkUtils {
    /* Holds the available meta data. */
    public static Bundle cachedMetaData;

    // Application context the cached meta data was read for.
    public static Context appContext;
    /**
     * Guards cachedMetaData and appContext inside getMetaData, so one thread fills the cache while
     * other threads wait for it.
     */
    public static final Object lock = new Object();
    /**
     * Indexed by a 4-bit value: HEX_DIGITS[10] is 'a' and HEX_DIGITS[15] is 'f'.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final SymbolConstant completingAlreadyState = new SymbolConstant("COMPLETING_ALREADY", (byte) 6);
    /**
     * startUndispatched compares the result of makeCompletingOnce against this marker by identity
     * to tell that completion is waiting on children.
     */
    public static final SymbolConstant completingWaitingChildrenState = new SymbolConstant("COMPLETING_WAITING_CHILDREN", (byte) 6);
    public static final SymbolConstant completingRetryState = new SymbolConstant("COMPLETING_RETRY", (byte) 6);
    public static final SymbolConstant tooLateToCancelState = new SymbolConstant("TOO_LATE_TO_CANCEL", (byte) 6);
    public static final SymbolConstant sealedState = new SymbolConstant("SEALED", (byte) 6);
    public static final EmptyState falseFlag = new EmptyState(false);
    public static final EmptyState trueFlag = new EmptyState(true);
    public static final ParamsSerializer parametersSerializer;
    public static final ParamsParser parametersParser;
    public static final KeySerializerEntry keySerializer;
    public static final KeyParserEntry keyParser;
    public static final SerializationHelper serializationHelper;
    public static final ProtoHelper protoHelper;
    public static final PrimitiveConstructorEntry primitiveConstructor;

    // X-AES-GCM serialization registrations.
    static {
        // Serializers are keyed by class and parsers by the XAesGcmKey type URL, each paired with
        // its own SerializationFunction; primitiveConstructor pairs WrappedKey with
        // WrappedPrimitive.
        Class<XAesGcmParams> parametersClass = XAesGcmParams.class;
        SerializationFunction parametersSerializerFunction = new SerializationFunction((byte) 22);
        parametersSerializer = new ParamsSerializer(parametersClass, parametersSerializerFunction);
        SerializationFunction parametersParserFunction = new SerializationFunction((byte) 23);
        parametersParser = new ParamsParser("type.googleapis.com/google.crypto.tink.XAesGcmKey", parametersParserFunction);
        Class<XAesGcmSecretKey> keyClass = XAesGcmSecretKey.class;
        SerializationFunction keySerializerFunction = new SerializationFunction((byte) 24);
        keySerializer = new KeySerializerEntry(keyClass, keySerializerFunction);
        SerializationFunction keyParserFunction = new SerializationFunction((byte) 25);
        keyParser = new KeyParserEntry("type.googleapis.com/google.crypto.tink.XAesGcmKey", keyParserFunction);
        serializationHelper = new SerializationHelper((byte) 2);
        protoHelper = new ProtoHelper((byte) 14);
        Class<WrappedKey> wrappedKeyClass = WrappedKey.class;
        Class<WrappedPrimitive> wrappedPrimitiveClass = WrappedPrimitive.class;
        PrimitiveFunction primitiveFunction = new PrimitiveFunction((byte) 15);
        primitiveConstructor = new PrimitiveConstructorEntry(wrappedKeyClass, wrappedPrimitiveClass, primitiveFunction);
    }

    /**
     * Returns the inner value of a ResultWrapper and any other value, including null, unchanged.
     */
    public static final Object unwrapResult(Object value) {
        return value instanceof ResultWrapper ? ((ResultWrapper) value).value : value;
    }

    /**
     * Decrypts the bytes from offset to the end of ciphertextAndTag under key and a 12-byte iv;
     * inputs shorter than offset plus 16 bytes are refused before any cipher work. Example: offset
     * 12 needs at least 28 bytes, and a 60-byte array hands its last 48 bytes to doFinal.
     */
    public static final byte[] decryptAesGcm(byte[] iv, byte[] ciphertextAndTag, int offset, SecretKeySpec key)
            throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        if (iv.length != 12) {
            ExhaustiveFallback.fail("iv is wrong size");
            return null;
        }
        if (ciphertextAndTag.length < offset + 16) {
            ExhaustiveFallback.fail("ciphertext too short");
            return null;
        }
        // The spec is built from the first 12 bytes of iv, which the length check above makes the
        // whole array.
        GCMParameterSpec spec = CipherHelper.createGcmSpec(iv, 0, 12);
        Cipher cipher = (Cipher) CipherHelper.LOCAL_CIPHER.get();
        // Mode 2 is Cipher.DECRYPT_MODE; init runs on every call so each decryption uses this key
        // and iv, and doFinal throws if authentication fails.
        cipher.init(2, key, spec);
        return cipher.doFinal(ciphertextAndTag, offset, ciphertextAndTag.length - offset);
    }

    /**
     * True when a byte is not a UTF-8 continuation byte, i.e. a signed value above {@code (byte)0xBF}.
     */
    public static boolean isNotContinuationByte(byte byteValue) {
        // Bytes 0x80 to 0xBF are -128 to -65 when signed and give false; 'A' (65) and the lead
        // byte 0xC3 (-61) give true.
        return byteValue > -65;
    }

    /** Returns the meta data in the manifest used to configure Cronet. */
    public static Bundle getMetaData(Context context) {
        // Keying the cache on the application context lets every component of one app share a
        // single read.
        Context applicationContext = context.getApplicationContext();
        synchronized (lock) {
            // The package manager is asked only when the application context differs from the one
            // last cached; otherwise the stored Bundle is returned, the same instance on each
            // call.
            if (applicationContext != appContext) {
                TraceHelper.beginSection("CronetManifest#getMetaData fetching info");
                try {
                    ServiceInfo info = null;
                    try {
                        info =
                                applicationContext.getPackageManager()
                                        .getServiceInfo(
                                                new ComponentName(applicationContext, "android.net.http.MetaDataHolder"),
                                                787072);
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                        // A missing holder service leaves the meta data empty.
                    }
                    // Missing service info or missing meta data yields a fresh empty Bundle, so
                    // the cache never holds null after a successful pass.
                    cachedMetaData = (info == null || info.metaData == null) ? new Bundle() : info.metaData;
                    appContext = applicationContext;
                } catch (Throwable e) {
                    // The trace section opened above is closed on failure too; an error from
                    // closing it is attached as suppressed, so the original exception still
                    // propagates and the cache stays unchanged.
                    try {
                        Trace.endSection();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                    throw e;
                }
                Trace.endSection();
            }
            return cachedMetaData;
        }
    }

    /**
     * getClass serves as a null check on both serializers, throwing NullPointerException before
     * the pair is built.
     */
    public static final PairTypeSerializer combine(TypeSerializer first, TypeSerializer second) {
        first.getClass();
        second.getClass();
        return new PairTypeSerializer(first, second);
    }

    /**
     * Maps 0 to 1, 2 to 3, and every other value, including 1 and negatives, to 2.
     */
    public static int mapState(int state) {
        if (state != 0) {
            if (state != 1 && state == 2) {
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Adds the key's hash to the running seed and multiplies by 31, with int overflow wrapping; a
     * key hashing to 1 with seed 0 gives 31.
     */
    public static int hashCombine(KeyedValue value, int seed) {
        return (value.key.hashCode() + seed) * 31;
    }

    /**
     * Divides pixels by density to get dp. When the requested orientation equals the current one,
     * or is 0 (undefined), the screen height is used, otherwise the width; 1920 height pixels at
     * density 3.0 give 640.
     */
    public static int getScreenDimensionDp(Context context, int orientation) {
        Resources resources = context.getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (orientation == resources.getConfiguration().orientation || orientation == 0) {
            return MathUtils.roundFloat(metrics.heightPixels / metrics.density);
        }
        return MathUtils.roundFloat(metrics.widthPixels / metrics.density);
    }

    public static AdSize createAnchoredBannerSize(Context context, int width, int orientation) {
        // The cap is 15 percent of that screen dimension and never above 90 dp: a 640 dp screen
        // gives min(90, 96) = 90.
        int maxHeight = Math.min(90, MathUtils.roundDouble(getScreenDimensionDp(context, orientation) * 0.15));
        int height;

        // Wide widths scale the 728x90 shape, middle widths the 468x60 shape and narrow widths the
        // 320x50 shape, with fixed heights in the gaps between; width 360 gives 360/320*50 = 56.25
        // before rounding.
        if (width > 655) {
            height = MathUtils.roundFloat(width / 728f * 90);
        } else if (width > 632) {
            height = 81;
        } else if (width > 526) {
            height = MathUtils.roundFloat(width / 468f * 60);
        } else if (width > 432) {
            height = 68;
        } else {
            height = MathUtils.roundFloat(width / 320f * 50);
        }

        // The floor of 50 is applied last, so it beats a cap below 50: on a 300 dp screen the cap
        // is 45 but the height is 50.
        int adHeight = Math.max(Math.min(height, maxHeight), 50);

        return new AdSize(width, adHeight, 52, null);
    }

    /**
     * Gives each of the ten ma3 ordinals a distinct id from 1 to 10; any other ordinal reaches
     * ExhaustiveFallback.failNoBranch.
     */
    public static final int mapAdFormatToId(ads_mobile_sdk.ma3 format) {
        switch (format.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 10;
            case 9:
                return 9;
            default:
                ExhaustiveFallback.failNoBranch();
                return 0;
        }
    }

    public static AdSize createInterstitialBannerSize(Context context, int width, int orientation) {
        // The cap is 20 percent of the screen dimension, at most 150 dp. The height scales the
        // 320x100 shape with a floor of 100, is then capped and finally kept at 50 or more. Width
        // 600 on an 800 dp screen gives 187.5, capped to min(150, 160) = 150; on a 400 dp screen
        // the cap of 80 wins.
        int maxBannerHeight = Math.min(150, MathUtils.roundDouble(getScreenDimensionDp(context, orientation) * 0.2));
        int height = Math.max(100, MathUtils.roundFloat(width / 320f * 100));
        height = Math.min(height, maxBannerHeight);
        height = Math.max(height, 50);
        return new AdSize(width, height, 28, null);
    }

    /**
     * Runs the callback on a value that was never delivered and passes any failure to the
     * context's exception handling; nothing is reported when the callback succeeds.
     */
    public static final void deliverUndelivered(ResultCallback callBack, Object resultValue, ExecutionContext context) {
        TaggedException exception = callUndeliveredHandler(callBack, resultValue, null);
        if (exception != null) {
            handleCoroutineException(context, exception);
        }
    }

    /**
     * Returns the given exception unchanged when the callback succeeds, which is null when none
     * was passed in.
     */
    public static final TaggedException callUndeliveredHandler(
            ResultCallback callBack, Object resultValue, TaggedException exception) {
        try {
            callBack.invoke(resultValue);
        } catch (Throwable e) {
            // A failure is added as suppressed to an existing exception unless that exception
            // already wraps this same throwable; otherwise a new TaggedException naming the value
            // wraps it and replaces any passed-in one.
            if (exception != null && exception.getCause() != e) {
                ThrowableUtils.addSuppressed(exception, e);
            } else {
                exception = new TaggedException("Exception in undelivered element handler for " + resultValue, e, (byte) 9);
            }
        }
        return exception;
    }

    /**
     * Null is ignored and only IOException from close is swallowed; unchecked exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Builds a component that provides LibraryVersionInfo and has no dependencies; its factory
     * holds a LibraryVersionInfo made from apiKey and appUserID, and the sets are copied into
     * fresh HashSets for the definition.
     */
    public static ComponentDefinition createPurchaseComponent(String apiKey, String appUserID) {
        LibraryVersionInfo arg = new LibraryVersionInfo(apiKey, appUserID);
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet components = new HashSet();
        interfaces.add(QualifiedType.of(LibraryVersionInfo.class));

        InstanceFactory factory = new InstanceFactory(arg, (byte) 0);
        return new ComponentDefinition(null, new HashSet(interfaces), new HashSet(dependencies), 0, 1, factory, components);
    }

    public static final int hexDigitValue(char c) {
        // ':' follows '9' and 'g' follows 'f', so these are the inclusive digit and letter ranges:
        // 'b' gives 11, 'F' gives 15, and anything else throws IllegalArgumentException.
        if (c >= '0' && c < ':') {
            return c - '0';
        }
        if (c >= 'a' && c < 'g') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c < 'G') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /**
     * Like createPurchaseComponent, this provides LibraryVersionInfo, but it also declares a
     * required Context dependency and uses a BillingConfigCallback factory built from str and it.
     */
    public static ComponentDefinition createComponent(String str, ByteCode it) {
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet components = new HashSet();

        interfaces.add(QualifiedType.of(LibraryVersionInfo.class));
        for (Class cls : new Class[0]) {
            Checks.checkNotNull(cls, "Null interface");
            interfaces.add(QualifiedType.of(cls));
        }

        DependencySpec classDependency = DependencySpec.required(Context.class);
        // A component may not require a type it provides itself; the check runs before the
        // dependency is added.
        if (interfaces.contains(classDependency.type)) {
            Failures.throwIllegalArgument("Components are not allowed to depend on interfaces they themselves provide.");
            return null;
        }

        dependencies.add(classDependency);
        BillingConfigCallback factory = new BillingConfigCallback(str, it, (byte) 14);
        return new ComponentDefinition(null, new HashSet(interfaces), new HashSet(dependencies), 0, 1, factory, components);
    }

    public static AdSize createInlineAdaptiveSize(int width, int maxBannerHeight) {
        // Heights under 50 dp only log a warning, and the size is still built when the height is
        // at least 1.
        if (maxBannerHeight < 50) {
            AdsLogger logger = ads_mobile_sdk.j21.a;
            String message = "The maximum height set for the inline adaptive ad size was " + maxBannerHeight + " dp, which is below the minimum recommended value of 50 dp.";
            ads_mobile_sdk.j21.c(message, null);
        }

        // A height of 30 logs the warning and returns a 30 dp size, while 0 or a negative height
        // logs and then fails with an invalid-value error.
        if (maxBannerHeight >= 1) {
            return new AdSize(width, maxBannerHeight, 44, null);
        }

        Failures.throwInvalidValue(Strings.concatInt(maxBannerHeight, "Invalid maxHeight for inline adaptive banner: "));
        return null;
    }

    /**
     * getClass rejects a null serializer. One whose descriptor is already nullable is returned as
     * is, and any other is wrapped in a NullableTypeSerializer.
     */
    public static final TypeSerializer wrapIfNeeded(TypeSerializer options) {
        options.getClass();
        if (options.getDescriptor().isNullable()) {
            return options;
        }
        return new NullableTypeSerializer(options);
    }

    /**
     * Returns a Purchase only for a record whose purchase token is present and whose type is
     * GOOGLE_PURCHASE; any other case gives null. The Purchase is built from the record's original
     * JSON text and the token.
     */
    public static final Purchase toPurchase(StoreTransactionRecord productDetails) {
        productDetails.getClass();
        String purchaseToken = productDetails.purchaseToken;
        if (purchaseToken == null) {
            return null;
        }
        PurchaseKind store = productDetails.purchaseType;
        if (store != PurchaseKind.GOOGLE_PURCHASE) {
            purchaseToken = null;
        }
        if (purchaseToken != null) {
            return new Purchase(productDetails.originalJson.toString(), purchaseToken);
        }
        return null;
    }

    /**
     * Throws a TaggedException instead of returning null when no shared instance exists;
     * isConfigured makes the same check without throwing.
     */
    public static PurchasesInstance getDefaultInstance() {
        PurchasesInstance instance = PurchasesInstance.sharedInstance;
        if (instance == null) {
            throw new TaggedException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance. More info here: https://errors.rev.cat/configuring-sdk", (byte) 10);
        }
        return instance;
    }

    /**
     * Prints the trace into a string, trims surrounding whitespace and keeps at most the first 15
     * lines, joined with newlines.
     */
    public static final String stackTraceToString(Throwable throwable) {
        throwable.getClass();
        try {
            StringWriter stringWriter = new StringWriter();
            String result;
            try {
                PrintWriter printWriter = new PrintWriter(stringWriter);
                try {
                    throwable.printStackTrace(printWriter);
                    String stackTrace = CharSequences.trimmed(stringWriter.toString()).toString();
                    result = Sequences.joinToString(Sequences.take(new LineSequence(stackTrace, (byte) 6), 15), "\n");
                } catch (Throwable printError) {
                    // On error each writer is closed with that error as the primary cause, and the
                    // error is rethrown to the outer catch.
                    Closeables.closeFinally(printWriter, printError);
                    throw printError;
                }
                printWriter.close();
            } catch (Throwable writerError) {
                Closeables.closeFinally(stringWriter, writerError);
                throw writerError;
            }
            stringWriter.close();
            return result;
        } catch (Throwable ignore) {
            // Any failure while rendering the stack trace yields an empty string.
            return "";
        }
    }

    /**
     * A WrappedException is unwrapped first, so handlers see the original. The context's
     * EXCEPTION_HANDLER receives it when present; when there is no handler, or the handler throws,
     * GlobalExceptionHandling.handleUncaught receives it.
     */
    public static final void handleCoroutineException(ExecutionContext context, Throwable exception) {
        if (exception instanceof WrappedException) {
            exception = ((WrappedException) exception).original;
        }
        try {
            ExceptionHandler handler = (ExceptionHandler) context.get(HandlerKeys.EXCEPTION_HANDLER);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable e) {
            // When the handler fails with a different throwable, a RuntimeException wrapping the
            // handler's error is reported instead, with the original attached as suppressed.
            if (exception != e) {
                RuntimeException handlerFailure = new RuntimeException("Exception while trying to handle coroutine exception", e);
                ThrowableUtils.addSuppressed(handlerFailure, exception);
                exception = handlerFailure;
            }
            GlobalExceptionHandling.handleUncaught(context, exception);
            return;
        }
        GlobalExceptionHandling.handleUncaught(context, exception);
    }

    public static boolean isConfigured() {
        return PurchasesInstance.sharedInstance != null;
    }

    /**
     * Accepts only the XAesGcmKey type URL; any other URL fails with an illegal-argument error
     * before any bytes are parsed.
     */
    public static XAesGcmSecretKey parseKey(SerializedKey serialization) throws GeneralSecurityException {
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
            Failures.throwIllegalArgument("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
            return null;
        }

        try {
            if (false) {
                throw (ProtoParseException) null;
            }
            // Parsing uses the empty extension registry, and malformed bytes end in the
            // ProtoParseException handler below.
            XAesGcmKeyProto proto = XAesGcmKeyProto.parseFrom((ProtoBytes) serialization.value, ProtoExtensionRegistry.getEmpty());
            // Only version 0 keys with exactly 32 key bytes pass; the salt size is read from the
            // nested params message.
            if (proto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            if (proto.getKeyValue().size() != 32) {
                throw new GeneralSecurityException("Only 32 byte key size is accepted");
            }

            PrefixType prefixType = (PrefixType) serialization.outputPrefixType;
            SymbolConstant variant;
            // The TINK prefix maps to TINK_VARIANT and RAW to NO_PREFIX_VARIANT; any other prefix
            // throws GeneralSecurityException.
            if (prefixType == PrefixType.TINK) {
                variant = SymbolConstant.TINK_VARIANT;
            } else if (prefixType == PrefixType.RAW) {
                variant = SymbolConstant.NO_PREFIX_VARIANT;
            } else {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType);
            }

            XAesGcmParams parameters = XAesGcmParams.create(proto.getParams().getSaltSize(), variant);
            // The key bytes are copied into a KeyBytes inside a SecretBytesHolder, and the
            // serialization's id requirement is passed through as is.
            byte[] keyBytes = proto.getKeyValue().toByteArray();
            return XAesGcmSecretKey.create(parameters, new SecretBytesHolder(KeyBytes.copyFrom(keyBytes), (byte) 17),
                    (Integer) serialization.idRequirement);
        } catch (ProtoParseException e) {
            ExhaustiveFallback.fail("Parsing XAesGcmKey failed");
            return null;
        }
    }

    /**
     * Applies the same type URL and version checks and the same prefix mapping as parseKey to a
     * key format record, but reads no key bytes, so only the salt size and variant come back.
     */
    public static XAesGcmParams parseParameters(ParametersRecord serialization) throws GeneralSecurityException {
        String typeUrl = (String) serialization.typeUrl;
        if (!typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
            Failures.throwIllegalArgument(Strings.concat("Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ", typeUrl));
            return null;
        }

        XAesGcmKeyFormatProto proto;
        try {
            if (false) {
                throw (ProtoParseException) null;
            }
            proto = XAesGcmKeyFormatProto.parseFrom((ProtoBytes) serialization.value, ProtoExtensionRegistry.getEmpty());
        } catch (ProtoParseException e) {
            ExhaustiveFallback.failWithCause("Parsing XAesGcmParameters failed: ", e);
            return null;
        }

        if (proto.getVersion() != 0) {
            ExhaustiveFallback.fail("Only version 0 parameters are accepted");
            return null;
        }

        PrefixType idRequirement = (PrefixType) serialization.outputPrefixType;
        int saltSize = proto.getParams().getSaltSize();

        SymbolConstant variant;
        if (idRequirement == PrefixType.TINK) {
            variant = SymbolConstant.TINK_VARIANT;
        } else if (idRequirement == PrefixType.RAW) {
            variant = SymbolConstant.NO_PREFIX_VARIANT;
        } else {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + idRequirement);
        }

        XAesGcmParams parameters = XAesGcmParams.create(saltSize, variant);
        return parameters;
    }

    /**
     * Writes the key bytes and salt size into an XAesGcmKey message and tags the record as
     * symmetric key material. The variant is mapped back to TINK or RAW, the reverse of parseKey,
     * and any other variant throws.
     */
    public static SerializedKey serializeKey(XAesGcmSecretKey key) throws GeneralSecurityException {
        MessageBuilder keyBuilder = XAesGcmKeyProto.newBuilder();
        byte[] keyBytes = ((KeyBytes) key.keyMaterial.bytes).toByteArray();
        LiteralProtoBytes keyValue = ProtoBytes.copyFrom(keyBytes, 0, keyBytes.length);
        // copyOnWrite is called before each direct write to the builder's instance so that the
        // write lands on a message owned by this builder.
        keyBuilder.copyOnWrite();
        ((XAesGcmKeyProto) keyBuilder.instance).setKeyValue(keyValue);
        MessageBuilder paramsBuilder = XAesGcmParamsProto.newBuilder();
        XAesGcmParams parameters = key.parameters;
        int saltSize = parameters.saltSizeBytes;
        paramsBuilder.copyOnWrite();
        ((XAesGcmParamsProto) paramsBuilder.instance).setSaltSize(saltSize);
        XAesGcmParamsProto params = (XAesGcmParamsProto) paramsBuilder.build();
        keyBuilder.copyOnWrite();
        ((XAesGcmKeyProto) keyBuilder.instance).setParams(params);
        LiteralProtoBytes serialized = ((XAesGcmKeyProto) keyBuilder.build()).toByteString();
        KeyMaterialKind objPrefix = KeyMaterialKind.SYMMETRIC;

        SymbolConstant variant = parameters.variant;
        PrefixType prefixType;
        if (variant == SymbolConstant.TINK_VARIANT) {
            prefixType = PrefixType.TINK;
        } else if (variant == SymbolConstant.NO_PREFIX_VARIANT) {
            prefixType = PrefixType.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }

        // The id requirement is taken from the key unchanged.
        SerializedKey serializedKey = SerializedKey.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", serialized, objPrefix, prefixType, key.idRequirement);
        return serializedKey;
    }

    /**
     * The variant is checked before any message is built, so an unsupported variant throws without
     * any proto work. The result carries the type URL, the output prefix and a key format message
     * holding only the salt size.
     */
    public static ParametersRecord serializeParameters(XAesGcmParams parameters) throws GeneralSecurityException {
        SymbolConstant variant = parameters.variant;
        PrefixType prefixType;
        if (variant == SymbolConstant.TINK_VARIANT) {
            prefixType = PrefixType.TINK;
        } else if (variant == SymbolConstant.NO_PREFIX_VARIANT) {
            prefixType = PrefixType.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: " + variant);
        }

        MessageBuilder formatBuilder = XAesGcmKeyFormatProto.newBuilder();
        MessageBuilder paramsBuilder = XAesGcmParamsProto.newBuilder();
        int saltSize = parameters.saltSizeBytes;
        paramsBuilder.copyOnWrite();
        ((XAesGcmParamsProto) paramsBuilder.instance).setSaltSize(saltSize);
        XAesGcmParamsProto params = (XAesGcmParamsProto) paramsBuilder.build();
        formatBuilder.copyOnWrite();
        ((XAesGcmKeyFormatProto) formatBuilder.instance).setParams(params);
        return ParametersRecord.create("type.googleapis.com/google.crypto.tink.XAesGcmKey", prefixType,
                ((XAesGcmKeyFormatProto) formatBuilder.build()).toByteString());
    }

    /**
     * Runs the block on the current thread and completes the coroutine with its result,
     * returning the suspension marker when the block suspends or children are still running.
     */
    public static final Object startUndispatched(ScopedCoroutine coroutine, boolean throwOnTimeout, Object receiver, SuspendBlock block) {
        try {
            Object result;
            try {
                if (false) {
                    throw (WrappedException) null;
                }
                if (block == null) {
                    result = CoroutineStarter.startDirect(block, receiver, coroutine);
                } else {
                    ArityCheck.check(2, block);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (WrappedException e) {
                Throwable cause;
                coroutine.resumeWithResult(new CompletedWithException(cause = e.original, false));
                throw cause;
            } catch (Throwable e) {
                result = new CompletedWithException(e, false);
            }
            SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = coroutine.makeCompletingOnce(result);
                // Any state other than the waiting-children marker is final: completion hooks run,
                // and the state is then either thrown or unwrapped.
                if (state != completingWaitingChildrenState) {
                    coroutine.afterCompletionUndispatched();
                    if (state instanceof CompletedWithException) {
                        // When throwOnTimeout is false, a timeout raised by this same coroutine is
                        // not thrown from the state; the block's own value is returned, or the
                        // block's own exception is thrown if it failed.
                        if (!throwOnTimeout) {
                            Throwable cause = ((CompletedWithException) state).cause;
                            if (cause instanceof TimeoutCancellation && ((TimeoutCancellation) cause).coroutine == coroutine) {
                                if (result instanceof CompletedWithException) {
                                    throw ((CompletedWithException) result).cause;
                                }
                                return result;
                            }
                        }
                        throw ((CompletedWithException) state).cause;
                    }
                    result = unwrapResult(state);
                    return result;
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Converts a billing library Purchase into a StoreTransactionRecord of type GOOGLE_PURCHASE,
     * which toPurchase can turn back into a Purchase. Missing products or a missing token throw
     * NullPointerException, and unparsable original JSON throws JSONException through rethrow.
     */
    public static final StoreTransactionRecord createPurchaseRecord(
            Purchase purchase,
            ProductKind receiptDetails,
            OfferingContext offer,
            String shallowVariant,
            SubscriptionOptionInfo subscriptionDescription,
            ReplacementKind purchaseLocker) {
        try {
            receiptDetails.getClass();
            String orderId = purchase.getOrderId();
            List<String> productIds = Objects.requireNonNull(purchase.getProducts());
            long purchaseTime = purchase.getPurchaseTime();
            String purchaseToken = Objects.requireNonNull(purchase.getPurchaseToken());
            PurchaseStatus purchaseState;
            // States 0, 1 and 2 are the billing library's unspecified, purchased and pending
            // codes; unknown codes are treated as unspecified.
            switch (purchase.getPurchaseState()) {
                case 0:
                    purchaseState = PurchaseStatus.UNSPECIFIED_STATE;
                    break;
                case 1:
                    purchaseState = PurchaseStatus.PURCHASED;
                    break;
                case 2:
                    purchaseState = PurchaseStatus.PENDING;
                    break;
                default:
                    purchaseState = PurchaseStatus.UNSPECIFIED_STATE;
            }

            boolean autoRenewing = purchase.isAutoRenewing();
            String signature = purchase.getSignature();
            JSONObject originalJson = new JSONObject(purchase.getOriginalJson());
            PurchaseKind purchaseType = PurchaseKind.GOOGLE_PURCHASE;

            return new StoreTransactionRecord(orderId, productIds, receiptDetails, purchaseTime, purchaseToken, purchaseState,
                    autoRenewing, signature, originalJson, offer, null, purchaseType, null, shallowVariant,
                    subscriptionDescription, purchaseLocker);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes go straight to the node without taking any lock.
     */
    public void setNextWaiter(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    public void setWaiterThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * Emulates compare-and-set by locking the FutureState itself: the field is replaced only when
     * it is the same reference as expect, and otherwise it is left as is and false is returned.
     * All three compare-and-set methods lock the same monitor, so they exclude each other on one
     * FutureState.
     */
    public boolean compareAndSetListeners(FutureState face, ListenerNode expect, ListenerNode update) {
        synchronized (face) {
            if (face.listeners != expect) return false;
            face.listeners = update;
        }
        return true;
    }

    public boolean compareAndSetValue(FutureState face, Object expect, Object update) {
        synchronized (face) {
            if (face.value != expect) return false;
            face.value = update;
        }
        return true;
    }

    public boolean compareAndSetWaiters(FutureState face, WaiterNode expect, WaiterNode update) {
        synchronized (face) {
            if (face.waiters != expect) return false;
            face.waiters = update;
        }
        return true;
    }

    /**
     * Lets createPurchaseRecord and startUndispatched throw checked exceptions without declaring
     * them, through an unchecked cast to the inferred type variable.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
