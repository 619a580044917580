package com.norverio.connection.net.view;

/**
 * 自定义View基类
 */
public interface IView extends com.pelvenix.operation.ui.view.IView {
}
