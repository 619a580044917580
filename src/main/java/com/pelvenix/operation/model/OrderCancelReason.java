package com.pelvenix.operation.model;

/**
 * A reason an order can be cancelled for: the code sent to the backend and the text the reason
 * picker shows.
 */
public class OrderCancelReason {

    private final String id;
    private final String name;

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
