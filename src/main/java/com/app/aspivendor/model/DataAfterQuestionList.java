package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of QuestionList: one page of community questions; status 0 for an empty page.
 */
public class DataAfterQuestionList {

    private int status;
    private List<QuestionListBean> questionList;

    public int getStatus() {
        return status;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    /**
     * One question with its poster; profileImage is an absolute URL.
     */
    public static class QuestionListBean {
        private String id;
        private String fullName;
        private String title;
        private String description;
        private String createdOn;
        private String profileImage;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedOn() {
            return createdOn;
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
