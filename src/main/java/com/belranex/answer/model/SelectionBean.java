package com.belranex.answer.model;

public final class SelectionBean {
    public boolean result;
    public double money;

    public final boolean getResult() { return this.result; }
    public final double getMoney() { return this.money; }
}
