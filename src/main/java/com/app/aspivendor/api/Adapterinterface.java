package com.app.aspivendor.api;

public interface Adapterinterface {
    /**
     * Reports a row position together with an action tag string.
     */
    void sendcallback(int pos,String tag);

}
