/*
 * Groups unrelated helpers behind static methods: converting key parameters to and from a proto
 * wire form through a SerializationConfig, mapping between prefix and variant enums, parsing JSON
 * into trees, entitlements and product mappings, splitting a signed keyset, reading a timestamp
 * from a packet buffer, and building a billing client by reflection. The proto helpers share one
 * precondition: the config must supply a ProtoParametersSerialization, or they log a warning and
 * return null. The instance methods wrap the shared field updaters in FutureAtomics to swap
 * listener, waiter and value slots on future objects. The static block fills the serializer and
 * parser entries and named symbols once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import ads_mobile_sdk.a53;
import ads_mobile_sdk.cc;
import ads_mobile_sdk.eu0;
import ads_mobile_sdk.fg1;
import ads_mobile_sdk.fu0;
import ads_mobile_sdk.gg1;
import ads_mobile_sdk.h63;
import ads_mobile_sdk.iz0;
import ads_mobile_sdk.ma3;
import ads_mobile_sdk.pv1;
import ads_mobile_sdk.uq1;
import ads_mobile_sdk.wo;
import ads_mobile_sdk.yo;
import ads_mobile_sdk.ze2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProtoSerializationUtils {
  /**
   * Decodes the bytes into a ProtoParametersFormat, then hands type URL, converted output prefix
   * and value to the config's serialization. It returns null, never throws, when the config lacks
   * that serialization or the bytes are not a valid proto; parse errors from the serialization
   * itself still propagate.
   */
  public static KeyParams parseParameters(byte[] serializedParameters, SerializationConfig parametersFormat) {
    ProtoParametersFormat protoFormat;
    ProtoParametersSerialization serialization =
        (ProtoParametersSerialization) parametersFormat.getSerialization(ProtoParametersSerialization.class);
    if (serialization == null) {
      LogHelper.logWarning("Provided configuration cannot be used to parse ProtoParametersFormat.");
      return null;
    }
    try {
      // The empty extension registry means any extension fields in the bytes are not resolved.
      protoFormat = ProtoParametersFormat.parseFrom(serializedParameters, ExtensionRegistryHolder.EMPTY);
    } catch (IOException e) {
      LogHelper.logException("Failed to parse proto", e);
      return null;
    }
    return serialization.parse(
        ParametersProtoValue.create(
            protoFormat.getTypeUrl(),
            OutputPrefixConverter.fromProto(protoFormat.getOutputPrefix()),
            protoFormat.getValue()));
  }

  /**
   * Gives ordinal + 1 for ordinals 0 to 5 by scanning the table; any other input, negative or
   * above 5, falls back to 1. For example, ordinal 3 matches 4 - 1 == 3 and yields 4, while
   * ordinal 9 yields 1.
   */
  public static int toValueIndex(int ordinal) {
    int[] array = new int[] {1, 2, 3, 4, 5, 6};
    for (int i = 0; i < 6; ++i) {
      int enumValue = array[i];
      if (enumValue - 1 == ordinal) {
        return enumValue;
      }
    }
    return 1;
  }

  /**
   * Inverse of parseParameters: the serialization turns the parameters into type URL, value and
   * prefix, which are copied into a fresh proto builder and encoded to bytes. Returns null when
   * the config lacks the proto serialization; errors raised while serializing propagate as
   * GeneralSecurityException.
   */
  public static byte[] serializeParameters(KeyParams parameters, SerializationConfig parametersFormat)
      throws GeneralSecurityException {
    ProtoParametersSerialization serialization =
        (ProtoParametersSerialization) parametersFormat.getSerialization(ProtoParametersSerialization.class);
    if (serialization == null) {
      LogHelper.logWarning("Provided configuration cannot be used to serialize in ProtoParametersFormat.");
      return null;
    }
    ParametersProtoValue parametersProto = serialization.serialize(parameters);
    ProtoParametersFormatBuilder protoFormat = ProtoParametersFormat.newBuilder();
    protoFormat.setTypeUrl((String) parametersProto.typeUrl);
    ProtoBytes value = (ProtoBytes) parametersProto.value;
    protoFormat.setValue(value);
    OutputPrefix outputPrefix = (OutputPrefix) parametersProto.outputPrefix;
    // The output prefix must go through OutputPrefixConverter so the proto holds its own enum
    // type, not the internal one.
    protoFormat.setOutputPrefix(OutputPrefixConverter.toProto(outputPrefix));
    return ((ProtoParametersFormat) protoFormat.build()).toByteArray();
  }

  /**
   * Stores NullMarker.INSTANCE in place of null so the box never holds a null reference and
   * callers can tell an explicit null apart from a missing value.
   */
  public static final NullableBox wrapNullable(Object value) {
    return new NullableBox(value == null ? NullMarker.INSTANCE : value);
  }

  /**
   * Reads three keys from the config and builds a ze2 from them; any exception is swallowed, its
   * message (or class name when the message is null) is recorded through ErrorUtils, and null is
   * returned.
   */
  public static ze2 parseImpressionConfig(ConfigObject impressionConfig) {
    try {
      int impressionPrerequisiteRaw = pv1.a(impressionConfig, "impression_prerequisite", 0);
      // Raw values 0, 1 and 2 map to 1, 2 and 3; any other raw value keeps the starting value 1,
      // so for example 7 becomes 1.
      int impressionPrerequisite = 1;
      if (impressionPrerequisiteRaw == 0) {
        impressionPrerequisite = 1;
      } else if (impressionPrerequisiteRaw == 1) impressionPrerequisite = 2;
      else if (impressionPrerequisiteRaw == 2) impressionPrerequisite = 3;

      // Same mapping as the impression value: raw 2 gives 3, raw 5 gives 1.
      int clickPrerequisiteRaw = pv1.a(impressionConfig, "click_prerequisite", 0);
      int clickPrerequisite = 1;
      if (clickPrerequisiteRaw == 0) {
        clickPrerequisite = 1;
      } else if (clickPrerequisiteRaw == 1) clickPrerequisite = 2;
      else if (clickPrerequisiteRaw == 2) clickPrerequisite = 3;

      boolean notificationFlowEnabled =
          pv1.a(impressionConfig, "notification_flow_enabled", false);

      return new ze2(impressionPrerequisite, clickPrerequisite, notificationFlowEnabled);
    } catch (Exception e) {
      String message = e.getMessage();
      if (message == null) message = e.getClass().getName();

      ErrorUtils.infoFor(e).messages.add(message);
      return null;
    }
  }

  /**
   * Each set call returns a builder that is cast back and used for the next step, so the order
   * below is the order in which the values are applied.
   */
  public static final RequestBuilder configureRequest(
      RequestBuilder $this$configureRequest,
      AppInfo appInfo,
      ma3 configuredAppStateTracker,
      AppClock appClock,
      gg1 antiAbuseConfig,
      iz0 adSlotsGenerator) {
    Optional<AppInfo> appInfo2 = Optional.of(appInfo);
    // The random value is a decimal string of a non-negative int below Integer.MAX_VALUE, for
    // example "104729".
    String randomValue = String.valueOf(RandomSource.DEFAULT.nextInt(Integer.MAX_VALUE));
    Optional<Object> skParams = Optional.empty();
    // A new fg1 combines the given app state tracker, the app info and the random string with four
    // fields copied from the passed gg1; the skParams slot is always empty and the flag is false
    // here.
    fg1 antiAbuseConfig2 =
        new fg1(
            antiAbuseConfig.a,
            configuredAppStateTracker,
            appInfo2,
            randomValue,
            false,
            antiAbuseConfig.b,
            antiAbuseConfig.c,
            antiAbuseConfig.d,
            skParams);

    RequestBuilder biddingAppScopeWithDefaults = (RequestBuilder) $this$configureRequest.set(appInfo);
    RequestBuilder initSigSchemeInputField =
        (RequestBuilder) biddingAppScopeWithDefaults.set(configuredAppStateTracker);
    RequestBuilder impressionCapBlockListSigSchemeInputField =
        (RequestBuilder) initSigSchemeInputField.set(new a53());
    RequestBuilder reportingBurstTrackersAndCapSigSchemeInputField =
        (RequestBuilder) impressionCapBlockListSigSchemeInputField.set(new uq1());
    RequestBuilder antiAbuseConfigSigSchemeInputField =
        (RequestBuilder) reportingBurstTrackersAndCapSigSchemeInputField.set(antiAbuseConfig2);
    RequestBuilder enableMultiFormatBidsSigSchemeInputField =
        (RequestBuilder) antiAbuseConfigSigSchemeInputField.set(false);
    RequestBuilder installedOmSdkSchemeVersionCodeSigSchemeInputField =
        (RequestBuilder) enableMultiFormatBidsSigSchemeInputField.set(new h63());
    // applyDefaults runs after the explicit set calls above and before setEnabled and the final
    // set, so moving it can change which values end up in the request.
    RequestBuilder adSlotSizesGeneratorSigSchemeInputField =
        (RequestBuilder) installedOmSdkSchemeVersionCodeSigSchemeInputField.applyDefaults();
    RequestBuilder assetRequestsEnabledSigSchemeInputField =
        (RequestBuilder) adSlotSizesGeneratorSigSchemeInputField.setEnabled(true);
    RequestBuilder build =
        (RequestBuilder) assetRequestsEnabledSigSchemeInputField.set(new cc(adSlotsGenerator));
    return build;
  }

  /**
   * Silently returns on a null context or a null or blank identifier; every exception inside is
   * logged under the OMIDLIB tag and never reaches the caller, and the callback is not invoked on
   * any early return.
   */
  public static void attestWithMechanism(
      Context context, String attestationMechanisIdentifier, wo attestationCallback) {
    try {
      if (context == null
          || attestationMechanisIdentifier == null
          || attestationMechanisIdentifier.trim().isEmpty()) {
        return;
      }

      // yo.a runs before the lookup in yo.d; the attestation proceeds only when an entry exists
      // for the identifier and its a() check returns true.
      yo.a(context);
      fu0 mechanism = (fu0) yo.d.get(attestationMechanisIdentifier);
      if (mechanism == null || !mechanism.a()) {
        return;
      }

      // The factory may return null, in which case the callback is never called.
      eu0 attestation = AttestationFactory.forMechanism(context, attestationMechanisIdentifier);
      if (attestation != null) {
        attestation.a(attestationCallback);
      }
    } catch (Exception e) {
      android.util.Log.e(
          "OMIDLIB",
          "Error during attestation with mechanism: " + attestationMechanisIdentifier,
          e);
    }
  }

  /**
   * Builds an EntitlementInfo from the entitlement JSON and its product JSON; purchase_date,
   * original_purchase_date, product_identifier, store and is_sandbox are required, so a missing
   * one throws JSONException, while the date and plan fields read through JsonFields are optional.
   */
  public static final EntitlementInfo parseEntitlement(
      JSONObject $this$parseEntitlement,
      String entitlementId,
      JSONObject productIdObj,
      Date requestDate,
      DataSource source) throws JSONException {
    PeriodType probablePeriodType;
    OwnershipType ownershipType;
    Date expirationDateString = JsonFields.optDate("expires_date", $this$parseEntitlement);
    Date unsubscribeDetectedAt =
        JsonFields.optDate("unsubscribe_detected_at", productIdObj);
    Date billingIssuesDetectedAt =
        JsonFields.optDate("billing_issues_detected_at", productIdObj);
    // Unknown or missing period type strings fall through to NORMAL, so "weekly" and "normal" both
    // give NORMAL.
    String probablePeriodTypeString = productIdObj.optString("period_type");
    String storeString;
    if (probablePeriodTypeString != null) {
      switch (probablePeriodTypeString) {
        case "intro":
          probablePeriodType = PeriodType.INTRO;
          break;
        case "trial":
          probablePeriodType = PeriodType.TRIAL;
          break;
        case "prepaid":
          probablePeriodType = PeriodType.PREPAID;
          break;
        case "normal":
          probablePeriodType = PeriodType.NORMAL;
          break;
        default:
          probablePeriodType = PeriodType.NORMAL;
          break;
      }
    } else {
      probablePeriodType = PeriodType.NORMAL;
    }

    storeString = productIdObj.getString("store");
    // A store name not found in StoreType.byName() becomes UNKNOWN_STORE instead of failing.
    StoreType store2 = (StoreType) StoreType.byName().get(storeString);
    if (store2 == null) {
      store2 = StoreType.UNKNOWN_STORE;
    }

    StoreType store3 = store2;
    // The grace-period result is computed from expiration date, request date and store; its
    // isActive flag becomes the entitlement's active state.
    GracePeriodResult gracePeriodResult =
        GracePeriodChecker.check(expirationDateString, requestDate, store3);
    // Only logs: an expired entitlement outside its grace window still gets returned, and
    // promotional ones never trigger the warning.
    if (!(gracePeriodResult.isActive)
        && !(gracePeriodResult.inGracePeriod)
        && !(store3 == StoreType.PROMOTIONAL)) {
      LogLevel level = LogLevel.WARN;
      // The warning is emitted only when the configured log level orders at or below WARN.
      if (LogConfig.level.compareTo(level)
          <= 0) {
        android.util.Log.w(
            LogTags.tagFor(level, new StringBuilder("[Purchases] - ")),
            String.format(
                "Entitlement %s is no longer active (expired %s) and it's outside grace period window (last updated %s)",
                Arrays.copyOf(
                    new Object[] {entitlementId, expirationDateString, requestDate}, 3)));
      }
    }

    // Renewal is expected only when every blocker is absent: for example, a NORMAL subscription
    // from a non-promotional store with an expiration date and no unsubscribe or billing-issue
    // timestamps gives true, while setting unsubscribe_detected_at alone flips it to false.
    boolean willRenew =
        !((store3 == StoreType.PROMOTIONAL)
            || (expirationDateString == null)
            || (unsubscribeDetectedAt != null)
            || (billingIssuesDetectedAt != null)
            || (probablePeriodType == PeriodType.PREPAID));

    String purchaseDateString = $this$parseEntitlement.getString("purchase_date");
    Date purchaseDate = DateParser.parse(purchaseDateString);
    String originalPurchaseDateString = productIdObj.getString("original_purchase_date");

    Date originalPurchaseDate = DateParser.parse(originalPurchaseDateString);
    String productIdentifier =
        $this$parseEntitlement.getString("product_identifier");

    String productPlanIdentifier2 =
        JsonFields.optString("product_plan_identifier", $this$parseEntitlement);
    boolean isSandbox = productIdObj.getBoolean("is_sandbox");

    // Ownership strings are matched case-sensitively, so "purchased" in lower case maps to
    // UNKNOWN.
    String ownershipTypeString2 = productIdObj.optString("ownership_type");
    if (ownershipTypeString2 != null) {
      switch (ownershipTypeString2) {
        case "PURCHASED":
          ownershipType = OwnershipType.PURCHASED;
          break;
        case "FAMILY_SHARED":
          ownershipType = OwnershipType.FAMILY_SHARED;
          break;
        case "ASSIGNED":
          ownershipType = OwnershipType.ASSIGNED;
          break;
        default:
          ownershipType = OwnershipType.UNKNOWN;
          break;
      }
    } else {
      ownershipType = OwnershipType.UNKNOWN;
    }

    OwnershipType ownershipType2 = ownershipType;

    // The raw entitlement JSON and the data source are stored alongside the parsed fields.
    return new EntitlementInfo(
        entitlementId,
        gracePeriodResult.isActive,
        willRenew,
        probablePeriodType,
        purchaseDate,
        originalPurchaseDate,
        expirationDateString,
        store3,
        productIdentifier,
        productPlanIdentifier2,
        isSandbox,
        unsubscribeDetectedAt,
        billingIssuesDetectedAt,
        ownershipType2,
        $this$parseEntitlement,
        source);
  }

  /**
   * Checks only the first argsCount entries, so args must hold at least that many or an
   * ArrayIndexOutOfBoundsException results; the scan stops after reporting the first null, so
   * later nulls go unreported.
   */
  public static void checkNonNullArgs(int argsCount, Object[] args) {
    for (int i = 0; i < argsCount; ++i) {
      if (args[i] == null) {
        LogHelper.reportNullArgument(ErrorUtils.withIndex(i, "at index "));
        return;
      }
    }
  }

  /**
   * Maps a fully qualified DOM exception type name to an exception created by DomExceptionFactory
   * with a matching DomErrorSupplier code; comparison is exact and case-sensitive, and any name
   * not in the list yields a CustomPublicKeyCredentialException that keeps the original name and
   * message.
   */
  public static PublicKeyCredentialException exceptionForName(String name, String message) {
    try {
      // One holder, built with code 26, is passed as the third argument to every factory call
      // below, whichever branch is taken.
      DomErrorHolder value = new DomErrorHolder(new DomErrorSupplier((byte) 26), null);

      Exception exception;
      if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 0), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 1), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 2), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 3), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 4), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 5), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 6), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 7), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 8), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 9), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 10), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 11), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 12), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 13), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 14), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 15), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 16), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 17), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 18), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 19), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 20), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 21), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 22), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 23), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 24), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 25), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 26), message, value);

      } else if (name.equals(
          "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR")) {
        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 27), message, value);

      } else {
        // The last known name is checked here so an unmatched name can throw and land in the catch
        // below instead of needing a separate fallback branch.
        if (!name.equals(
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
          throw new UnrecognizedTypeException();
        }

        exception = DomExceptionFactory.create(new DomErrorSupplier((byte) 28), message, value);
      }

      // The cast assumes the factory always returns a PublicKeyCredentialException; otherwise a
      // ClassCastException escapes, since only UnrecognizedTypeException is caught.
      return (PublicKeyCredentialException) exception;
    } catch (UnrecognizedTypeException e) {
      return new CustomPublicKeyCredentialException(name, message);
    }
  }

  /**
   * Reads product_entitlement_mapping and builds one ProductEntitlementEntry per key; missing
   * product_identifier, entitlements or a non-object entry throws JSONException, while
   * base_plan_id may be absent.
   */
  public static ProductEntitlementMapping parseProductEntitlementMapping(
      JSONObject $this$parseProductEntitlementMapping, boolean isSandbox) throws JSONException {
    JSONObject mapping =
        $this$parseProductEntitlementMapping.getJSONObject("product_entitlement_mapping");
    // A LinkedHashMap keeps entries in the order the JSON object yields its keys, so iteration
    // over the result matches that order.
    Map temp = (Map) (new LinkedHashMap());
    Iterator<String> keyIterator = mapping.keys();

    while (keyIterator.hasNext()) {
      String key = (String) keyIterator.next();
      JSONObject mappingEntry = (JSONObject) mapping.getJSONObject(key);
      String productIdentifier =
          mappingEntry.getString("product_identifier");
      String basePlanId = JsonFields.optString("base_plan_id", mappingEntry);
      JSONArray entitlementsJSONArray = mappingEntry.getJSONArray("entitlements");
      ArrayList entitlementsTemp = new ArrayList();
      int i = 0;

      // Entitlements are copied as strings in array order; an empty array gives an empty list
      // rather than an error.
      for (int len = entitlementsJSONArray.length(); i < len; i++) {
        String entitlementsStrings = entitlementsJSONArray.getString(i);

        entitlementsTemp.add(entitlementsStrings);
      }

      ArrayList entitlements = entitlementsTemp;
      productIdentifier = Objects.requireNonNull(productIdentifier);
      ProductEntitlementEntry currentProductInfo =
          new ProductEntitlementEntry(productIdentifier, basePlanId, entitlements);

      temp.put(key, currentProductInfo);
    }

    // The second constructor argument is always null from this path.
    return new ProductEntitlementMapping(temp, null, isSandbox);
  }

  /**
   * Decodes the base64 text with default flags, then requires the byte length to equal the sum of
   * every SignatureComponent size before slicing; malformed base64 makes Base64.decode throw
   * IllegalArgumentException rather than SignatureFormatException.
   */
  public static SignedKeyset parseSignedKeyset(String encodedKeysetBase64) throws SignatureFormatException {
    byte[] decodedKeyset =
        Base64.decode(encodedKeysetBase64, 0);

    SignatureComponent[] components = SignatureComponent.values();
    int size = 0;
    int count = components.length;

    // The expected size is the sum over all components, so adding a component to the enum changes
    // the required input length.
    for (int index = 0; index < count; ++index) {
      SignatureComponent part = components[index];

      size += part.size();
    }

    if (decodedKeyset.length != size) {
      throw new SignatureFormatException("Invalid signature size. Expected "
              + size
              + ", got "
              + decodedKeyset.length
              + " bytes");
    } else {

      // Each of the five parts is cut out by its component's start and end index; the indices must
      // tile the buffer for the length check above to guarantee every slice is in range.
      SignedKeyset signedKeyset = new SignedKeyset(
              ArrayUtils.copyOfRange(decodedKeyset, SignatureComponent.INTERMEDIATE_KEY.startIndex(),
                      SignatureComponent.INTERMEDIATE_KEY.endIndex()),
              ArrayUtils.copyOfRange(decodedKeyset, SignatureComponent.INTERMEDIATE_KEY_EXPIRATION.startIndex(),
                      SignatureComponent.INTERMEDIATE_KEY_EXPIRATION.endIndex()),
              ArrayUtils.copyOfRange(decodedKeyset, SignatureComponent.INTERMEDIATE_KEY_SIGNATURE.startIndex(),
                      SignatureComponent.INTERMEDIATE_KEY_SIGNATURE.endIndex()),
              ArrayUtils.copyOfRange(decodedKeyset, SignatureComponent.SALT.startIndex(),
                      SignatureComponent.SALT.endIndex()),
              ArrayUtils.copyOfRange(decodedKeyset, SignatureComponent.PAYLOAD.startIndex(),
                      SignatureComponent.PAYLOAD.endIndex())
      );

      return signedKeyset;
    }
  }

  /**
   * Follows WrapperNode.inner recursively until reaching a non-wrapper; the result is that node if
   * it is a ResolvedValue, or null for any other type or a null inner, and deep nesting costs one
   * stack frame per wrapper.
   */
  public static final ResolvedValue unwrapValue(ValueNode $this$unwrapValue) {
    if ($this$unwrapValue instanceof WrapperNode)
      return unwrapValue(((WrapperNode) $this$unwrapValue).inner);
    else return $this$unwrapValue instanceof ResolvedValue ? (ResolvedValue) $this$unwrapValue : null;
  }

  /**
   * The key bytes are copied out into a fresh byte array and then into a new byte string, so the
   * proto does not share storage with the key object.
   */
  public static Ed25519PublicKeyProto toProto(Ed25519PublicKeyValue key) {
    Ed25519PublicKeyProtoBuilder protoKey = (Ed25519PublicKeyProtoBuilder) Ed25519PublicKeyProto.newBuilder();
    byte[] bytes = key.keyBytes.toByteArray();

    LiteralBytes byteString = ByteStringUtils.copyFrom(bytes, 0, bytes.length);

    // copyOnWrite must run before touching instance so the builder mutates its own copy rather
    // than a possibly shared message.
    protoKey.copyOnWrite();
    ((Ed25519PublicKeyProto) protoKey.instance).setKeyValue(byteString);
    return (Ed25519PublicKeyProto) protoKey.build();
  }

  /**
   * Builds a BillingClient builder by reflection: newBuilder is looked up with the parameter types
   * from BillingReflection and invoked statically with the context, then wrapped with a table of
   * method names and parameter types for later reflective calls.
   */
  public static ReflectiveBuilder createBillingClient(Context context)
      throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Class[] newBuilderArgTypes =
        (Class[]) BillingReflection.parameterTypes.get("newBuilder");

    Method newBuilderMethod = BillingClient.class.getMethod("newBuilder", (Class[]) newBuilderArgTypes);

    Object billingClientBuilder = newBuilderMethod.invoke((Object) null, new Object[] {context});
    BillingParam[] pendingPurchasesParams =
        new BillingParam[] {new BillingParam("enablePendingPurchases", new Class[] {PendingPurchasesParams.class})};
    // The table lists enablePendingPurchases, setListener and build; putAll lets entries from the
    // second map replace any same-named entry from the first.
    HashMap methodParameterTypes = MapBuilders.hashMapOf(pendingPurchasesParams);
    AbstractMap builderParameterTypes = new ParameterTypeMap();
    builderParameterTypes.put("setListener", new Class[] {PurchasesUpdatedListener.class});
    builderParameterTypes.put("build", new Class[0]);
    methodParameterTypes.putAll(builderParameterTypes);

    ReflectiveBuilder builder = new ReflectiveBuilder(methodParameterTypes, true, (byte) 0);

    // The target must be set after construction, since the builder is created without it and later
    // reflective calls need the object returned by newBuilder.
    builder.target = billingClientBuilder;
    return builder;
  }

  /**
   * Temporarily relaxes strictness value 2 to 1 for the parse and restores the original value in
   * finally, so the reader's setting is the same afterwards whether parsing succeeds or throws.
   */
  public static JsonValue parseJsonReader(JsonTokenReader reader) {
    int currentLevel = reader.strictness;
    if (currentLevel == 2) reader.strictness = 1;

    try {
      return JsonTreeParser.parse(reader);
    } catch (StackOverflowError | OutOfMemoryError e) {
      StringBuilder s = new StringBuilder("Failed parsing JSON source: ");
      s.append(reader);
      s.append(" to Json");

      throw new JsonParseFailure(s.toString(), e);
    } finally {
      reader.setStrictness(currentLevel);
    }
  }

  /**
   * Parses a whole string into a JsonValue and rejects trailing content; syntax and number errors
   * become JsonSyntaxFailure and I/O errors JsonIoFailure.
   */
  public static JsonValue parseJsonString(String jsonString) {
    JsonTokenReader reader = new JsonTokenReader(new StringReader(jsonString));

    try {
      JsonValue value = parseJsonReader(reader);
      // The trailing-content check is skipped when the parsed value is JsonNullValue.
      if (!(value instanceof JsonNullValue)) {
        // 10 marks the end of the document
        if (reader.peek() != 10)
          throw new JsonSyntaxFailure("Did not consume the entire document.");
      }
      return value;
    } catch (MalformedJsonFailure | NumberFormatException e) {
      throw new JsonSyntaxFailure(e);
    } catch (IOException e) {
      throw new JsonIoFailure(e);
    }
  }

  /**
   * Seeks to position and reads a 4-byte header, then returns a 33-bit value only when the
   * header's tested bit is clear, its 13-bit field after an 8-bit shift equals pid, flag bit 32 is
   * set, the next length byte is at least 7 with 7 bytes left, and the following flag byte has bit
   * 16 set; every failed check returns Long.MIN_VALUE + 1.
   */
  public static long readTimestampField(PacketBuffer data, int position, int pid) {
    data.setPosition(position);
    // At least five bytes are needed for the header plus the length byte read afterwards.
    if (data.bytesLeft() >= 5) {
      int header = data.readInt();
      if ((header & 8388608) == 0) {
        // Shifting right by 8 and masking with 8191 keeps 13 bits; a header whose bits 8 to 20
        // equal pid passes this test.
        int shiftedHeader = header >> 8;
        if ((shiftedHeader & 8191) == pid) {
          if ((header & 32) != 0) {
            if (data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7) {
              if ((data.readUnsignedByte() & 16) != 16) return -9223372036854775807L;
              byte[] value = new byte[6];
              data.readBytes(value, 0, 6);
              // 33-bit value spread over the first five bytes
              return ((long) (((long) value[0] & 255L) << 25)
                  | ((long) value[1] & 255L) << 17
                  | ((long) value[2] & 255L) << 9
                  | ((long) value[3] & 255L) << 1
                  | ((long) value[4] & 255L) >> 7);
            }
          }
        }
      }
    }
    return -9223372036854775807L;
  }

  /**
   * Maps each of the four known variants to its prefix type and throws for anything else,
   * including null.
   */
  public static PrefixType toOutputPrefixType(SignatureVariant variant) throws GeneralSecurityException {
    if (variant == SignatureVariant.TINK) return PrefixType.TINK;
    else if (variant == SignatureVariant.CRUNCHY) return PrefixType.CRUNCHY;
    else if (variant == SignatureVariant.NO_PREFIX) return PrefixType.RAW;
    else if (variant == SignatureVariant.LEGACY) return PrefixType.LEGACY;
    else
      throw new GeneralSecurityException(
          "Unable to serialize variant: ".concat(String.valueOf(variant)));
  }

  /**
   * Inverse of toOutputPrefixType; RAW maps back to NO_PREFIX, and an unmatched value throws with
   * its type name in the message, so a null argument fails with NullPointerException.
   */
  public static SignatureVariant fromOutputPrefixType(PrefixType outputPrefixType)
      throws GeneralSecurityException {
    if (outputPrefixType == PrefixType.TINK) return SignatureVariant.TINK;
    else if (outputPrefixType == PrefixType.CRUNCHY) return SignatureVariant.CRUNCHY;
    else if (outputPrefixType == PrefixType.RAW) return SignatureVariant.NO_PREFIX;
    else if (outputPrefixType == PrefixType.LEGACY) return SignatureVariant.LEGACY;
    else
      throw new GeneralSecurityException(
          "Unable to parse OutputPrefixType: ".concat(outputPrefixType.typeName));
  }

  /**
   * Shifts indices 0 to 4 up by one to give 1 to 5; every other index, such as -1 or 5, gives 0.
   */
  public static int mapEnumOrdinal(int index) {
    int result;
    switch (index) {
      case 0:
        result = 1;
        break;
      case 1:
        result = 2;
        break;
      case 2:
        result = 3;
        break;
      case 3:
        result = 4;
        break;
      case 4:
        result = 5;
        break;
      default:
        result = 0;
    }
    return result;
  }

  /**
   * Reads an Android system property by reflection on android.os.SystemProperties.get; any
   * failure, such as the class or method being unavailable, returns null, as does a non-string
   * result.
   */
  public static String getSystemProperty(String property) {
    try {
      Class<?> systemPropertiesClass =
          (Class<?>) Class.forName("android.os.SystemProperties");

      Method getMethod = systemPropertiesClass.getDeclaredMethod("get", new Class[] {String.class});

      Object systemPropertyValue = getMethod.invoke((Object) null, new Object[] {property});
      return systemPropertyValue instanceof String ? (String) systemPropertyValue : null;
    } catch (Exception e) {
      return (String) null;
    }
  }

  /**
   * Retries while the slot still holds expect, so a spurious compareAndSet failure does not lose
   * the update; returns false only once another thread has changed the value.
   */
  public boolean casNext(ListenableFutureCore owner, ListenerEntry expect, ListenerEntry update) {
    AtomicReferenceFieldUpdater updater = FutureAtomics.LISTENERS_UPDATER;

    do {
      if (updater.compareAndSet(owner, expect, update)) return true;
    } while (updater.get(owner) == expect);

    return false;
  }

  /**
   * Same retry loop as casNext, applied to the value slot.
   */
  public boolean casValue(FutureCore owner, Object expect, Object update) {
    AtomicReferenceFieldUpdater updater = FutureAtomics.VALUE_UPDATER;

    do {
      if (updater.compareAndSet(owner, expect, update)) return true;
    } while (updater.get(owner) == expect);

    return false;
  }

  /**
   * Same retry loop, applied to the waiters slot.
   */
  public boolean casWriter(FutureCore owner, WaiterEntry expect, WaiterEntry update) {
    AtomicReferenceFieldUpdater updater = FutureAtomics.WAITERS_UPDATER;

    do {
      if (updater.compareAndSet(owner, expect, update)) return true;
    } while (updater.get(owner) == expect);

    return false;
  }

  /**
   * Atomically takes the whole listener list and leaves CLEARED behind, so listeners added later
   * can see the list has already been drained.
   */
  public ListenerEntry swapFirst(ListenableFutureCore owner) {
    ListenerEntry empty = (ListenerEntry) ListenerEntry.CLEARED;

    Object previous = FutureAtomics.LISTENERS_UPDATER.getAndSet(owner, empty);

    return (ListenerEntry) previous;
  }

  /**
   * Atomically takes the waiter list and leaves WaiterEntry.CLEARED, so each waiter present at
   * that moment is handed to exactly one caller.
   */
  public WaiterEntry swapState(ListenableFutureCore owner) {
    WaiterEntry empty = WaiterEntry.CLEARED;

    Object previous = FutureAtomics.WAITERS_UPDATER.getAndSet(owner, empty);

    return (WaiterEntry) previous;
  }

  /**
   * lazySet gives an ordered write without a full fence; a later atomic publish of the owner makes
   * the link visible to other threads.
   */
  public void setNextLazy(WaiterEntry owner, WaiterEntry next) {
    FutureAtomics.WAITER_NEXT_UPDATER.lazySet(owner, next);
  }

  /**
   * Same ordered but unfenced write, used for the waiter's thread field.
   */
  public void setThreadLazy(WaiterEntry owner, Thread newValue) {
    FutureAtomics.WAITER_THREAD_UPDATER.lazySet(owner, newValue);
  }

  public static final NamedSymbol noneEnum;

  public static final KeyParserEntry ed25519PublicKeyTypeUrl;

  public static final ParametersSerializerEntry ed25519PrivateKeyType;

  public static final KeyParserEntry ed25519PrivateKeyTypeUrlTemplate;

  public static final NamedSymbol pendingEnum;

  public static final SignatureLambda signatureTemplate;

  public static final KeySerializerEntry ed25519PrivateKeyTemplate;

  public static final KeySerializerEntry ed25519PublicKeyTemplate;

  public static final TemplateLambda keysetTemplate;
  public static final ParametersParserEntry ed25519PrivateKeyTypeUrl;

  public static final DefaultHolder emptyHolder;
  /**
   * Mutable and unsynchronized, unlike the final fields around it; nothing in this class assigns
   * it.
   */
  public static Boolean cachedFlag;

  static {
    // Entries are paired: a serializer registered by class and a parser registered by type URL for
    // the same key kind, each given its own lambda code.
    ed25519PrivateKeyType =
        new ParametersSerializerEntry(Ed25519Params.class, new Ed25519SerializerLambda((byte) 26));
    ed25519PrivateKeyTypeUrl =
        new ParametersParserEntry(
            "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
            new Ed25519SerializerLambda((byte) 27));
    ed25519PublicKeyTemplate =
        new KeySerializerEntry(Ed25519PublicKeyValue.class, new Ed25519SerializerLambda((byte) 28));
    ed25519PublicKeyTypeUrl =
        new KeyParserEntry(
            "type.googleapis.com/google.crypto.tink.Ed25519PublicKey",
            new Ed25519SerializerLambda((byte) 29));
    // The private key serializer and parser use a different lambda class from the entries above.
    ed25519PrivateKeyTemplate =
        new KeySerializerEntry(Ed25519PrivateKeyValue.class, new Ed25519PrivateKeyLambda((byte) 0));
    ed25519PrivateKeyTypeUrlTemplate =
        new KeyParserEntry(
            "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
            new Ed25519PrivateKeyLambda((byte) 1));
    // Both symbols are built with the same byte code and differ only in their names.
    noneEnum = new NamedSymbol("NONE", (byte) 6);
    pendingEnum = new NamedSymbol("PENDING", (byte) 6);
    keysetTemplate = new TemplateLambda((byte) 25);
    emptyHolder = new DefaultHolder();
    signatureTemplate = new SignatureLambda((byte) 22);
  }
}
