/*
 * Callback contract for a main-screen view: it receives home page data, a request failure, or an
 * integer status.
 */
package com.branetra.jxf.view.main;

import com.branetra.jxf.entity.MainBean;
import com.branetra.jxf.view.IBaseView;

public interface IMainView extends IBaseView {
 //获取首页信息
    void onHomePage(MainBean bean);
    //请求出错
    void onError();
    //返回状态
    void onStatus(int result);
}
