/*
 * Application base that stores itself in a static context and then runs a fixed chain of start-up
 * steps in onCreate: constants, directories, network, logging, extras, Volley, account, crash
 * reporting and services. Subclasses supply the abstract steps and may override the protected
 * ones; initExtras is an empty hook for project-specific setup.
 */
package com.obdera.baseui.activity;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CrashHandler;
import com.obdera.framework.util.LogHelper;
import com.obdera.framework.util.NetworkHelper;

public abstract class BaseApplication extends BaseVolleyApplication {
    /**
     * Null until onCreate runs; it is set before any init step so all of them can use it.
     */
    public static Context mContext;
    public final String TAG = "BaseApplication";


    /**
     * 日志初始化
     */
    protected void initLogger() {
        LogHelper.init(mContext);
    }

    /**
     * 网络初始化
     */
    protected void initNetwork() {
        NetworkHelper.getInstance().init(mContext);
    }

    /**
     * 异常捕获初始化
     */
    protected void initCrashReport() {
        CrashHandler.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initConstants();
        initDirs();
        initNetwork();
        initLogger();
        initExtras();
        initVolley();
        initAccount();
        initCrashReport();
        initServices();
        Logger.info(TAG, "创建");
    }

    /**
     * 常量初始化
     */
    protected abstract void initConstants();

    /**
     * 初始化其他只在当前工程用到的内容
     */
    protected void initExtras() {

    }

    /**
     * 账户初始化
     */
    protected abstract void initAccount();

    /**
     * 服务初始化
     */
    protected abstract void initServices();

    /**
     * 目录初始化
     */
    protected abstract void initDirs();

    public void startActivityForJpush(String className, String appName) {

    }

}
