// Plain stand-in for the WeChat sign-in service (its authorization can't be had here): it hands
// back one authorization code kept for this install, which the server stand-in maps to one user.
package app.signin;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

public final class WxAuth {
    public static String requestCode() {
        String code = MMKV.defaultMMKV().decodeString("wx_auth_code", null);
        if (code == null) {
            code = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode("wx_auth_code", code);
        }
        return code;
    }
}
