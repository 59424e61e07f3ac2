/*
 * Groups a route with its stops, station, buses, next-bus data and two strings, parcels them, and
 * orders routes by name. compareTo first normalizes both names. It then walks them character by
 * character, with a weight that puts letters before digits, digits before Chinese characters, and
 * those before everything else. Ties within a class are broken by letter code, by the integer
 * formed from a name's digits, or by pinyin, and finally by length. The private static helpers
 * serve only that comparison.
 */
package com.torratix.dtcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.PinyinConverter;

public class RoutesBean implements Parcelable, Comparable<RoutesBean> {
    private List<StopsBean> stops;
    private StationBean     station;
    private List<BusesBean> buses;
    private String          nextStation;
    private String          noBusDesc;
    private RouteBean       route;
    private NextBusesBean   nextBuses;
    /**
     * Defaults to true and is left out of both writeToParcel and the Parcel constructor, so an
     * instance rebuilt from a Parcel carries true.
     */
    private boolean         busPlanTimeAreaFlag = true;

    public List<BusesBean> getBuses() {
        return buses;
    }

    public void setBuses(List<BusesBean> buses) {
        this.buses = buses;
    }

    public String getNextStation() {
        return nextStation;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public String getNoBusDesc() {
        return noBusDesc;
    }

    public void setNoBusDesc(String noBusDesc) {
        this.noBusDesc = noBusDesc;
    }

    public List<StopsBean> getStops() {
        return stops;
    }

    public void setStops(List<StopsBean> stops) {
        this.stops = stops;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public RouteBean getRoute() {
        return route;
    }

    public void setRoute(RouteBean route) {
        this.route = route;
    }

    public boolean getBusPlanTimeAreaFlag() {
        return busPlanTimeAreaFlag;
    }
    public void setBusPlanTimeAreaFlag(boolean busPlanTimeAreaFlag) {
        this.busPlanTimeAreaFlag = busPlanTimeAreaFlag;
    }
    public NextBusesBean getNextBuses() {
        return nextBuses;
    }
    public void setNextBuses(NextBusesBean nextBuses) {
        this.nextBuses = nextBuses;
    }

    public RoutesBean() {
    }

    /**
     * A negative result puts this route first. tempOldRoutList, ch2 and len2 belong to this route
     * and tempNewRoutList, ch1 and len1 to o, so each difference is this minus o.
     */
    @Override
    public int compareTo(RoutesBean o) {
        //去除标点符号
        String tempOldRoutList = filtration(getRoute().getRouteName());
        // When the raw name ends with 路, the key becomes the raw name minus that last character,
        // replacing the filtered result; for example "12路" gives "12".
        if (getRoute().getRouteName().endsWith("路")) {
            tempOldRoutList = getRoute().getRouteName()
                    .substring(0, getRoute().getRouteName().length() - 1);
        }
        //去除标点符号
        String tempNewRoutList = filtration(o.getRoute().getRouteName());
        if (o.getRoute().getRouteName().endsWith("路")) {
            tempNewRoutList = o.getRoute().getRouteName()
                    .substring(0, o.getRoute().getRouteName().length() - 1);
        }
        int len1 = tempNewRoutList.length();
        int len2 = tempOldRoutList.length();
        int len = 0;
        char ch1[] = tempNewRoutList.toCharArray();
        char ch2[] = tempOldRoutList.toCharArray();
        for (int i = 0, j = 0; i < len1 && j < len2; ++i, ++j) {
            char c1 = ch1[i];
            char c2 = ch2[j];
            // A higher weight on o's character returns 1 and puts this route after o. For example,
            // this "15" against o "B1" compares 'B' at 3 with '1' at 2, so "B1" sorts first.
            if (getWigeht(c1) > getWigeht(c2)) {
                return 1;
            } else if (getWigeht(c1) < getWigeht(c2)) {
                return -1;
            }
            //如果a,b全部为字母的时候
            if (isLetter(c1)) {
                if (c1 != c2) {
                    return c2 - c1;
                }
                //如果a,b全部为数字的时候
            } else if (isNumeric(c1)) {
                int number1 = getNumber(tempNewRoutList);
                int number2 = getNumber(tempOldRoutList);
                if (number2 - number1 != 0) {
                    len = number2 - number1;
                    break;
                }
                //如果a,b全部为中文的时候
            } else if (isChineseChar(c1)) {
                String pinyin1 = PinyinConverter.toPinyin(String.valueOf(c1));
                String pinyin2 = PinyinConverter.toPinyin(String.valueOf(c2));
                if (!pinyin1.equalsIgnoreCase(pinyin2)) {
                    len = pinyin2.compareToIgnoreCase(pinyin1);
                    break;
                }
            }
        }
        // If no position decides, the shorter key sorts first; "K" against "K1" gives 1 - 2 = -1.
        if (len == 0) {
            len = len2 - len1;
        }
        return len;
    }

    //获取字符的权重 A-Z=3 0-9=2 中=1 其他=0
    private static int getWigeht(char ch) {
        if (isLetter(ch)) {
            return 3;
        } else if (isNumeric(ch)) {
            return 2;
        } else if (isChineseChar(ch)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 校验是否为英文
     */
    private static boolean isLetter(char ch) {
        if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
            return true;
        }
        return false;
    }

    /**
     * 校验是否为中文
     */
    private static boolean isChineseChar(char ch) {
        // Matches one character in U+4E00 to U+9FA5; anything outside that range and not a letter
        // or digit weighs 0.
        return String.valueOf(ch).matches("[\\u4E00-\\u9FA5]");
    }

    /**
     * 校验是否为数字
     */
    private static boolean isNumeric(char ch) {
        if (ch >= '0' && ch <= '9') {
            return true;
        }
        return false;
    }


    /**
     * 去除标点符号及换行、回车、制表符
     */
    private static String filtration(String routeName) {
        // Removes every punctuation mark listed in the pattern plus newline, carriage return and
        // tab, then trims; if an exception is thrown, the input is returned unchanged.
        try {
            Pattern pattern = Pattern.compile(
                    "[`~!@#$%^&*()+=|{}:;\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\\n|\\r|\\t");
            Matcher matcher = pattern.matcher(routeName);
            routeName = matcher.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routeName;
    }

    /**
     * 获取数值
     */
    private static int getNumber(String content) {
        // 过滤数字
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // Every non-digit is removed, so the digits left are read as one decimal integer; "K12"
        // becomes 12.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(content);
        content = m.replaceAll("").trim();
        return Integer.parseInt(content);
    }




    /**
     * Reads route, nextBuses, stops, station, buses and the two strings in the same sequence
     * writeToParcel writes them; the lists are rebuilt through their element CREATORs.
     */
    public RoutesBean(Parcel in) {
        this.route = in.readParcelable(RouteBean.class.getClassLoader());
        this.nextBuses = in.readParcelable(NextBusesBean.class.getClassLoader());
        this.stops = in.createTypedArrayList(StopsBean.CREATOR);
        this.station = in.readParcelable(StationBean.class.getClassLoader());
        this.buses = in.createTypedArrayList(BusesBean.CREATOR);
        this.nextStation = in.readString();
        this.noBusDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.route, flags);
        dest.writeParcelable(this.nextBuses, flags);
        dest.writeTypedList(this.stops);
        dest.writeParcelable(this.station, flags);
        dest.writeTypedList(this.buses);
        dest.writeString(this.nextStation);
        dest.writeString(this.noBusDesc);
    }

    public static final Creator<RoutesBean> CREATOR = new Creator<RoutesBean>() {
        @Override
        public RoutesBean createFromParcel(Parcel source) {
            return new RoutesBean(source);
        }

        @Override
        public RoutesBean[] newArray(int size) {
            return new RoutesBean[size];
        }
    };
}
