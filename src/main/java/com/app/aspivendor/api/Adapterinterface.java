package com.app.aspivendor.api;

public interface Adapterinterface {
    /**
     * Reports a row position together with an id string taken from that row.
     */
    void sendcallback(int pos,String id);

}
