/*
 * Fills FocusCountDownActivity's focusServiceProvider field with the IFocusServiceProvider service
 * found through the ARouter singleton whenever inject is called. The target must be a
 * FocusCountDownActivity, otherwise the cast throws a ClassCastException before any field is set.
 */
package com.calvovo.module_fouces.ui.countdown;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class FocusCountDownActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusCountDownActivity substitute = (FocusCountDownActivity)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
