package com.belranex.answer.model;

public final class SwitchBean {
    public boolean open;

    public final boolean getOpen() { return this.open; }
}
