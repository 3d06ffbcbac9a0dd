package com.branetra.jxf.view.material;

/**
 * Callback fired when a group checkbox changes state, identified by group position.
 */
public interface CheckInterface {
    /**
     * 选择框状态改变时触发
     *
     * @param groupPosition 组元素位置
     * @param isChecked 组元素选中与否
     */
    public void checkChild( int groupPosition, boolean isChecked);

}
