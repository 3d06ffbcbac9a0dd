/*
 * Binds the finance screen's views into its fields. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it in the matching field of the target. unbind
 * clears every one of those fields again.
 */
package com.branetra.jxf.view.financ;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.jxf.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FinanceActivity$$ViewBinder<T extends FinanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent from the source, and the quoted
    // field name is what that error reports, so each string should name the field it fills.
    view = finder.findRequiredView(source, R.id.finance, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.finance, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_num, "field 'tvMonthNum'");
    target.tvMonthNum = finder.castView(view, R.id.tv_finance_month_num, "field 'tvMonthNum'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_money, "field 'tvMonthMoney'");
    target.tvMonthMoney = finder.castView(view, R.id.tv_finance_month_money, "field 'tvMonthMoney'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_num_desc, "field 'num_desc'");
    target.num_desc = finder.castView(view, R.id.tv_finance_month_num_desc, "field 'num_desc'");
    view = finder.findRequiredView(source, R.id.tv_finance_month_money_desc, "field 'money_desc'");
    target.money_desc = finder.castView(view, R.id.tv_finance_month_money_desc, "field 'money_desc'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the views; any field added to bind needs a
    // matching line here.
    target.recycleView = null;
    target.tvMoney = null;
    target.tvMonthNum = null;
    target.tvMonthMoney = null;
    target.num_desc = null;
    target.money_desc = null;
    target.tvOrderNum = null;
  }
}
