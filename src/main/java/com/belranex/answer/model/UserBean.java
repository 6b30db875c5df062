package com.belranex.answer.model;

public final class UserBean {
    public String uuid;
    public String nikeName;
    public String iconPath;
    public Double currentMoney;
    public int todayCorrectCount;
    public int totalCorrectCount;
    public int continueTime;

    public final String getUuid() { return this.uuid; }
    public final String getNikeName() { return this.nikeName; }
    public final String getIconPath() { return this.iconPath; }
    public final Double getCurrentMoney() { return this.currentMoney; }
}
