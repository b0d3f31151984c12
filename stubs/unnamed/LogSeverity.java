package unnamed;

/** Stand-in for the purchases SDK's log levels, lowest first. */
public enum LogSeverity {
    DEBUG,
    INFO,
    WARN
}
