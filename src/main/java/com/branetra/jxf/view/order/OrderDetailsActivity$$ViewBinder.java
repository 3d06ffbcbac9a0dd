/*
 * Butter Knife binder for OrderDetailsActivity. bind looks up each view by id in source, casts it
 * to the field's type and stores it on target. It also hooks debounced click listeners that
 * forward to target.onClick on the customer phone, both action buttons and the courier name row.
 * unbind clears the same fields. bind must run while source holds these ids, and the fields are
 * only usable between bind and unbind.
 */
package com.branetra.jxf.view.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branetra.jxf.R;

public class OrderDetailsActivity$$ViewBinder<T extends com.branetra.jxf.view.order.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id fails with the quoted description naming the field, and
   * castView fails when the view is not of the field's type. The local view is reused for every
   * lookup, so each listener goes on the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_order_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_new_order_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvOrderPersonName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvOrderPersonName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvOrderTel, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvOrderTel, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvOrderTimes, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderTimes, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvOrderFinishTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvOrderFinishTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName'");
    target.tvCustomerName = finder.castView(view, R.id.tvCustomerName, "field 'tvCustomerName'");
    // Descriptions for views that have click handlers also name method 'onClick', so a failed
    // lookup points at both bindings.
    view = finder.findRequiredView(source, R.id.tvCustomerTel, "field 'tvCustomerTel' and method 'onClick'");
    target.tvCustomerTel = finder.castView(view, R.id.tvCustomerTel, "field 'tvCustomerTel'");
    // DebouncingOnClickListener suppresses rapid repeated taps before calling doClick, which hands
    // the clicked view to the activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCustomerAddress, "field 'tvCustomerAddress'");
    target.tvCustomerAddress = finder.castView(view, R.id.tvCustomerAddress, "field 'tvCustomerAddress'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llButton, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.llButton, "field 'llButton'");
    // Some field names differ from their ids, for example lvGoodsDetail goes to listview; each
    // description quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.lvGoodsDetail, "field 'listview'");
    target.listview = finder.castView(view, R.id.lvGoodsDetail, "field 'listview'");
    view = finder.findRequiredView(source, R.id.llOrderStateBg, "field 'llOrderBg'");
    target.llOrderBg = finder.castView(view, R.id.llOrderStateBg, "field 'llOrderBg'");
    view = finder.findRequiredView(source, R.id.imTopLine, "field 'topLine'");
    target.topLine = finder.castView(view, R.id.imTopLine, "field 'topLine'");
    view = finder.findRequiredView(source, R.id.imBottomLine, "field 'bottomLine'");
    target.bottomLine = finder.castView(view, R.id.imBottomLine, "field 'bottomLine'");
    view = finder.findRequiredView(source, R.id.llSendInfo, "field 'llSendInfo'");
    target.llSendInfo = finder.castView(view, R.id.llSendInfo, "field 'llSendInfo'");
    view = finder.findRequiredView(source, R.id.tvpersions, "field 'tvPersions'");
    target.tvPersions = finder.castView(view, R.id.tvpersions, "field 'tvPersions'");
    view = finder.findRequiredView(source, R.id.imvator, "field 'imavator'");
    target.imavator = finder.castView(view, R.id.imvator, "field 'imavator'");
    view = finder.findRequiredView(source, R.id.tvSendNameTel, "field 'tvSendNameTel' and method 'onClick'");
    target.tvSendNameTel = finder.castView(view, R.id.tvSendNameTel, "field 'tvSendNameTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, 22 in all; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.tvOrderSn = null;
    target.tvTime = null;
    target.tvCustomerName = null;
    target.tvCustomerTel = null;
    target.tvCustomerAddress = null;
    target.tvTotalMoney = null;
    target.tvFee = null;
    target.tvMessage = null;
    target.btn1 = null;
    target.btn2 = null;
    target.llButton = null;
    target.listview = null;
    target.llOrderBg = null;
    target.topLine = null;
    target.bottomLine = null;
    target.llSendInfo = null;
    target.tvPersions = null;
    target.imavator = null;
    target.tvSendNameTel = null;
  }
}
