package com.belranex.answer.model;

import java.util.List;

public final class TenRedBean {
    public List<Long> redNos;
}
