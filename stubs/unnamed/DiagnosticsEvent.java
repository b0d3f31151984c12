package unnamed;

/** Stand-in for the purchases SDK's diagnostics event names. */
public enum DiagnosticsEvent {
    RESTORE_PURCHASES_STARTED
}
