/*
 * Hash set of ConstantRegistry.instance.allValues(), built once at class load.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ConstantSets {
    public static final HashSet<Object> values = new HashSet<>(Arrays.asList(ConstantRegistry.instance.allValues()));
}
