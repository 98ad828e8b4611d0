/*
 * Connects a LookMoreActivity to its layout. The constructor looks up the back button, title,
 * toolbar and recycler by id and stores them in the activity's fields, and Utils fails if any view
 * is absent or has the wrong type. A debounced click on the back button calls the activity's
 * onViewClicked. unbind must follow exactly one binding: it clears the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.zennomex.readapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.readapp.R;

public class LookMoreActivity_ViewBinding implements Unbinder {
  private LookMoreActivity target;

  private View toolbarBackView;

  @UiThread
  public LookMoreActivity_ViewBinding(LookMoreActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMoreActivity_ViewBinding(final LookMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBarOnBack' and method 'onViewClicked'");
    target.mBarOnBack = Utils.castView(view, R.id.toolbar_back, "field 'mBarOnBack'", ImageView.class);
    // Kept so that unbind can still detach the listener after the activity's field has been
    // cleared.
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mBar'", Toolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarOnBack = null;
    target.mBarTitle = null;
    target.mBar = null;
    target.mRecycler = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
