package unnamed;

/** Stand-in for the purchases SDK's log message categories. */
public enum LogCategory {
    DEBUG,
    WARNING
}
