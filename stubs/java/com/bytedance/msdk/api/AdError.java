// Plain stand-in for the ad mediation SDK's (com.bytedance.msdk) AdError.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
