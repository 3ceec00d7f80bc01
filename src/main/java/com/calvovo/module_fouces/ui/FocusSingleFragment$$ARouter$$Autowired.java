/*
 * Fills FocusSingleFragment's fields when ARouter's inject is called on it. inject looks up the
 * SerializationService, casts the target to FocusSingleFragment, and resolves focusServiceProvider
 * by the IFocusServiceProvider interface.
 */
package com.calvovo.module_fouces.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class FocusSingleFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusSingleFragment substitute = (FocusSingleFragment)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
