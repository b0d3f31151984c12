/*
 * Protobuf message that carries a single string and is parsed from bytes through a shared default
 * instance. The static block registers that instance with ProtoMessage. dynamicMethod answers the
 * requests of the base class by index.
 */
package unnamed;

public final class StringValueMessage extends ProtoMessage {

    private static final StringValueMessage DEFAULT_INSTANCE =
            new StringValueMessage();
    private int bitField0;
    private String stringValue_ = "";

    public final String getStringValue() {
        return stringValue_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting one maps method 1 to the byte 1, 3 to the schema, 4 to a new message, 5 to a
        // builder and 6 to the default instance. Any other value reaches throw null, which raises
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return new StringValueMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new StringValueMessage();
            default:
                throw null;
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static StringValueMessage parseFrom(byte[] data) throws InvalidMessageException {
        // Delegates to the base parser with the default instance, which serves as the template for
        // the result; invalid bytes raise InvalidMessageException.
        return (StringValueMessage) ProtoMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    static {
        ProtoMessage.registerDefaultInstance(StringValueMessage.class, DEFAULT_INSTANCE);
    }
}
