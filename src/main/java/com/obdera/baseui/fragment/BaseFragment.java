/*
 * Base fragment whose subclasses build the view in initData. onCreateView stores the inflater and
 * container, calls initData, and returns the cached rootView, or Fragment's default view when none
 * was set. setContentView inflates a base layout with a title frame and a content frame, then
 * initContent fills them with the subclass's header, the given layout and the top and bottom
 * modules, which start hidden. onResumeModules and onPauseModules switch between the top and
 * bottom module, and onDestroyView drops the cached view so the next onCreateView rebuilds it.
 */
package com.obdera.baseui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.baseui.BaseUiIds;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.BaseVolleyApplication;

import java.lang.reflect.Field;

/**
 * fragment基类
 */

public abstract class BaseFragment extends Fragment {
	/**
	 * If this is set, onCreateView returns it instead of building a view, so initData must set it through
	 * initRootView or setContentView.
	 */
	protected View rootView;// 缓存的rootView
	protected ViewGroup container;
	protected LayoutInflater inflater;
    protected FrameLayout titleLayout;//仅在使用基础布局时不为NULL
	protected FrameLayout contentLayout;//仅在使用基础布局时不为NULL
	private Context appContext;
	protected TitleBar headerModule;// 由此module作为header
	public ErrorView topModule;// 顶部的module
	protected LoadingView bottomModule;// bottom部分的module
	public String TAG = "BaseFragment";

	/**
	 * Runs on every onCreateView after the inflater and container are stored, so it can use them;
	 * savedInstanceState is null on a first creation.
	 */
	protected abstract void initData(Bundle savedInstanceState);


