/*
 * Single-method callback through which a caller reports one int position.
 */
package com.app.aspivendor.api;

public interface AdapterListener {
    void callBack(int position);
}
