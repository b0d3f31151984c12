/*
 * Final subclass that adds nothing beyond passing the outer instance to its parent constructor.
 */
package unnamed;

import ads_mobile_sdk.z11;

public final class AdSessionCallbackWrapper extends z11.a {
    public AdSessionCallbackWrapper(z11 outer) {
        super(outer);
    }
}
