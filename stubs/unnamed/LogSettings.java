package unnamed;

/** Stand-in for the purchases SDK's log settings: messages below level are dropped. */
public final class LogSettings {
    public static volatile LogSeverity level = LogSeverity.INFO;

    private LogSettings() {
    }
}
