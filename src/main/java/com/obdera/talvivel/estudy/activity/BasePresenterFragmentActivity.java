/*
 * Adds a presenter lifecycle to the study base activity. setupLayout finishes the parent's layout
 * work, then creates the presenter through createPresenter and attaches this activity as its view.
 * onDestroy detaches it after the parent's teardown.
 */
package com.obdera.talvivel.estudy.activity;

import lib.common.mvp.BasePresenter;
import lib.common.mvp.CoreView;

/**
 * FragmentActivity基类（带MVP P层支持）
 * <p>
 * 特性：
 * 1. 继承BaseCommonFragmentActivity的所有功能
 * 2. 内置MVP架构的P层初始化、关联和销毁
 * 3. 子类只需实现createPresenter方法即可获得完整P层支持
 * </p>
 *
 * @param <T> 继承自BasePresenter的具体Presenter类型
 */
public abstract class BasePresenterFragmentActivity<T extends BasePresenter> extends BaseCommonFragmentActivity implements CoreView {

    /**
     * 持有的Presenter实例（子类通过此变量操作P层）
     */
    public T presenter;

    /**
     * 创建Presenter实例（子类必须实现）
     *
     * @return 具体类型的Presenter实例
     */
    protected abstract T createPresenter();

    /**
     * 页面销毁：释放Presenter资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null; both attach and detach are skipped in that case.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 布局设置：在父类处理后创建并关联Presenter
     *
     * @param resId 布局资源ID
     */
    @Override
    protected void setupLayout(int resId) {
        // 1. 执行父类布局设置
        super.setupLayout(resId);
        // 2. 创建Presenter实例（调用子类实现的createPresenter）
        presenter = createPresenter();
        // 3. 关联View与Presenter（P层持有当前Activity引用）
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

}
