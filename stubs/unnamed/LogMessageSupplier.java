package unnamed;

/** Stand-in for the purchases SDK's lazily built restore log messages; kind picks the message. */
public final class LogMessageSupplier {
    public final byte kind;

    public LogMessageSupplier(LogCategory category, byte kind) {
        this.kind = kind;
    }

    public String invoke() {
        switch (kind) {
            case 11:
                return "Restoring the store account's purchases";
            case 12:
                return "Account sharing is off: restored purchases may move from another app user to this one";
            case 13:
                return "Simulated store: restore only reads the customer info";
            default:
                return "Purchases message " + kind;
        }
    }
}
