package dev.norvanex.lib;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the engine's GL view (no renderer): a focusable view, the latest one created is
 * the instance.
 */
public class NorvanexGLSurfaceView extends View {
    private static NorvanexGLSurfaceView instance;

    public NorvanexGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        instance = this;
    }

    public static NorvanexGLSurfaceView getInstance() {
        return instance;
    }
}
