package com.belranex.answer.model;

public final class OpenRedBean {
    public double money;
}