    /**
     * Clearing these makes the next onCreateView call build a new view through initData instead of reusing
     * the old one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
		rootView =null;
		container =null;
		inflater =null;
    }

    /**
     * Sets the Fragment field "mChildFragmentManager" to null. If the field is missing or access fails, it throws a
     * RuntimeException rather than failing silently.
     */
    @Override
	public void onDetach() {
        super.onDetach();
		// 通过反射将Fragment的内部字段mChildFragmentManager置空
		try {
            // The field is looked up on Fragment itself rather than on the subclass, and
            // setAccessible lets the write go through whatever its access level.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		initData(savedInstanceState);
		// A plain Fragment's default onCreateView returns null, so a subclass whose initData sets
		// no root view shows nothing.
		if (rootView == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		return rootView;
	}


	/**
	 * Unlike setContentView, this adds nothing to the frames and creates no header module. It only
	 * records base_title and base_content frames if the view holds them, then creates hidden top
	 * and bottom modules that stay detached until addTopView or addBottomView.
	 */
	public void initRootView(View rootView) {
		this.rootView = rootView;
		View titleLayout = findViewById(com.obdera.baseui.BaseUiIds.base_title);
		if(titleLayout!=null&&titleLayout instanceof FrameLayout){
			this.titleLayout=(FrameLayout) titleLayout;
		}
		FrameLayout contentView =(FrameLayout) findViewById(com.obdera.baseui.BaseUiIds.base_content);
		if(contentView!=null&&contentView instanceof FrameLayout){
			this.contentLayout =contentView;
		}
		initModules();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		appContext = getActivity()
				.getApplicationContext();
	}


	/**
	 * Searches only the cached root view, so it returns null before initRootView or
	 * setContentView; T is an unchecked cast, so a wrong type fails where the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		if (rootView != null) {
			return (T) rootView.findViewById(id);
		} else {
			return null;
		}
	}

    /**
     * 方法说明：创建顶部模块
     */
    public abstract ErrorView createTopModule();

    /**
     * 方法说明：创建底部模块
     */
    public abstract LoadingView createBottomModule();

    /**
     * 方法说明：创建标题栏模块
     */
    public abstract TitleBar createHeaderModule();

    /**
     * Needs titleLayout and contentLayout set first, and skips either frame if it is null.
     * Content, then top, then bottom module go into the same FrameLayout, so a shown module draws
     * over the content.
     */
    protected void initContent(int layoutResID) {
        headerModule = createHeaderModule();
        topModule = createTopModule();
        bottomModule = createBottomModule();
        if (titleLayout != null && headerModule != null) {
            titleLayout.addView(headerModule.getView());
        }
        if (contentLayout != null) {
            ensureInflater();
            // With no parent given, the layout root's own layout parameters are dropped and the
            // content frame's defaults apply.
            View contentView = inflater.inflate(layoutResID, null);
            contentLayout.addView(contentView);
            if (topModule != null) {
                topModule.hideView();
                contentLayout.addView(topModule.getView());
            }
            if (bottomModule != null) {
                bottomModule.hideView();
                contentLayout.addView(bottomModule.getView());
            }
        }
    }
    /**
     * 方法说明：使用基础布局设置内容
     */
    public void setContentView(int layoutResID) {
        // The view is not attached to container; the framework attaches the view that onCreateView returns.
        // This replaces any earlier root view.
        ensureInflater();
		rootView = inflater.inflate(com.obdera.baseui.BaseUiLayouts.activity_base, container, false);
		titleLayout = (FrameLayout) findViewById(BaseUiIds.base_title);
		contentLayout = (FrameLayout) findViewById(BaseUiIds.base_content);
        initContent(layoutResID);
    }


	/**
	 * 方法说明：将顶部模块添加到rootView
	 */
	protected void addTopView() {
		// Callers must check topModule for null first. The parent check stops a second add, since
		// addView throws for a view that already has a parent; after setContentView the module
		// already sits in the content frame, so nothing is added.
		if (topModule.getView().getParent() == null) {
			((ViewGroup) getRootView())
					.addView(topModule.getView());
		}
	}

	/**
	 * 方法说明：将底部模块添加到rootView
	 */
	protected void addBottomView() {
		if (bottomModule.getView().getParent() == null) {
			((ViewGroup) getRootView())
					.addView(bottomModule.getView());
		}
	}

	/**
	 * 方法说明：全局上下文
	 *
	 * @return Context
	 */
	public Context getAppContext() {
		// Reads the static context of BaseVolleyApplication, so it does not depend on
		// onActivityCreated having run.
		return BaseVolleyApplication.mContext;
	}

	/**
	 * 方法说明：获得rootView
	 *
	 * @return View
	 */
	public View getRootView() {
		return rootView;
	}

	/**
	 * 方法说明：隐藏顶部模块
	 */
	public void pauseTopModule() {
		if (topModule != null)
			topModule.hideView();
	}

	/**
	 * 方法说明：隐藏底部模块
	 */
	public void pauseBottomModule() {
		if (bottomModule != null)
			bottomModule.hideView();
	}

    /**
     * 初始化顶部与底部模块
     */
    protected void initModules() {
        // Replaces any modules made earlier; a null from a factory leaves that module absent.
        topModule = createTopModule();
        bottomModule = createBottomModule();

        if (null != topModule)
            topModule.hideView();
        if (null != bottomModule)
            bottomModule.hideView();
    }

    protected void ensureInflater() {
        // The inflater is null before onCreateView and after onDestroyView; an inflater on the
        // application context is used then.
        if (inflater == null)
            inflater = LayoutInflater.from(getAppContext());
    }


    /**
     * 方法说明：显示顶部模块，隐藏底部模块
     */
    public void onResumeModules() {
        // Example: with a root from initRootView, the first call attaches the top module to the
        // root view; later calls only toggle visibility.
        if (null != topModule)
            addTopView();
        if (null != bottomModule)
            bottomModule.hideView();
        if (null != topModule)
            topModule.showView();
    }

    /**
     * 方法说明：显示底部模块，隐藏顶部模块
     */
    public void onPauseModules() {
        if (null != bottomModule)
            addBottomView();
        if (null != bottomModule)
            bottomModule.showView();
        if (null != topModule)
            topModule.hideView();

    }

}
