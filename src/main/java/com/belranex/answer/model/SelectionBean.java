package com.belranex.answer.model;

public final class SelectionBean {
    public boolean result;
    public double money;
}
