/*
 * Abstract base Application that sets up the networking framework at startup from values that
 * subclasses return through the abstract set and get hooks. onCreate runs a fixed sequence: core
 * module, logging, host, subclass components, monitors, modules and services. It then calls
 * configureNetwork, which pushes the app name, loading text, common parameters, interceptors, a
 * retry count of 1 and a timeout of 30 into AppContext's Configurator. Last, it registers a
 * lifecycle listener. The static currentActivityName is exposed through getCurrentActivityName,
 * which CommonParamsHelper reads to tag requests with the current page.
 */
package com.obdera.dlnet;

import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.Map;

import lib.core.framework.app.AppContext;
import lib.core.framework.app.Configurator;
import lib.core.framework.app.host.AppHosts;
import lib.core.framework.app.web.JsCallback;
import lib.core.framework.app.web.X5WebViewInterceptor;
import lib.core.framework.module.CoreModule;
import lib.core.framework.module.ModuleInitializer;
import lib.core.framework.util.device.AppInfoUtil;
import lib.core.framework.util.device.DeviceInfoUtil;
import lib.core.framework.util.helper.AppHelper;
import lib.core.framework.util.helper.AppMonitor;
import lib.core.framework.util.log.ContextLogAdapter;
import lib.core.framework.util.log.DefaultLogAdapter;
import com.obdera.framework.log.Logger;

public abstract class DLCoreApplication extends MultiDexApplication {
    private static final Object TAG = DLCoreApplication.class.getSimpleName();

    /**
     * Public and static, so one value is shared across the process. It is null until something
     * assigns it, and while null, requests carry no AppPage.
     */
    public static String currentActivityName;

    protected abstract void initAppComponents();

    /**
     * 初始化网络模块
     */
    private void configureNetwork() {
        // 获取不到设置就默认为 “正在加载...”
        String loadingText = setLoadingText();
        // TextUtils.isEmpty covers both null and "", so a subclass can return either to get the
        // default text.
        if (TextUtils.isEmpty(loadingText)) {
            loadingText = "正在加载...";
        }

        AppContext.init(this);
        Configurator builder = AppContext.getConfigurator();
        builder.setAppName(setAppName());
        builder.setAppFlag(setAppFlag());
        // loading的时候的提示文字
        builder.setLoadingText(loadingText);
        builder.setJsCallback(setJSCallBack());
        // request的body或者url需要添加的公参，存于COMMON_PARAMS中
        builder.setCommonParams(setCommonParams());
        builder.setRetryTimes(1);
        // 网络拦截器
        builder.setConfiguration("INTERCEPTOR", getInterceptors());
        builder.setTimeout(30);
        // 设置x5网页的拦截器
        builder.setX5WebViewInterceptor(setX5WebViewInterceptor());
        // Called after every setter above, so all of those values are in place when it runs.
        builder.configure();
    }

    /**
     * 设置请求的主机
     */
    private void initHost() {
        // setHostName is called once, before initAppComponents and the other init steps.
        AppHosts.setHost(setHostName());
    }

    protected abstract ArrayList<Interceptor> getInterceptors();


    /**
     * 初始化生命周期管理
     */
    private void registerLifecycleCallbacks() {
        // Registered last in onCreate, after the network configuration is complete.
        registerActivityLifecycleCallbacks(new CurrentActivityListener(this));
    }

    /**
     * 日志模块
     */
    protected void initLogging() {
        // Both adapters are added on each call. A subclass that overrides this method without
        // calling super gets neither.
        Logger.addLogAdapter(new ContextLogAdapter(getApplicationContext()));
        Logger.addLogAdapter(new DefaultLogAdapter());
    }

    protected void initSubModules() {
        ModuleInitializer.init();
    }

    protected void initMonitor() {
        AppMonitor.init(this);
    }

    // 初始化CoreApplication必部分
    protected void initCoreModule() {
        CoreModule.getInstance().init(this);
    }

    //初始化其他方法
    protected abstract void initServices();

    protected void initAppHelper() {
        AppHelper.init(this);
    }


    public abstract String setAppName();

    public abstract String setAppFlag();

    public abstract String setLoadingText();

    public abstract JsCallback setJSCallBack();

    public abstract X5WebViewInterceptor setX5WebViewInterceptor();

    public abstract String setHostName();

    public abstract Map<String, String> setCommonParams();

    /**
     * Reads the static field, so every DLCoreApplication instance returns the same name.
     */
    public String getCurrentActivityName() {
        return DLCoreApplication.currentActivityName;
    }

    // 应用启动
    @Override
    public void onCreate() {
        super.onCreate();

        // CoreModule.getInstance().init runs twice in onCreate: here with the application context,
        // and later through initCoreModule with this.
        CoreModule.getInstance().init(getApplicationContext());
        initLogging();
        Logger.debug(TAG, DeviceInfoUtil.getInfo(getApplicationContext()));
        Logger.debug(TAG, AppInfoUtil.getInfo(getApplicationContext()));
        initHost();
        // The subclass hook runs after the host is set but before configureNetwork, so values
        // pushed there are not yet configured at this point.
        initAppComponents();
        initCoreModule();
        initMonitor();
        initSubModules();
        initServices();
        initAppHelper();
        // The subclass set hooks are called here, after initServices, so they run after everything
        // set up above.
        configureNetwork();
        registerLifecycleCallbacks();
    }
}
