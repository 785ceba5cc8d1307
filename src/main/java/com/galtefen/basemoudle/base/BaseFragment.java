/*
 * Base for fragments: onCreateView inflates getLayoutId(), then runs bindView and initParmers with
 * the arguments before returning the view. lazyLoad is tried from both onResume and
 * onHiddenChanged, so a fragment revealed by show/hide without a new resume still loads.
 */
package com.galtefen.basemoudle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.galtefen.basemoudle.util.ToastUtil;

/**
 * Inflates getLayoutId(), then calls bindView and initParmers. onLazyLoad runs once, the first
 * time the fragment is shown (resumed and not hidden).
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Held per instance and never reset, so recreating the view of the same fragment does not load
     * again.
     */
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set in onAttach, so subclasses can use it from bindView onward.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view);
        initParmers(getArguments());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    private void lazyLoad() {
        if (!loaded && !isHidden() && isResumed()) {
            loaded = true;
            onLazyLoad();
        }
    }

    public void toast(String text) {
        ToastUtil.toast(text);
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(View view);

    public abstract void initParmers(Bundle parms);

    protected abstract void onLazyLoad();
}
