/*
 * Loads SetInviteCodeFromMineActivity's invite-code settings from five intent extras: two int
 * codes and three texts.
 */
package com.torratix.user.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetInviteCodeFromMineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetInviteCodeFromMineActivity substitute = (SetInviteCodeFromMineActivity)target;
    // The two int fields keep their current values when their extras are absent, while the three
    // string fields become null.
    substitute.inviteCodeType = substitute.getIntent().getIntExtra("invite_code_type", substitute.inviteCodeType);
    substitute.inviteCodeDesc = substitute.getIntent().getStringExtra("invite_code_desc");
    // Keys are case-sensitive. The sender must use "invite_code_jumpType" and
    // "invite_code_jumpDesc" with the capitals exactly.
    substitute.inviteCodeJumpType = substitute.getIntent().getIntExtra("invite_code_jumpType", substitute.inviteCodeJumpType);
    substitute.inviteCodeJumpDesc = substitute.getIntent().getStringExtra("invite_code_jumpDesc");
    substitute.inviteCodeUrl = substitute.getIntent().getStringExtra("invite_code_url");
  }
}
