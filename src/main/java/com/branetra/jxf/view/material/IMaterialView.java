/*
 * Supplies the page, category id and type for a material list query and receives the parsed page
 * through onResult.
 */
package com.branetra.jxf.view.material;

import com.branetra.jxf.entity.MaterialListBean;
import com.branetra.jxf.view.IBaseView;

/**
 * 物料列表界面：提供查询条件，接收一页结果
 */
public interface IMaterialView extends IBaseView {
    int getPage();

    String getCat_id();

    String getType();

    void onResult(MaterialListBean.DataBean goods);
}
