// Stand-in for the Agoo part of the Umeng push SDK (not served by the registry): keeps the tag.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    public static String configTag;

    public static void setAccsConfigTag(Context context, String tag) {
        configTag = tag;
    }
}
