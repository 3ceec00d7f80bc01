/*
 * Assigns the focus service field of a TomotoRestOneActivity when inject is called, looking up
 * IFocusServiceProvider through ARouter. It also fetches the SerializationService into its own
 * field. The target must be that activity type, or the cast fails.
 */
package com.calvovo.module_fouces.ui.tomato;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class TomotoRestOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TomotoRestOneActivity substitute = (TomotoRestOneActivity)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
