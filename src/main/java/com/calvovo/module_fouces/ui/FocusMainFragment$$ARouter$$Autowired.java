/*
 * Fills FocusMainFragment.focusServiceProvider by looking up IFocusServiceProvider by type through
 * ARouter. The fragment runs this through ARouter.inject at the start of setUpData.
 */
package com.calvovo.module_fouces.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class FocusMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusMainFragment substitute = (FocusMainFragment)target;
    // This assignment only compiles because the target field is package-private and this class
    // sits in the same package.
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
