package com.branetra.jxf.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 列表适配器的基类，子类给出行布局和绑定
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
