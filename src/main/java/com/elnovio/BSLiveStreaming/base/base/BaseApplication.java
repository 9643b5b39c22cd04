/*
 * Application subclass that keeps itself in a static field and registers the global LoadSir
 * callbacks once, at startup.
 */
package com.elnovio.BSLiveStreaming.base.base;

import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.kingja.loadsir.core.LoadSir;

/**
 * The app's Application: the framework's, plus the LoadSir page states.
 */
public class BaseApplication extends com.bisinuolan.app.frame.app.BaseApplication {
    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered after super.onCreate, before any screen can ask LoadSir for the error state.
        LoadSir.beginBuilder().addCallback(new ErrorCallback()).commit();
    }
}
