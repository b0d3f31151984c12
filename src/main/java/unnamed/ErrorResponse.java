/*
 * Represents a gateway error reply as a lite protobuf message holding a text, a numeric code and a
 * token. The LiteProtoMessage base class calls dynamicMethod by index to get a new message, a
 * builder, the schema, the default instance or the parser. A shared default instance is built and
 * registered in the static block at class load. It backs the schema, newBuilder and the parser.
 */
package unnamed;

public final class ErrorResponse extends LiteProtoMessage {
    private int errorCode_;
    private String errorText_ = "";
    private ConsentValue errorToken_ = ConsentValue.EMPTY;
    /**
     * Created lazily in dynamicMethod; volatile so that the double-checked lock there publishes a
     * fully built parser to other threads.
     */
    private static volatile MessageParser PARSER;
    public static final int ERROR_TEXT_FIELD_NUMBER = 2;
    public static final int ERROR_CODE_FIELD_NUMBER = 3;
    public static final int ERROR_TOKEN_FIELD_NUMBER = 4;
    private static final ErrorResponse DEFAULT_INSTANCE;

    public final String getErrorText() {
        return errorText_;
    }

    public final ConsentValue getErrorTokenBytes() {
        return errorToken_;
    }

    /**
     * Replaces only the text with a fixed message for replies the gateway could not parse; the
     * code and the token keep their values.
     */
    public final void setDefaultErrorText() {
        errorText_ = "ERROR: Could not parse response from gateway service";
    }

    @Override
    public final Object dynamicMethod(int methodToCall) {
        switch (LogFormatter.methodIndex(methodToCall)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // Names the three backing fields for the schema that the runtime reads; the schema
                // also refers to the default instance.
                Object[] objects = new Object[]{"errorText_", "errorCode_", "errorToken_"};
                return new RawSchemaInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            } 
            case 3:
                return new ErrorResponse();
            case 4:
                return new ErrorResponseBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Reads the volatile field once without the lock, and again inside the lock, so
                // that only the first caller creates the parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ErrorResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                ExhaustiveFallback.unreachable();
                return null;
        }
    }

    public final GatewayErrorCode getErrorCode() {
        // A number that forNumber does not know gives null, which is turned into UNRECOGNIZED, so
        // this method never returns null.
        GatewayErrorCode o = GatewayErrorCode.forNumber(this.errorCode_);
        return o == null ? GatewayErrorCode.UNRECOGNIZED : o;
    }

    public static ErrorResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ErrorResponse e = new ErrorResponse();
        DEFAULT_INSTANCE = e;
        LiteProtoMessage.registerDefaultInstance(ErrorResponse.class, e);
    }

    public static ErrorResponseBuilder newBuilder() {
        // The builder comes from the default instance, so it starts with empty text, code 0 and an
        // empty token.
        return (ErrorResponseBuilder)DEFAULT_INSTANCE.createBuilder();
    }
}
