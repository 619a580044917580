/*
 * Id and name pair created through its two-argument constructor. The setters let both values
 * change later, so an instance is not fixed once made.
 */
package com.pelvenix.operation.model;

/**
 * A problem type an operation order can name: its id and shown name.
 */
public class OpProblemBean {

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

    public OpProblemBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
