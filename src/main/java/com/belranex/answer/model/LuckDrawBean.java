package com.belranex.answer.model;

public final class LuckDrawBean {
    public double money;
}
