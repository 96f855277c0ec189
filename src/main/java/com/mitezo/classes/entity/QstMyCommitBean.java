package com.mitezo.classes.entity;

/**
 * status 2 means answered; answerRead is 0 until the answer is opened.
 */
public class QstMyCommitBean {
    private int id;
    private int questionId;
    private String questionTitle;
    private String createTime;
    private int status;
    private int answerRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnswerRead() {
        return answerRead;
    }

    public void setAnswerRead(int answerRead) {
        this.answerRead = answerRead;
    }
}
