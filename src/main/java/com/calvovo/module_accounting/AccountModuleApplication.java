package com.calvovo.module_accounting;

import com.calvovo.library.base.BaseApplication;

/**
 * @desc: 记账模块application
 */
public class AccountModuleApplication extends BaseApplication {}
