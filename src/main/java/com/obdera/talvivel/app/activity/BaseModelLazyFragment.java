package com.obdera.talvivel.app.activity;

import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.fragment.LazyFragment;

/**
 * 包名：com.obdera.talvivel.app.activity<p>
 * 作用：定义懒加载BaseFragment
 */
public abstract class BaseModelLazyFragment extends LazyFragment {




    /**
     * These are the same app widgets as in BaseModelFragment, used for lazily loaded fragments and
     * built from getContext().
     */
    @Override
    public ErrorView createTopModule() {
        return new com.obdera.talvivel.app.widget.ErrorView(getContext());
    }

    @Override
    public LoadingView createBottomModule() {
        return new com.obdera.talvivel.app.widget.LoadingView(getContext());
    }

    @Override
    public TitleBar createHeaderModule() {
        return new com.obdera.talvivel.app.widget.TitleBarView(getContext());
    }
}
