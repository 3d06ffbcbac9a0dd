/*
 * One row of the expandable message list; the itemType given to the constructor decides whether it
 * is a header (ExpandableRecyclerAdapter.TYPE_HEADER) or a child.
 */
package com.branetra.jxf.entity;

import com.branetra.jxf.adapter.ExpandableRecyclerAdapter;

/**
 * 系统消息列表的一行：头（电话、原因、时间）或子项（地址、姓名、金额）
 */
public class SystemBean extends ExpandableRecyclerAdapter.ListItem {
    private String phone;
    private String rsason;
    private String time;
    private String address;
    private String name;
    private String price;

    /**
     * Every row carries all six fields; per the class note headers use phone, rsason and time and
     * children use address, name and price, so the unused ones may be null.
     */
    public SystemBean(int itemType, String phone, String rsason, String time, String address, String name, String price) {
        super(itemType);
        this.phone = phone;
        this.rsason = rsason;
        this.time = time;
        this.address = address;
        this.name = name;
        this.price = price;
    }

    public String getPhone() {
        return phone;
    }

    public String getRsason() {
        return rsason;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
