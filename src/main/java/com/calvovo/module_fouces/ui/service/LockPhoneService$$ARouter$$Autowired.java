/*
 * Fills the lock service's autowired field: inject, reached through ARouter's inject call in the
 * service's onCreate, casts the target to LockPhoneService and sets focusServiceProvider by
 * looking up IFocusServiceProvider through ARouter navigation.
 */
package com.calvovo.module_fouces.ui.service;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class LockPhoneService$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LockPhoneService substitute = (LockPhoneService)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
