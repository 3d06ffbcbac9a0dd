/*
 * Contract for a goods order list screen: it supplies page and filter values and receives the
 * loaded rows with piece order ids.
 */
package com.branetra.jxf.view.order;

import com.branetra.jxf.view.IBaseView;

import java.util.List;

public interface IGoodsOrderListView extends IBaseView {
    int getShopStaus();
    int getPage();
    int getStatus();
    int getIsPay();
    void onResult(List<Object> goodsOrderListBeanList,List<String> pieceOrderIds);
}
