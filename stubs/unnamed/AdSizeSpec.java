package unnamed;

/** Stand-in for the ads SDK's banner size, in dp. */
public final class AdSizeSpec {
    /** The standard 320x50 banner. */
    public static final AdSizeSpec FALLBACK = new AdSizeSpec(320, 50);

    public final int widthDp;
    public final int heightDp;

    public AdSizeSpec(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
