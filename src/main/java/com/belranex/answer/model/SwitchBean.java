package com.belranex.answer.model;

public final class SwitchBean {
    public boolean open;
}
