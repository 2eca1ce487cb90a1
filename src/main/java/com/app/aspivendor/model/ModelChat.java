/*
 * Holds a status code, a message and a list of chat entries, each a flat record of ids, message
 * text, two time values and a few account attributes. Every entry value is a String with no
 * parsing, so ordering by time or formatting it happens elsewhere.
 */
package com.app.aspivendor.model;

import java.util.ArrayList;

public class ModelChat {

    /**
     * Reads 0 when never set.
     */
    private int status;
    private String msg;
    /**
     * Null when never set, which differs from an empty list; check for null before iterating.
     */
    private ArrayList<ChatList> chat_info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<ChatList> getChat_info() {
        // Returns the stored list itself, not a copy.
        return chat_info;
    }

    public void setChat_info(ArrayList<ChatList> chat_info) {
        this.chat_info = chat_info;
    }

    /**
     * Static nested type, so entries can be built without a ModelChat instance.
     */
    public static class ChatList {

        /**
         * userId, Id and chatWith are three separate Strings; nothing here links them or checks
         * that they differ.
         */
        private String userId;
        private String message;
        /**
         * messageTime and messageCreatedOn are independent text values; this class keeps no
         * consistency between them, and sorting them as Strings compares characters, not instants.
         */
        private String messageTime;
        private String messageCreatedOn;
        private String Id;
        private String IsActive;
        private String UserRole;
        private String Is_verified;
        private String LoginType;
        private String chatWith;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public void setMessageTime(String messageTime) {
            this.messageTime = messageTime;
        }

        public String getMessageCreatedOn() {
            return messageCreatedOn;
        }

        public void setMessageCreatedOn(String messageCreatedOn) {
            this.messageCreatedOn = messageCreatedOn;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        public String getUserRole() {
            return UserRole;
        }

        public void setUserRole(String UserRole) {
            this.UserRole = UserRole;
        }

        public String getIs_verified() {
            return Is_verified;
        }

        public void setIs_verified(String Is_verified) {
            this.Is_verified = Is_verified;
        }

        public String getLoginType() {
            return LoginType;
        }

        public void setLoginType(String LoginType) {
            this.LoginType = LoginType;
        }

        public String getChatWith() {
            return chatWith;
        }

        public void setChatWith(String chatWith) {
            this.chatWith = chatWith;
        }
    }
}
