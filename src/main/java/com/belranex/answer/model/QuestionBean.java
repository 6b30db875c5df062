package com.belranex.answer.model;

import java.util.List;

public final class QuestionBean {
    public String questionId;
    public String questionDesc;
    public List<String> items;
    public String questionLevel;
    public String correctCount;
    public int questionNum;
    public String musicUrl;

    public final String getQuestionLevel() { return this.questionLevel; }
    public final String getCorrectCount() { return this.correctCount; }
}
