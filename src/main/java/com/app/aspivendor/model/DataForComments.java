package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of CommentByQId and CommentByQIdEnquiry: one page of comments; status 0 for an empty page.
 */
public class DataForComments {

    private int status;
    private List<CommentListBean> commentList;

    public int getStatus() {
        return status;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * One comment with its poster; profileImage is an absolute URL.
     */
    public static class CommentListBean {
        private String fullName;
        private String comment;
        private String commentDate;
        private String profileImage;

        public String getFullName() {
            return fullName;
        }

        public String getComment() {
            return comment;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public String getProfileImage() {
            return profileImage;
        }

        /**
         * 1 for a row with data; the lists add rows of another type to show a loading spinner.
         */
        private int rowType = 1;

        public int getRowType() {
            return rowType;
        }

        public void setRowType(int rowType) {
            this.rowType = rowType;
        }
    }
}
