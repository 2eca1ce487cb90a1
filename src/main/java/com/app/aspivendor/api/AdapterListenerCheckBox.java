package com.app.aspivendor.api;

import android.widget.CheckBox;

/**
 * Callback Interface to RecyclerView Adapter
 */
public interface AdapterListenerCheckBox {

    /**
     * Passes the row's position with that row's own checkbox, so the receiver can read or change
     * its checked state.
     */
    void callBack(int position, CheckBox chk_compliant);

}
