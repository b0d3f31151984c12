/*
 * Message holding an integer width and height, with a single default instance created and
 * registered with BaseMessage when the class loads. New builders come from that default instance,
 * and dynamicMethod answers the runtime's numbered requests for fresh instances, builders, the
 * field layout, the default instance or a lazily created shared parser.
 */
package unnamed;

public final class ImageSize extends BaseMessage {
    /**
     * Also returned by the default-instance case and passed into the builder and field-layout
     * cases.
     */
    private static final ImageSize DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    /**
     * Volatile so the double-checked locking in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser PARSER = null;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int height_;
    private int width_;

    static {
        ImageSize imageSize = new ImageSize();
        DEFAULT_INSTANCE = imageSize;
        BaseMessage.registerDefaultInstance(ImageSize.class, imageSize);
    }

    public static ImageSizeBuilder newBuilder() {
        return (ImageSizeBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the message runtime's requests by operation index.
    @Override
    public final Object dynamicMethod(int i) {
        switch (LogFormatter.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Backing field names width_ then height_, matching field numbers 1 and 2.
                Object[] newMessageInfo = new Object[]{"width_", "height_"};
                return new RawInfo(DEFAULT_INSTANCE, "", newMessageInfo);
            case 3:
                return new ImageSize();
            case 4:
                return new ImageSizeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // The value is re-read under the class lock so racing threads create only one
                // DefaultParser.
                if (parser == null) {
                    synchronized (ImageSize.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                ExhaustiveFallback.unreachable();
                return null;
        }
    }

    /**
     * Any int, including negative values, is stored unchecked.
     */
    public final void setWidth(int i) {
        this.width_ = i;
    }

    public final void setHeight(int i) {
        this.height_ = i;
    }
}
