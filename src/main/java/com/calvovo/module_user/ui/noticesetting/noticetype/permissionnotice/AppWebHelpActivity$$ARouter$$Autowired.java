/*
 * Copies the launch extras "url", "title" and "app_stability_type" from the target activity's
 * intent into its url, titles and type fields when ARouter injects it.
 */
package com.calvovo.module_user.ui.noticesetting.noticetype.permissionnotice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppWebHelpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppWebHelpActivity substitute = (AppWebHelpActivity)target;
    // getStringExtra gives null for a missing extra, and the activity reads null here as empty.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.titles = substitute.getIntent().getStringExtra("title");
    substitute.type = substitute.getIntent().getStringExtra("app_stability_type");
  }
}
