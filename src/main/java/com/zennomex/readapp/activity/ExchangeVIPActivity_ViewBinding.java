/*
 * Binds ExchangeVIPActivity's view fields by id from a root view. It sends clicks on the back icon
 * and the exchange button to onViewClicked, passing the clicked view. unbind undoes this: it
 * clears every field and both click listeners, and it may run only once.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeVIPActivity_ViewBinding implements Unbinder {
  private ExchangeVIPActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View toolbarBackView;
  private View btnExchangeVipView;

  @UiThread
  public ExchangeVIPActivity_ViewBinding(ExchangeVIPActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeVIPActivity_ViewBinding(final ExchangeVIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops a click that arrives too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it in one step. A missing id or a wrong type throws, with the field
    // named in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", TextView.class);
    target.toolbarSetting = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange_vip, "field 'btnExchangeVip' and method 'onViewClicked'");
    target.btnExchangeVip = Utils.castView(view, R.id.btn_exchange_vip, "field 'btnExchangeVip'", Button.class);
    btnExchangeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
    target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerExchange = Utils.findRequiredViewAsType(source, R.id.recycler_exchange, "field 'recyclerExchange'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeVIPActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here and does
    // not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarHint = null;
    target.toolbarSetting = null;
    target.toolBar = null;
    target.recycler = null;
    target.btnExchangeVip = null;
    target.ivDataHint = null;
    target.tvDataHint = null;
    target.llDataHint = null;
    target.mRefreshLayout = null;
    target.recyclerExchange = null;

    // Removes the listeners so these views no longer keep a reference to the activity through
    // their callbacks.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnExchangeVipView.setOnClickListener(null);
    btnExchangeVipView = null;
  }
}
