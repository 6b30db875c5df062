// Plain stand-in for the WeChat sign-in service (its authorization can't be had here):
// it hands back a fresh authorization code, which the server stand-in turns into a new user.
package app.signin;

import java.util.UUID;

public final class WxAuth {
    public static String requestCode() {
        return UUID.randomUUID().toString();
    }
}
