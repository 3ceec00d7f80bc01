/*
 * Injects the activity's autowired field when ARouter.inject runs on it: it looks up
 * SerializationService and keeps it in its own field, then looks up the IFocusServiceProvider
 * implementation by interface and assigns it to the activity's focusServiceProvider.
 */
package com.calvovo.module_fouces.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class FoucesFinishNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FoucesFinishNewActivity substitute = (FoucesFinishNewActivity)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
