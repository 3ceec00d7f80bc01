/*
 * Fills LoginSGActivity's mobileString from the launching intent's "user_message" string extra
 * when ARouter injects the activity, after looking up ARouter's serialization service.
 */
package com.calvovo.module_login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginSGActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginSGActivity substitute = (LoginSGActivity)target;
    substitute.mobileString = substitute.getIntent().getStringExtra("user_message");
  }
}
