/*
 * Enum serializer singleton for a vertical alignment type. It passes VerticalAlignmentValue.TOP as
 * its default value and uses IndexedFactory variant 17 as its factory.
 */
package unnamed;

public final class VerticalAlignmentType extends DefaultingEnumSerializer {
    public static final VerticalAlignmentType SERIALIZER = new VerticalAlignmentType(
            "com.revenuecat.purchases.paywalls.components.properties.VerticalAlignment",
            VerticalAlignmentValue.TOP, new IndexedFactory((byte) 17));

    public VerticalAlignmentType(String serialName, Enum defaultValue, ValueFactory factory) {
        super(serialName, defaultValue, factory);
    }
}
