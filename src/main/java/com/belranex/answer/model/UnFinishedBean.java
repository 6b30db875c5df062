package com.belranex.answer.model;

import java.util.List;

public final class UnFinishedBean {
    public int count;
    public List<UnFinishedBean.Task> tasks;

    public final List<UnFinishedBean.Task> getTasks() { return this.tasks; }

    public static final class Task {
        public String taskId;
        public String name;
        public double money;

        public final String getTaskId() { return this.taskId; }
        public final String getName() { return this.name; }
        public final double getMoney() { return this.money; }
    }
}
