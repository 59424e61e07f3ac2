package com.norlanor.sdk;

public final class R {


  public static final class anim {
    public static final int ym_translate_in_from_top= 2130772035;
    public static final int ym_translate_out_to_top= 2130772036;

    private anim() {}
  }

  public static final class color {
    public static final int client_bg= 2131099890;

    private color() {}
  }

  public static final class drawable {
    public static final int ym_ad_icon= 2131231685;
    public static final int ym_coin= 2131231686;
    public static final int ym_h5_error_tips_bg= 2131231687;
    public static final int ym_loading= 2131231688;
    public static final int ym_mark_bg= 2131231689;
    public static final int ym_progress_bar_states= 2131231690;
    public static final int ym_progress_bg= 2131231691;
    public static final int ym_progress_bg2= 2131231692;
    public static final int ym_progress_bg3= 2131231693;
    public static final int ym_progress_bg4= 2131231694;
    public static final int ym_progress_bg5= 2131231695;
    public static final int ym_progressbar_expand_bg= 2131231696;
    public static final int ym_progressbar_expand_bg2= 2131231697;
    public static final int ym_progressbar_expand_bg3= 2131231698;
    public static final int ym_title_coin= 2131231699;
    public static final int ym_toolbar_close= 2131231700;
    private drawable() {}
  }

  public static final class id {
    public static final int ym_circleProgress= 2131298166;
    public static final int ym_circleProgressBg_iv= 2131298167;
    public static final int ym_circleProgressLoad= 2131298168;
    public static final int ym_circleProgress_ll= 2131298169;
    public static final int ym_circle_coin_tv= 2131298170;
    public static final int ym_content_fl= 2131298171;
    public static final int ym_content_wv= 2131298172;
    public static final int ym_custom_header_container= 2131298173;
    public static final int ym_des_tv= 2131298174;
    public static final int ym_error_tv= 2131298175;
    public static final int ym_progressBar1= 2131298176;
    public static final int ym_progressBar_Expand_ll= 2131298177;
    public static final int ym_progressBar_ll= 2131298178;
    public static final int ym_root_view= 2131298179;
    public static final int ym_statusbarutil_fake_status_bar_view= 2131298180;
    public static final int ym_statusbarutil_translucent_view= 2131298181;
    public static final int ym_title_coin_iv= 2131298182;
    public static final int ym_title_text_container= 2131298183;
    public static final int ym_title_tv= 2131298184;
    public static final int ym_toolbar_left_btn= 2131298185;
    public static final int ym_toolbar_right_btn= 2131298186;
    public static final int ym_webview_progress= 2131298187;
    private id() {}
  }

  public static final class layout {
    public static final int ym_common_login= 2131493487;
    public static final int ym_task_progressbar= 2131493488;
    public static final int ym_toolbar_layout= 2131493489;
    public static final int ym_webview_fragment= 2131493490;
    public static final int ym_webview_layout= 2131493491;
    private layout() {}
  }

  public static final class xml {
    public static final int ym_file_paths= 2131951629;
    private xml() {}
  }
}
