/*
 * Injects dependencies into a TomotoFoucesActivity. It fetches ARouter's SerializationService and
 * assigns the IFocusServiceProvider found by ARouter's navigation to the activity's
 * focusServiceProvider field.
 */
package com.calvovo.module_fouces.ui.tomato;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class TomotoFoucesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target passed in must be a TomotoFoucesActivity, or this cast throws ClassCastException.
    TomotoFoucesActivity substitute = (TomotoFoucesActivity)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
