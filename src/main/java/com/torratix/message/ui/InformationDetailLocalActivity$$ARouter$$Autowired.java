/*
 * Copies the launch Intent's extras into an InformationDetailLocalActivity's fields: the type
 * string, the int id and the parcelable information item.
 */
package com.torratix.message.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.torratix.dtcommon.bean.InformationInfo;

public class InformationDetailLocalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InformationDetailLocalActivity substitute = (InformationDetailLocalActivity)target;
    substitute.informationType = substitute.getIntent().getStringExtra("information_type");
    // A missing "id" extra leaves infoId at its current value, while a missing string or
    // parcelable extra sets its field to null.
    substitute.infoId = substitute.getIntent().getIntExtra("id", substitute.infoId);
    substitute.informationInfo = (InformationInfo.ItemsBean) substitute.getIntent().getParcelableExtra("information_info");
  }
}
