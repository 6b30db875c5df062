// Plain stand-in for the GeTui analytics SDK's GsManager: starts nothing, sends nothing.
package com.getui.gs.sdk;

import android.content.Context;

public class GsManager {
    private static final GsManager instance = new GsManager();

    public static GsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
