package com.belranex.answer.model;

public final class WxLoginBean {
    public String token;
    public String userId;
}
