/*
 * Configures a FallbackEnumSerializer for TriggerType, passing a fixed serial name,
 * TriggerType.UNKNOWN as the fallback value and a SwitchLambda callback.
 */
package unnamed;

public final class TriggerTypeSerializer extends FallbackEnumSerializer {
    public static final TriggerTypeSerializer UNKNOWN = new TriggerTypeSerializer("com.revenuecat.purchases.common.workflows.WorkflowTriggerType", TriggerType.UNKNOWN, new SwitchLambda((byte) 17));

    public TriggerTypeSerializer(String name, Enum fallback, ResultCallback callback) {
        super(name, fallback, callback);
    }
}
