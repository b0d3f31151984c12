package unnamed;

/**
 * Stand-in for the purchases SDK's category switch table: a category's ordinal gives the case
 * that picks its log level (1 debug, 3 warning); 0 is unmapped.
 */
public final class LogCategoryMappings {
    public static final int[] $SwitchMap$unnamed$LogCategory = new int[LogCategory.values().length];

    static {
        $SwitchMap$unnamed$LogCategory[LogCategory.DEBUG.ordinal()] = 1;
        $SwitchMap$unnamed$LogCategory[LogCategory.WARNING.ordinal()] = 3;
    }

    private LogCategoryMappings() {
    }
}
