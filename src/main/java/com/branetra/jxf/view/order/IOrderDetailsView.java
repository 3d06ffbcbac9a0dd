/*
 * Contract for an order detail screen: it supplies the order id and message id and receives the
 * loaded detail data.
 */
package com.branetra.jxf.view.order;

import com.branetra.jxf.entity.GoodsOrderDetailBean;
import com.branetra.jxf.view.IBaseView;

public interface IOrderDetailsView extends IBaseView {
    int getOrderId();
    String getMsg_id();
    void onResult(GoodsOrderDetailBean.DataBean mData);
}
