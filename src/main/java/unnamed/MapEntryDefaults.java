/*
 * Shares one map-entry prototype built from STRING and MESSAGE field types and MessageDefault's
 * default instance.
 */
package unnamed;

public abstract class MapEntryDefaults {
    public static final MapEntryPrototype MAP_ENTRY_DEFAULT = new MapEntryPrototype(FieldType.STRING, FieldType.MESSAGE, MessageDefault.getDefaultInstance());
}
