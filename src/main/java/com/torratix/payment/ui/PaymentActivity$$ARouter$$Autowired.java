/*
 * Reads three int extras into a PaymentActivity's paymentX, paymentY and carbonTaskType; an absent
 * extra leaves its field at its current value.
 */
package com.torratix.payment.ui;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PaymentActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PaymentActivity substitute = (PaymentActivity)target;
    substitute.paymentX = substitute.getIntent().getIntExtra("payment_x", substitute.paymentX);
    substitute.paymentY = substitute.getIntent().getIntExtra("payment_y", substitute.paymentY);
    substitute.carbonTaskType = substitute.getIntent().getIntExtra("CARBON_TASK_TYPE", substitute.carbonTaskType);
  }
}
