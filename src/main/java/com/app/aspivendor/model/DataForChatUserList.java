/*
 * Holds the customers shown in the vendor's chat list: an int status and a list of entries, each
 * only an id and a username as strings.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of QuickerChatUser: the customers the vendor chats with.
 */
public class DataForChatUserList {

    private int status;
    /**
     * Null, not an empty list, until it is filled.
     */
    private List<ChatUserListBean> chat_users;

    public int getStatus() {
        return status;
    }

    public List<ChatUserListBean> getChat_users() {
        return chat_users;
    }

    /**
     * One customer.
     */
    public static class ChatUserListBean {
        private String id;
        private String username;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }
}
