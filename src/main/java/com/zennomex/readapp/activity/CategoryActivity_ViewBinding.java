/*
 * Looks up each view CategoryActivity needs in a given root view, casts it to the type of the
 * activity field it fills, and gives the clickable ones a debouncing listener that passes the
 * clicked view to the activity's single onViewClicked(View) method. The constructor does all the
 * binding at once and must run after the activity's layout is in place, since every lookup here is
 * required and fails at once on a missing or mistyped view. unbind() reverses the work in one pass
 * and can succeed only once per instance; afterwards the activity's bound fields are null, so
 * nothing may use them.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CategoryActivity's views and click handlers, and clears them in unbind(). Each field named
 * for a view id holds a view that got a click listener, so unbind() can detach that
 * listener again.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and set to null by unbind(), which
   * uses that null as its sign that bindings were already released.
   */
  private CategoryActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the back button; views that got no
   * listener, such as the toolbar title, are written to the activity but not remembered here.
   */
  private View toolbarBackView;

  private View llCategoryAllView;

  private View llCategoryBoyView;

  private View llCategoryGirlView;

  private View tvStatusAllView;

  private View tvStatusFinishView;

  private View tvStatusSerializeView;

  private View tvNovelAllView;

  private View tvNovelRiskView;

  private View tvNovelJunshiView;

  private View tvNovelLishiView;

  private View tvNovelGuyanView;

  private View tvNovelTongrenView;

  private View tvNovelXuanyinView;

  private View tvNovelTananView;

  private View tvNovelXuanhuanView;

  private View tvNovelXianyanView;

  private View tvNovelChuanyueView;

  private View tvNovelDushiView;

  private View tvNovelChangeView;

  private View ivChangeView;

  /**
   * Binds against the activity's decor view, the root of its whole window, so any view in the
   * inflated content layout can be found by id; calling this before the content view is set makes
   * the first required lookup throw.
   */
  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the bindings can be resolved against any view tree containing these
   * ids. Lookups run in source order, so the first missing or wrongly typed view stops
   * construction with an exception and leaves every later field unset.
   */
  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBarOnBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout has a different type; the same view object is then reused for the listener below.
    target.mBarOnBack = Utils.castView(view, R.id.toolbar_back, "field 'mBarOnBack'", ImageView.class);
    toolbarBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled. Every listener in this constructor forwards to the same onViewClicked, so the
    // activity can only tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call, used for views that only show
    // content and need no listener.
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mSexAll = Utils.findRequiredViewAsType(source, R.id.tv_category_all, "field 'mSexAll'", TextView.class);
    target.mIndicatorAll = Utils.findRequiredViewAsType(source, R.id.tv_indicator_all, "field 'mIndicatorAll'", TextView.class);
    // The listener goes on the row container, not on mSexAll, so onViewClicked receives the
    // LinearLayout with id ll_category_all for these clicks.
    view = Utils.findRequiredView(source, R.id.ll_category_all, "field 'llSexAll' and method 'onViewClicked'");
    target.llSexAll = Utils.castView(view, R.id.ll_category_all, "field 'llSexAll'", LinearLayout.class);
    llCategoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSexBoy = Utils.findRequiredViewAsType(source, R.id.tv_category_boy, "field 'mSexBoy'", TextView.class);
    target.mIndicatorBoy = Utils.findRequiredViewAsType(source, R.id.tv_indicator_boy, "field 'mIndicatorBoy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category_boy, "field 'llSexBoy' and method 'onViewClicked'");
    target.llSexBoy = Utils.castView(view, R.id.ll_category_boy, "field 'llSexBoy'", LinearLayout.class);
    llCategoryBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSexGirl = Utils.findRequiredViewAsType(source, R.id.tv_category_girl, "field 'mSexGirl'", TextView.class);
    target.mIndicatorGirl = Utils.findRequiredViewAsType(source, R.id.tv_indicator_girl, "field 'mIndicatorGirl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category_girl, "field 'llSexGirl' and method 'onViewClicked'");
    target.llSexGirl = Utils.castView(view, R.id.ll_category_girl, "field 'llSexGirl'", LinearLayout.class);
    llCategoryGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Status filters are bound as individual TextViews, each with its own listener, unlike the
    // three row containers above.
    view = Utils.findRequiredView(source, R.id.tv_status_all, "field 'mStatusAll' and method 'onViewClicked'");
    target.mStatusAll = Utils.castView(view, R.id.tv_status_all, "field 'mStatusAll'", TextView.class);
    tvStatusAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_finish, "field 'mStatusFinish' and method 'onViewClicked'");
    target.mStatusFinish = Utils.castView(view, R.id.tv_status_finish, "field 'mStatusFinish'", TextView.class);
    tvStatusFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status_serialize, "field 'mStatusSerialize' and method 'onViewClicked'");
    target.mStatusSerialize = Utils.castView(view, R.id.tv_status_serialize, "field 'mStatusSerialize'", TextView.class);
    tvStatusSerializeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Genre labels follow one pattern: a required TextView per id, a remembered view per listener,
    // and every click routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_novel_all, "field 'mNovelAll' and method 'onViewClicked'");
    target.mNovelAll = Utils.castView(view, R.id.tv_novel_all, "field 'mNovelAll'", TextView.class);
    tvNovelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_risk, "field 'mNovelRisk' and method 'onViewClicked'");
    target.mNovelRisk = Utils.castView(view, R.id.tv_novel_risk, "field 'mNovelRisk'", TextView.class);
    tvNovelRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_junshi, "field 'mNovelJunshi' and method 'onViewClicked'");
    target.mNovelJunshi = Utils.castView(view, R.id.tv_novel_junshi, "field 'mNovelJunshi'", TextView.class);
    tvNovelJunshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_lishi, "field 'mNovelLishi' and method 'onViewClicked'");
    target.mNovelLishi = Utils.castView(view, R.id.tv_novel_lishi, "field 'mNovelLishi'", TextView.class);
    tvNovelLishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_guyan, "field 'mNovelGuyan' and method 'onViewClicked'");
    target.mNovelGuyan = Utils.castView(view, R.id.tv_novel_guyan, "field 'mNovelGuyan'", TextView.class);
    tvNovelGuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_tongren, "field 'mNovelTongren' and method 'onViewClicked'");
    target.mNovelTongren = Utils.castView(view, R.id.tv_novel_tongren, "field 'mNovelTongren'", TextView.class);
    tvNovelTongrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_xuanyin, "field 'mNovelXuanyin' and method 'onViewClicked'");
    target.mNovelXuanyin = Utils.castView(view, R.id.tv_novel_xuanyin, "field 'mNovelXuanyin'", TextView.class);
    tvNovelXuanyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_tanan, "field 'mNovelTanan' and method 'onViewClicked'");
    target.mNovelTanan = Utils.castView(view, R.id.tv_novel_tanan, "field 'mNovelTanan'", TextView.class);
    tvNovelTananView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_xuanhuan, "field 'mNovelXuanhuan' and method 'onViewClicked'");
    target.mNovelXuanhuan = Utils.castView(view, R.id.tv_novel_xuanhuan, "field 'mNovelXuanhuan'", TextView.class);
    tvNovelXuanhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_xianyan, "field 'mNovelXianyan' and method 'onViewClicked'");
    target.mNovelXianyan = Utils.castView(view, R.id.tv_novel_xianyan, "field 'mNovelXianyan'", TextView.class);
    tvNovelXianyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_chuanyue, "field 'mNovelChuanyue' and method 'onViewClicked'");
    target.mNovelChuanyue = Utils.castView(view, R.id.tv_novel_chuanyue, "field 'mNovelChuanyue'", TextView.class);
    tvNovelChuanyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novel_dushi, "field 'mNovelDushi' and method 'onViewClicked'");
    target.mNovelDushi = Utils.castView(view, R.id.tv_novel_dushi, "field 'mNovelDushi'", TextView.class);
    tvNovelDushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the list are display-only here; this binding installs no listener on
    // either.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // mTvChange here and mIvChange below get separate listeners, so onViewClicked can be reached
    // with either id.
    view = Utils.findRequiredView(source, R.id.tv_novel_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_novel_change, "field 'mTvChange'", TextView.class);
    tvNovelChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second and third genre rows are bound as plain containers without listeners.
    target.mNovelCategoryTwo = Utils.findRequiredViewAsType(source, R.id.ll_novel_category_two, "field 'mNovelCategoryTwo'", LinearLayout.class);
    target.mNovelCategoryThree = Utils.findRequiredViewAsType(source, R.id.ll_novel_category_three, "field 'mNovelCategoryThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'mIvChange' and method 'onViewClicked'");
    target.mIvChange = Utils.castView(view, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three data hint views are display-only and end the binding; once this constructor
    // returns, every activity field it writes is non-null.
    target.mIvDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'mIvDataHint'", ImageView.class);
    target.mTvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'mTvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
  }

  /**
   * Clears the activity's view fields first, then detaches and forgets each view that got a
   * listener. Removing listeners matters because each anonymous listener captures the activity, so
   * a view that outlives the activity would otherwise keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity target = this.target;
    // A second call finds target already null and throws, so each instance can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so if anything below throws, the instance is still marked
    // as unbound.
    this.target = null;

    // The local copy of target is used from here on because the field was just set to null.
    target.mBarOnBack = null;
    target.mBarTitle = null;
    target.mToolBar = null;
    target.mSexAll = null;
    target.mIndicatorAll = null;
    target.llSexAll = null;
    target.mSexBoy = null;
    target.mIndicatorBoy = null;
    target.llSexBoy = null;
    target.mSexGirl = null;
    target.mIndicatorGirl = null;
    target.llSexGirl = null;
    target.mStatusAll = null;
    target.mStatusFinish = null;
    target.mStatusSerialize = null;
    target.mNovelAll = null;
    target.mNovelRisk = null;
    target.mNovelJunshi = null;
    target.mNovelLishi = null;
    target.mNovelGuyan = null;
    target.mNovelTongren = null;
    target.mNovelXuanyin = null;
    target.mNovelTanan = null;
    target.mNovelXuanhuan = null;
    target.mNovelXianyan = null;
    target.mNovelChuanyue = null;
    target.mNovelDushi = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mTvChange = null;
    target.mNovelCategoryTwo = null;
    target.mNovelCategoryThree = null;
    target.mIvChange = null;
    target.mIvDataHint = null;
    target.mTvDataHint = null;
    target.llDataHint = null;

    // setOnClickListener(null) removes the listener that holds the activity; nulling the field
    // then makes this binding drop its own reference to the view.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    llCategoryAllView.setOnClickListener(null);
    llCategoryAllView = null;
    llCategoryBoyView.setOnClickListener(null);
    llCategoryBoyView = null;
    llCategoryGirlView.setOnClickListener(null);
    llCategoryGirlView = null;
    tvStatusAllView.setOnClickListener(null);
    tvStatusAllView = null;
    tvStatusFinishView.setOnClickListener(null);
    tvStatusFinishView = null;
    tvStatusSerializeView.setOnClickListener(null);
    tvStatusSerializeView = null;
    tvNovelAllView.setOnClickListener(null);
    tvNovelAllView = null;
    tvNovelRiskView.setOnClickListener(null);
    tvNovelRiskView = null;
    tvNovelJunshiView.setOnClickListener(null);
    tvNovelJunshiView = null;
    tvNovelLishiView.setOnClickListener(null);
    tvNovelLishiView = null;
    tvNovelGuyanView.setOnClickListener(null);
    tvNovelGuyanView = null;
    tvNovelTongrenView.setOnClickListener(null);
    tvNovelTongrenView = null;
    tvNovelXuanyinView.setOnClickListener(null);
    tvNovelXuanyinView = null;
    tvNovelTananView.setOnClickListener(null);
    tvNovelTananView = null;
    tvNovelXuanhuanView.setOnClickListener(null);
    tvNovelXuanhuanView = null;
    tvNovelXianyanView.setOnClickListener(null);
    tvNovelXianyanView = null;
    tvNovelChuanyueView.setOnClickListener(null);
    tvNovelChuanyueView = null;
    tvNovelDushiView.setOnClickListener(null);
    tvNovelDushiView = null;
    tvNovelChangeView.setOnClickListener(null);
    tvNovelChangeView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
  }
}
