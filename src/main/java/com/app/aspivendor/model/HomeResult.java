/*
 * Models a three-level category tree: each HomeResult has its own id, name and CategoryId plus a
 * list of ParentBean entries, each holding a list of ChildBean leaves. GetData keeps a list of
 * these under its results key. Nothing here builds or checks the tree; lists are held by reference
 * and are null when never set, so walking down needs a null check at each level.
 */
package com.app.aspivendor.model;

import java.util.ArrayList;

public class HomeResult {

    private String CategoryId;
    private String id;
    private String name;
    private ArrayList<ParentBean> parent;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ParentBean> getParent() {
        // Returns the stored list itself, so adding or removing through it changes this result.
        return parent;
    }

    public void setParent(ArrayList<ParentBean> parent) {
        this.parent = parent;
    }

    public static class ParentBean {

        private String id;
        private String CategoryName;
        private String UrlHash;
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public String getUrlHash() {
            return UrlHash;
        }

        public void setUrlHash(String UrlHash) {
            this.UrlHash = UrlHash;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        public void setChild(ArrayList<ChildBean> child) {
            this.child = child;
        }

        /**
         * Leaf level that holds only id and name and has no further children.
         */
        public static class ChildBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
