/*
 * Groups two ints and a name in public fields set by its one constructor.
 */
package com.app.aspivendor.model;

public class DataModel {

    public int text_icon;
    public String name;
    public int icon;

    public DataModel(int text_icon, String name, int icon) {
        this.text_icon = text_icon;
        this.name = name;
        this.icon = icon;
    }

}
