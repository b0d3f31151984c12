package unnamed;

/** Stand-in for the Kotlin stdlib's String.contains, substringBefore and substringAfter. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        return text.contains(part);
    }

    /** The text before the first delimiter, or all of it when there is none. */
    public static String substringBefore(String text, String delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? text : text.substring(0, at);
    }

    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfter(String text, String delimiter, String missing) {
        int at = text.indexOf(delimiter);
        return at < 0 ? missing : text.substring(at + delimiter.length());
    }
}
