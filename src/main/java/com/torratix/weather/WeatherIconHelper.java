/*
 * Maps integer weather type codes to drawable resource ids, and decides whether an hour string
 * counts as daytime. getWeatherIconRes and getWeatherIconSmallRes are independent switch tables
 * over the same codes. getWeatherBackground first calls isDayHour, then picks a scene from the
 * code. Several codes share one image, and codes that are not listed fall to each switch's
 * default. Every method is static and keeps no state.
 */
package com.torratix.weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherIconHelper {

    /**
     * 根据天气类型获取天气图标
     */
    public static int getWeatherIconRes(int type, boolean isDayTime) {
        // isDayTime only chooses between the _90 and _32 drawable of the matched code and never
        // changes which code matches. So the codes 30, 31, 33 and 34 return night drawables even
        // when isDayTime is true.
        int res;
        switch (type) {
            //晴（白天）
            case 0:
                res = isDayTime ? R.drawable.day_qing_90 : R.drawable.day_qing_32;
                break;
            //多云（白天）
            case 1:
                res = isDayTime ? R.drawable.day_duoyun_90 : R.drawable.day_duoyun_32;
                break;
            //阴
            case 2:
                res = isDayTime ? R.drawable.yintian_90 : R.drawable.yintian_32;
                break;
            //阵雨
            case 3:
                res = isDayTime ? R.drawable.day_zhenyu_90 : R.drawable.day_zhenyu_32;
                break;
            //雷阵雨
            case 4:
                res = isDayTime ? R.drawable.leizhenyu_90 : R.drawable.leizhenyu_32;
                break;
            //冰雹
            case 5:
                res = isDayTime ? R.drawable.bingbao_90 : R.drawable.bingbao_32;
                break;
            //雨夹雪
            case 6:
                res = isDayTime ? R.drawable.yujiaxue_90 : R.drawable.yujiaxue_32;
                break;
            //小雨
            case 7:
                res = isDayTime ? R.drawable.xiaoyu_90 : R.drawable.xiaoyu_32;
                break;
            //中雨
            case 8:
                res = isDayTime ? R.drawable.zhongyu_90 : R.drawable.zhongyu_32;
                break;
            //大雨
            case 9:
                res = isDayTime ? R.drawable.dayu_90 : R.drawable.dayu_32;
                break;
            //暴雨
            case 10:
                res = isDayTime ? R.drawable.baoyu_90 : R.drawable.baoyu_32;
                break;
            //阵雪
            case 13:
                res = isDayTime ? R.drawable.day_zhenxue_90 : R.drawable.day_zhenxue_32;
                break;
            //小雪
            case 14:
                res = isDayTime ? R.drawable.xiaoxue_90 : R.drawable.xiaoxue_32;
                break;
            //中雪
            case 15:
                res = isDayTime ? R.drawable.zhongxue_90 : R.drawable.zhongxue_32;
                break;
            //大雪
            case 16:
                res = isDayTime ? R.drawable.daxue_90 : R.drawable.daxue_32;
                break;
            //暴雪
            case 17:
                res = isDayTime ? R.drawable.baoxue_90 : R.drawable.baoxue_32;
                break;
            //冻雨
            case 19:
                res = isDayTime ? R.drawable.dongyu_90 : R.drawable.dongyu_32;
                break;
            //沙尘暴
            case 20:
            // Codes 20 and 36 fall through to the same drawable, as do 18 and 32, 45 and 46, and
            // 29 and 35 below.
            case 36:
                res = isDayTime ? R.drawable.qiangshachenbao_90 : R.drawable.qiangshachenbao_32;
                break;
            //雾
            case 18:
            case 32:
                res = isDayTime ? R.drawable.wu_90 : R.drawable.wu_32;
                break;
            //霾
            case 45:
            case 46:
                res = isDayTime ? R.drawable.mai_90 : R.drawable.mai_32;
                break;
            //夜间 晴
            case 30:
                res = isDayTime ? R.drawable.night_qing_90 : R.drawable.night_qing_32;
                break;
            //夜间 多云
            case 31:
                res = isDayTime ? R.drawable.night_duoyun_90 : R.drawable.night_duoyun_32;
                break;
            //夜间 阵雨
            case 33:
                res = isDayTime ? R.drawable.night_zhenyu_90 : R.drawable.night_zhenyu_32;
                break;
            //夜间 阵雪
            case 34:
                res = isDayTime ? R.drawable.night_zhenxue_90 : R.drawable.night_zhenxue_32;
                break;
            //浮尘
            case 29:
            case 35:
                res = isDayTime ? R.drawable.fuchen_90 : R.drawable.fuchen_32;
                break;
            default:
                // Unlisted codes get the daytime clear-sky drawable, the same as code 0. These
                // include 11, 12, 21 to 28, 37 to 44, negatives and anything above 46.
                res = isDayTime ? R.drawable.day_qing_90 : R.drawable.day_qing_32;
                break;
        }
        return res;
    }

    /**
     * 根据天气类型获取天气图标
     */
    public static int getWeatherIconSmallRes(int type) {
        int res;
        // Unlike getWeatherIconRes, this table gives codes 32 and 35 their own night drawables
        // instead of sharing with 18 and 29. Code 19 gets zhongyu_28, the same drawable as code 8.
        switch (type) {
            //晴（白天）
            case 0:
                res = R.drawable.day_qing_28;
                break;
            //多云（白天）
            case 1:
                res = R.drawable.day_duoyun_28;
                break;
            //阴
            case 2:
                res = R.drawable.yintian_28;
                break;
            //阵雨
            case 3:
                res = R.drawable.day_zhenyu_28;
                break;
            //雷阵雨
            case 4:
                res = R.drawable.leizhenyu_28;
                break;
            //冰雹
            case 5:
                res = R.drawable.bingbao_28;
                break;
            //雨夹雪
            case 6:
                res = R.drawable.yujiaxue_28;
                break;
            //小雨
            case 7:
                res = R.drawable.xiaoyu_28;
                break;
            //中雨
            case 8:
                res = R.drawable.zhongyu_28;
                break;
            //大雨
            case 9:
                res = R.drawable.dayu_28;
                break;
            //暴雨
            case 10:
                res = R.drawable.baoyu_28;
                break;
            //阵雪
            case 13:
                res = R.drawable.day_zhenxue_28;
                break;
            //小雪
            case 14:
                res = R.drawable.xiaoxue_28;
                break;
            //中雪
            case 15:
                res = R.drawable.zhongxue_28;
                break;
            //大雪
            case 16:
                res = R.drawable.daxue_28;
                break;
            //暴雪
            case 17:
                res = R.drawable.baoxue_28;
                break;
            //沙尘暴
            case 20:
            case 36:
                res = R.drawable.qiangshachenbao_28;
                break;
            //雾
            case 18:
                res = R.drawable.wu_28;
                break;
            //霾
            case 45:
            case 46:
                res = R.drawable.mai_28;
                break;
            //夜间 晴
            case 30:
                res = R.drawable.night_qing_28;
                break;
            //夜间 多云
            case 31:
                res = R.drawable.night_duoyun_28;
                break;
            //夜间 雾
            case 32:
                res = R.drawable.night_wu_28;
                break;
            //夜间 阵雨
            case 33:
                res = R.drawable.night_zhenyu_28;
                break;
            //夜间 阵雪
            case 34:
                res = R.drawable.night_zhenxue_28;
                break;
            //浮尘
            case 29:
                res = R.drawable.fuchen_28;
                break;
            //夜间 浮尘
            case 35:
                res = R.drawable.night_fuchen_28;
                break;
            //冻雨
            case 19:
                res = R.drawable.zhongyu_28;
                break;
            default:
                // Unmatched codes get others_weather here rather than the clear-sky drawable used
                // by getWeatherIconRes.
                res = R.drawable.others_weather;
                break;
        }
        return res;
    }

    /**
     * Returns a drawable for the weather screen: isShowBg true selects the full background, false
     * the cartoonbus image. Any hourStr that isDayHour rejects, including null, is treated as
     * night, and at night the type code is ignored. Example: type 45 with "14" and isShowBg true
     * gives weather_daybgsand, while the same type with "20" gives weather_nightbg.
     */
    public static int getWeatherBackground(int type, String hourStr, boolean isShowBg) {
        boolean isDayTime = isDayHour(hourStr);
        int res;
        if (isDayTime) {
            switch (type) {
                //晴
                case 0:
                    res = isShowBg ? R.drawable.weather_daybg : R.drawable.day_cartoonbus;
                    break;
                //雾、霾、沙尘、浮尘
                case 18:
                case 20:
                case 29:
                case 32:
                case 35:
                case 36:
                case 45:
                case 46:
                    res = isShowBg ? R.drawable.weather_daybgsand : R.drawable.polution_cartoonbus;
                    break;
                // Every other daytime code, unknown ones included, uses the weather_daybgyinyu or
                // cloud_cartoonbus pair.
                default:
                    res = isShowBg ? R.drawable.weather_daybgyinyu : R.drawable.cloud_cartoonbus;
            }
        } else {
            res = isShowBg ? R.drawable.weather_nightbg : R.drawable.night_cartoonbus;
        }
        return res;
    }

    /**
     * Returns true only for the exact strings "06" through "17", rebuilt into a list on every
     * call. Example: "09" and "17" are day, while "9", "18" and "00" are not. A null hour is not
     * contained, so it also counts as night.
     */
    public static boolean isDayHour(String hour) {
        List<String> mDayHourList = new ArrayList<>();
        for (int i = 6; i < 18; i++) {
            // The conditional mixes a String and an int, so it yields an Object. String.valueOf
            // then gives "06" for 6 and "10" for 10.
            mDayHourList.add(String.valueOf(i < 10 ? "0" + i : i));
        }
        return mDayHourList.contains(hour);
    }


}
