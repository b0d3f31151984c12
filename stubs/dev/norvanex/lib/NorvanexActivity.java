package dev.norvanex.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the engine's Java activity (the engine is not in this repository): it shows the
 * game's view; nothing reads the virtual-button setting.
 */
public class NorvanexActivity extends Activity {
    public void setEnableVirtualButton(boolean enable) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new NorvanexGLSurfaceView(this));
    }
}
