/*
 * A protobuf-lite style message recording one resource load: error type, message and token, load
 * and caching times, cache hit, cached size and mandatory file counts. Setters write a field and,
 * for most fields, set a presence bit in bitField0_. A default instance is built and registered
 * when the class loads, and newBuilder and dynamicMethod hand it out as the base for builders, new
 * instances and the parser.
 */
package unnamed;

public final class ResourceLoadMetrics extends LiteMessage {
   public static final int CACHED_ASSET_SIZE_BYTES_FIELD_NUMBER = 6;
   public static final int CACHE_HIT_FIELD_NUMBER = 5;
   public static final int CACHING_TIME_MS_FIELD_NUMBER = 7;
   /**
    * Built and registered in the static block, before newBuilder can use it.
    */
   private static final ResourceLoadMetrics DEFAULT_INSTANCE;
   public static final int ERROR_TOKEN_FIELD_NUMBER = 3;
   public static final int ERROR_TYPE_FIELD_NUMBER = 1;
   public static final int LOAD_TIME_MS_FIELD_NUMBER = 4;
   public static final int MANDATORY_FILES_CACHED_FIELD_NUMBER = 9;
   public static final int MANDATORY_FILES_REQUESTED_FIELD_NUMBER = 8;
   public static final int MESSAGE_FIELD_NUMBER = 2;
   /**
    * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
    * other threads.
    */
   private static volatile MessageParser PARSER;
   /**
    * Presence bits: errorToken 1, loadTimeMs 2, cacheHit 4, cachedAssetSizeBytes 8, cachingTimeMs
    * 16, mandatoryFilesRequested 32, mandatoryFilesCached 64; for example setLoadTimeMs then
    * setCacheHit leaves 6.
    */
   private int bitField0_;
   private boolean cacheHit_;
   private long cachedAssetSizeBytes_;
   private long cachingTimeMs_;
   private ConsentValue errorToken_;
   private int errorType_;
   private long loadTimeMs_;
   private int mandatoryFilesCached_;
   private int mandatoryFilesRequested_;
   private String message_;

   static {
      DEFAULT_INSTANCE = new ResourceLoadMetrics();
      LiteMessage.registerDefaultInstance(ResourceLoadMetrics.class, DEFAULT_INSTANCE);
   }

   /**
    * Message and token start at non-null empty values rather than null.
    */
   public ResourceLoadMetrics() {
      this.message_ = "";
      this.errorToken_ = ConsentValue.EMPTY;
   }

   public static ResourceLoadMetricsBuilder newBuilder() {
      return (ResourceLoadMetricsBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public final void setCacheHit(boolean value) {
      this.bitField0_ |= 4;
      this.cacheHit_ = value;
   }

   public final void setCachedAssetSizeBytes(long value) {
      this.bitField0_ |= 8;
      this.cachedAssetSizeBytes_ = value;
   }

   public final void setCachingTimeMs(long value) {
      this.bitField0_ |= 16;
      this.cachingTimeMs_ = value;
   }

   public final void setErrorToken(ConsentValue value) {
      // Rejects null with a NullPointerException before the presence bit is set.
      value.getClass();
      this.bitField0_ |= 1;
      this.errorToken_ = value;
   }

   /**
    * Stores the enum's number and sets no presence bit, as setMessage does.
    */
   public final void setErrorType(LoadErrorType value) {
      this.errorType_ = value.getNumber();
   }

   public final void setLoadTimeMs(long value) {
      this.bitField0_ |= 2;
      this.loadTimeMs_ = value;
   }

   public final void setMandatoryFilesCached(int value) {
      this.bitField0_ |= 64;
      this.mandatoryFilesCached_ = value;
   }

   public final void setMandatoryFilesRequested(int value) {
      this.bitField0_ |= 32;
      this.mandatoryFilesRequested_ = value;
   }

   public final void setMessage(String value) {
      value.getClass();
      this.message_ = value;
   }

   @Override
   public final Object dynamicMethod(int what) {
      switch(LogFormatter.methodIndex(what)) {
      case 0:
         return (byte) 1;
      case 1:
         return null;
      case 2: {
         // After bitField0_, the names follow field numbers 1 to 9 in order.
         Object[] fields = new Object[10];
         fields[0] = "bitField0_";
         fields[1] = "errorType_";
         fields[2] = "message_";
         fields[3] = "errorToken_";
         fields[4] = "loadTimeMs_";
         fields[5] = "cacheHit_";
         fields[6] = "cachedAssetSizeBytes_";
         fields[7] = "cachingTimeMs_";
         fields[8] = "mandatoryFilesRequested_";
         fields[9] = "mandatoryFilesCached_";
         return new MessageInfo(DEFAULT_INSTANCE, "", fields);
      }
      case 3:
         return new ResourceLoadMetrics();
      case 4:
         return new ResourceLoadMetricsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // Double-checked locking: the second read inside the lock stops two threads from each
         // creating and storing a parser.
         MessageParser p = PARSER;
         if (p == null) {
            synchronized (ResourceLoadMetrics.class) {
               p = PARSER;
               if (p == null) {
                  p = new DefaultParser();
                  PARSER = p;
               }
            }
         }
         return p;
      }
      default:
         ExhaustiveFallback.unsupported();
         return null;
      }
   }
}
