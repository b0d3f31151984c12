package unnamed;

import android.view.WindowManager;

/** Stand-in for the compat helper that lets the window draw into the display cutout. */
public final class WindowAttributesHelper {
    private WindowAttributesHelper() {
    }

    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
