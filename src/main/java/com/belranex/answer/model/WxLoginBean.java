package com.belranex.answer.model;

public final class WxLoginBean {
    public String token;
    public String userId;

    public final String getToken() { return this.token; }
    public final String getUserId() { return this.userId; }
}
