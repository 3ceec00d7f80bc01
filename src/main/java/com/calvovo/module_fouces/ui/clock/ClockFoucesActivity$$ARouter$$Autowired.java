/*
 * Injects the activity's autowired field: given the target passed to ARouter's inject call, it
 * casts it to ClockFoucesActivity and assigns the IFocusServiceProvider that ARouter resolves by
 * interface type, after first looking up the SerializationService.
 */
package com.calvovo.module_fouces.ui.clock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class ClockFoucesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockFoucesActivity substitute = (ClockFoucesActivity)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
