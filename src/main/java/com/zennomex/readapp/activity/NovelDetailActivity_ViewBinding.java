/*
 * Connects a NovelDetailActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the activity's fields. It also hooks six clickable views
 * to the activity's one onViewClicked(View) handler, which tells them apart by the view passed in.
 * The click views are also kept in this object so that unbind() can detach their listeners later.
 * Construction needs the layout to be in place already, and unbind() works once; a second call
 * throws.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class NovelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind() call knows the bindings are
   * already cleared.
   */
  private NovelDetailActivity target;

  /**
   * Each of the six click-view fields exists only so unbind() can remove the listener that the
   * constructor set.
   */
  private View toolbarSettingClickView;

  private View btnStartReaderClickView;

  private View btnAddShelfClickView;

  private View toolbarBackClickView;

  private View ivVipClickView;

  private View tvRefreshClickView;

  @UiThread
  public NovelDetailActivity_ViewBinding(NovelDetailActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must be somewhere
    // in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelDetailActivity_ViewBinding(final NovelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarHint = Utils.findRequiredViewAsType(source, R.id.toolbar_hint, "field 'toolbarHint'", TextView.class);
    // findRequiredView throws an IllegalStateException whose message carries the quoted field and
    // method text if the id is missing from source. castView throws in the same way when the view
    // is not of the requested type.
    view = Utils.findRequiredView(source, R.id.toolbar_setting, "field 'toolbarSetting' and method 'onViewClicked'");
    target.toolbarSetting = Utils.castView(view, R.id.toolbar_setting, "field 'toolbarSetting'", ImageView.class);
    toolbarSettingClickView = view;
    // Every listener forwards to the same onViewClicked and passes the clicked view.
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // released, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNovelName = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tvNovelName'", TextView.class);
    target.tvNovelBanquan = Utils.findRequiredViewAsType(source, R.id.tv_novel_banquan, "field 'tvNovelBanquan'", TextView.class);
    target.tvNovelAuthor = Utils.findRequiredViewAsType(source, R.id.tv_novel_author, "field 'tvNovelAuthor'", TextView.class);
    target.ivNovelIcon = Utils.findRequiredViewAsType(source, R.id.iv_novel_icon, "field 'ivNovelIcon'", ImageView.class);
    target.tvRenqi = Utils.findRequiredViewAsType(source, R.id.tv_renqi, "field 'tvRenqi'", TextView.class);
    target.tvPingfen = Utils.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tvPingfen'", TextView.class);
    target.tvNovelBrief = Utils.findRequiredViewAsType(source, R.id.tv_novel_brief, "field 'tvNovelBrief'", TextView.class);
    target.mRecyclerLike = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'mRecyclerLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_reader, "field 'btnStartReader' and method 'onViewClicked'");
    target.btnStartReader = Utils.castView(view, R.id.btn_start_reader, "field 'btnStartReader'", Button.class);
    btnStartReaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shelf, "field 'btnAddShelf' and method 'onViewClicked'");
    target.btnAddShelf = Utils.castView(view, R.id.btn_add_shelf, "field 'btnAddShelf'", Button.class);
    btnAddShelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    // These three ids are bound for clicks only. The lookup is still required and fails if the
    // view is absent, but nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onViewClicked'");
    ivVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    tvRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before any field is touched, so a second unbind() sees null
    // and throws instead of working on views that are already cleared.
    NovelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarHint = null;
    target.toolbarSetting = null;
    target.tvNovelName = null;
    target.tvNovelBanquan = null;
    target.tvNovelAuthor = null;
    target.ivNovelIcon = null;
    target.tvRenqi = null;
    target.tvPingfen = null;
    target.tvNovelBrief = null;
    target.mRecyclerLike = null;
    target.btnStartReader = null;
    target.btnAddShelf = null;
    target.flAd = null;

    // Each anonymous listener captured the activity in the constructor. Removing the listeners
    // ends that reference, which would otherwise stay reachable from the views even after the
    // activity's fields are nulled.
    toolbarSettingClickView.setOnClickListener(null);
    toolbarSettingClickView = null;
    btnStartReaderClickView.setOnClickListener(null);
    btnStartReaderClickView = null;
    btnAddShelfClickView.setOnClickListener(null);
    btnAddShelfClickView = null;
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
    ivVipClickView.setOnClickListener(null);
    ivVipClickView = null;
    tvRefreshClickView.setOnClickListener(null);
    tvRefreshClickView = null;
  }
}
