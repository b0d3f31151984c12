package unnamed;

/** Stand-in for the purchases SDK's log tag: the prefix followed by the level name. */
public final class LogTagBuilder {
    private LogTagBuilder() {
    }

    public static String withLevel(LogSeverity severity, StringBuilder prefix) {
        return prefix.append(severity.name()).toString();
    }
}
