/*
 * Reads the "id" int extra into a PayBusEquityDetailsActivity's equityId, keeping the field's
 * current value when the extra is absent.
 */
package com.torratix.payment.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PayBusEquityDetailsActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PayBusEquityDetailsActivity substitute = (PayBusEquityDetailsActivity)target;
    substitute.equityId = substitute.getIntent().getIntExtra("id", substitute.equityId);
  }
}
