/*
 * Binds the month-bill list, found by the StickHeader id, into the target's listView field on
 * bind, and clears that field again on unbind.
 */
package com.branetra.jxf.view.financ;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.jxf.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MonthBillActivity$$ViewBinder<T extends MonthBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.StickHeader, "field 'listView'");
    target.listView = finder.castView(view, R.id.StickHeader, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
