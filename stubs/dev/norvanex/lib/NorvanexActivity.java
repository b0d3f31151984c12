package dev.norvanex.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the engine's Java activity (the engine is not in this repository): it shows the
 * game's view and keeps the virtual-button setting.
 */
public class NorvanexActivity extends Activity {
    protected boolean enableVirtualButton = true;

    public void setEnableVirtualButton(boolean enable) {
        enableVirtualButton = enable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new NorvanexGLSurfaceView(this));
    }
}
