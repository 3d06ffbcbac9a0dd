/*
 * Screen contract for showing or hiding a loading indicator and toast messages.
 */
package com.branetra.jxf.callback;

public interface BaseView {

    // loading
    void showVIndeterminate();
    void dismissVIndeterminate();


    void showVToast(String msg);

}
