/*
 * Resolves ARouter dependencies for a FoucesFinishOneActivity. inject looks up the
 * SerializationService into its own field, casts the target, and assigns the IFocusServiceProvider
 * found through ARouter to the activity's focusServiceProvider.
 */
package com.calvovo.module_fouces.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class FoucesFinishOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FoucesFinishOneActivity substitute = (FoucesFinishOneActivity)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
