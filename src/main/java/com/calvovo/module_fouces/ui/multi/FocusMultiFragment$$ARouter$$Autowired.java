/*
 * Fills the ARouter-injected fields of a FocusMultiFragment: inject() looks up the
 * SerializationService and keeps it here, then looks up the IFocusServiceProvider and stores it in
 * the fragment's focusServiceProvider field. FocusMultiFragment triggers this from setUpView
 * through ARouter.getInstance().inject(this).
 */
package com.calvovo.module_fouces.ui.multi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;

public class FocusMultiFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusMultiFragment substitute = (FocusMultiFragment)target;
    substitute.focusServiceProvider = ARouter.getInstance().navigation(IFocusServiceProvider.class);
  }
}
