package com.app.aspivendor.model;

/**
 * Reply of AddQuestion.
 */
public class DataAfterQuestionsPos {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
