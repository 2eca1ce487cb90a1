package com.app.aspivendor.model;

/**
 * Reply of AddComment and AddCommentEnquiry.
 */
public class DataForAddComment {

    private int status;

    public int getStatus() {
        return status;
    }
}
