/*
 * Lite protobuf message holding a long timestamp and an int status, registered with a shared
 * default instance at class load. Its static setters write the fields directly on the given
 * message, and newBuilder starts from the default instance.
 */
package unnamed;

public final class ProtoMessage extends GeneratedLiteMessage {

   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   private long timestamp;
   private int status;

   static {
      GeneratedLiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
   }

   public static void setTimestamp(ProtoMessage message, long timestamp) {
      message.timestamp = timestamp;
   }

   public static void setStatus(ProtoMessage message, int status) {
      message.status = status;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final int getStatus() {
      return this.status;
   }

   public static ProtoMessageBuilder newBuilder() {
      return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Dispatch is on method - 1: method 3 builds MessageInfoData for the default, 4 a new empty
      // message, 5 a builder and 6 returns the shared default; every other value returns null.
      switch (method - 1) {
      case 2:
         return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", ""});
      case 3:
         return new ProtoMessage();
      case 4:
         return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }

      return null;
   }
}
