// Plain stand-in for the FreeReflection library's Reflection: there are no hidden-API limits to
// lift on this host, so unseal succeeds at once.
package com.alive.refection;

import android.content.Context;

public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
