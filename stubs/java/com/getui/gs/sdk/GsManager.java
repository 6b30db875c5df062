// Plain stand-in for the GeTui analytics SDK's GsManager: keeps the context, sends nothing.
package com.getui.gs.sdk;

import android.content.Context;

public class GsManager {
    private static final GsManager instance = new GsManager();
    private Context context;

    public static GsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
