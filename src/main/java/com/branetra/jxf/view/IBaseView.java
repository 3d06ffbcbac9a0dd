/*
 * Login credentials a view hands to presenters for authenticated requests.
 */
package com.branetra.jxf.view;

/**
 * 所有界面提供的登录信息
 */
public interface IBaseView {
    int getUid();

    String getKey();
}
