package com.obdera.talvivel.estudy.activity;

import android.view.View;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.login.ui.LoginAccountActivity;

/**
 * 学习课程分类页面购物车按钮点击监听器
 * <p>
 * 负责处理购物车按钮的点击事件，根据用户登录状态执行不同操作：
 * 1. 已登录用户：跳转到购物车页面
 * 2. 未登录用户：跳转到登录页面
 * </p>
 *
 * 使用说明：
 * 1. 依赖PageExtra类判断登录状态
 * 2. 通过LoginAccountActivity.start()启动登录页面
 * 3. 通过StudyShoppingCarActivity.start()启动购物车页面
 */
class ClassifyCartClickListener implements View.OnClickListener {
    // 成员变量：外部类实例引用
    final StudyCourseClassifyActivity classifyActivity;

    /**
     * 构造方法：初始化外部类实例
     *
     * @param activity 父页面实例（课程分类页面）
     */
    ClassifyCartClickListener(StudyCourseClassifyActivity activity) {
        // Both branches start the next page from the activity's context field, not from the
        // clicked view. That field must be set before any click arrives. The cart page is always
        // opened with an empty second argument.
        this.classifyActivity = activity;
    }

    /**
     * 点击事件处理方法：
     * 1. 判断用户登录状态
     * 2. 已登录：跳转到购物车页面
     * 3. 未登录：跳转到登录页面
     */
    @Override
    public void onClick(View view) {
        /******************     1. 登录校验 - 判断用户登录状态     *****************/
        if (!PageExtra.isLogin()) {
            // 未登录：跳转到登录页面
            LoginAccountActivity.start(classifyActivity.context);
        } else {
            // 已登录：跳转到购物车页面
            StudyShoppingCarActivity.start(classifyActivity.context, "");
        }
        /******************~     1. 登录校验 - 结束     ~******************/
    }
}
