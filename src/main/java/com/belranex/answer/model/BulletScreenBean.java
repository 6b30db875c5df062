package com.belranex.answer.model;

public final class BulletScreenBean {
    public String content;
}
