/*
 * Holds a table that maps ordinal positions of the z11$d values to small case labels, so a switch
 * over those values can branch on a dense int.
 */
package unnamed;

import ads_mobile_sdk.z11$d;

public abstract class AdEventSwitchMap {
    /**
     * Sized to the number of z11$d values; slots 3, 4, 2, 5 and 6 receive labels 1 to 5 in that
     * order, and every other slot stays 0.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$z11$d = new int[z11$d.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$z11$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
