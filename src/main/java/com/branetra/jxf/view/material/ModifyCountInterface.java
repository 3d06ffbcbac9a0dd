package com.branetra.jxf.view.material;

import android.view.View;

/**
 * 改变商品数量的接口
 */
public interface ModifyCountInterface {
    /**
     * 增加数量
     *
     * @param position      商品位置
     * @param showCountView 显示数量的View
     * @param isChecked     是否选中
     */
    void doIncrease(int position, View showCountView, boolean isChecked);

    /**
     * 减少数量
     */
    void doDecrease(int position, View showCountView, boolean isChecked);
}
