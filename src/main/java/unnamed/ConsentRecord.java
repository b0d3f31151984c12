/*
 * Holds a message with a bit field, four booleans and two strings, and answers the runtime's
 * numbered requests in dynamicMethod. A static default instance is registered with ProtoMessage
 * when the class loads.
 */
package unnamed;

public final class ConsentRecord extends ProtoMessage {
  private int bitField;

  private boolean granted;
  private boolean essential;
  private boolean sold;
  private boolean personalized;
  private String locale = "";
  private String version = "";

  // Answers the message runtime's per-operation requests (schema, builder, default instance).
  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // Subtracting one maps request 1 to case 0, 3 to case 2, and so on. Request 2 has no case and
    // falls to default.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new MessageInfo(
            defaultInstance,
            "",
            new Object[] {"", "", "", "", "", "", ""});
      case 3:
        return new ConsentRecord();
      case 4:
        return new MessageBuilder(defaultInstance);
      case 5:
        return defaultInstance;
      default:
        throw null;
    }
  }

  /**
   * Static initializers run in source order, so this field is set before the static block below
   * registers it.
   */
  private static final ConsentRecord defaultInstance = new ConsentRecord();

  static {
    ProtoMessage.registerDefaultInstance(ConsentRecord.class, defaultInstance);
  }
}
