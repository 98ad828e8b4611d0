/*
 * Inflates getContentId() without attaching it and binds its views with ButterKnife. Once the view
 * exists, the base runs the four init hooks in a fixed order. The bindings are released when the
 * view is destroyed, even though the fragment itself may live on.
 */
package com.zennomex.readapp.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates and binds the layout; once the view exists (getView() is set) it runs initData,
 * initWidget, initClick and processLogic in that order.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment machinery adds the returned view to
        // the container.
        View view = inflater.inflate(getContentId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here rather than in onCreateView so that subclasses can use getView(),
        // which stays null until onCreateView has returned.
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the view is created again later, for example when a pager brings a page back, the
        // hooks run again for the new view.
        mUnbinder.unbind();
    }

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }
}
