/*
 * An immutable code and name pair; toString returns the name, so an adapter shows the name while
 * the id is kept for the choice.
 */
package com.norverio.connection.common.bean;

/**
 * A code and its display name, shown in the reason and option pickers.
 */
public class OrderCancelReason {
    private String id;
    private String name;

    public OrderCancelReason(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
