/*
 * An immutable menu entry of an int id, an int icon and a title; nothing here checks the id or the
 * icon.
 */
package com.norverio.connection.common.bean;

/**
 * One entry of a local menu: the id the click is routed by, its icon and its title.
 */
public class LocalListBean {
    private int id;
    private int icon;
    private String name;

    public LocalListBean(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    /**
     * The value a click is told apart by, as given to the constructor.
     */
    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
