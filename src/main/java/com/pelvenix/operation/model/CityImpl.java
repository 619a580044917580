/*
 * Address-selector entry with no setters: the constructor sets name, code, degree and parent code
 * once, and each interface getter returns one of them unchanged.
 */
package com.pelvenix.operation.model;

import com.pelvenix.operation.widget.addressselector.CityInterface;

public class CityImpl implements CityInterface {
    String name;
    String code;
    int degree;
    String parentCode;

    /**
     * The argument order is degree, parentCode, name, code, which differs from the field order, so
     * callers must pass them in this order.
     */
    public CityImpl(int degree, String parentCode, String name, String code) {
        this.name = name;
        this.code = code;
        this.degree = degree;
        this.parentCode = parentCode;
    }

    @Override
    public int getCityDegree() {
        return degree;
    }

    @Override
    public String getCityName() {
        return name;
    }

    @Override
    public String getCityCode() {
        return code;
    }

    @Override
    public String getParentCode() {
        return parentCode;
    }
}
