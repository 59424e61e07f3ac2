package com.yq.animationlib;

public final class R {


  public static final class drawable {
    public static final int animation_bus= 2131230900;
    public static final int animation_bus_red= 2131230901;
    public static final int balloon= 2131230944;
    public static final int caiyunwang= 2131230996;
    public static final int fanrongxingwang= 2131231075;
    public static final int fudaowangdao= 2131231085;
    public static final int jiahewanshiwang= 2131231276;
    public static final int offgas= 2131231373;
    public static final int shiyewang= 2131231586;
    public static final int taohuawang= 2131231625;
    public static final int wanglaila= 2131231659;
    public static final int wangnianyilufa= 2131231660;
    public static final int wangshiruyi= 2131231661;
    public static final int wangshishunxin= 2131231662;
    public static final int xingyunwang= 2131231681;
    private drawable() {}
  }

  public static final class id {
    public static final int iv_balloon= 2131296920;
    public static final int iv_bus= 2131296926;
    public static final int iv_flag= 2131296969;
    public static final int iv_offgas= 2131296988;
    private id() {}
  }

  public static final class layout {
    public static final int layout_animation= 2131493200;
    private layout() {}
  }

  public static final class string {
    public static final int app_name= 2131755265;
    private string() {}
  }
}
