package com.pelvenix.operation.ui.view;

/**
 * 所有View对象接口基类
 */

public interface IView {


}
