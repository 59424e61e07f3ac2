/*
 * Orders titles through compareTo. It strips punctuation or a trailing 路, then walks both titles
 * character by character, ranking letters above digits and digits above Chinese characters.
 * Letters compare by char code, digits by the number formed from all the digits in each title, and
 * Chinese characters by pinyin. equals and hashCode use only the raw title, so entries with the
 * same title are equal whatever their flags or routes.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.PinyinConverter;

public class BusStationSimpleInfo implements Comparable<BusStationSimpleInfo> {
    public String title;
    public boolean isForward;
    public int selectPoi;
    public RoutesBean forward;
    public RoutesBean reverse;

    public BusStationSimpleInfo() {
    }

    /**
     * Deletes every match of the punctuation pattern along with newlines, carriage returns and
     * tabs, then trims; if compiling or matching throws, the exception is printed and the title
     * comes back unchanged.
     */
    private static String filtration(String title) {
        String result = title;
        try {
            Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}:;\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\\n|\\r|\\t"); // 需要去除的特殊字符
            Matcher m = p.matcher(title);
            result = m.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取字符串中的数字信息
     *
     * @param title
     */
    private static int getNumber(String title) {
        // Deletes every non-digit and parses what is left, so all digit runs are joined: "K12A3"
        // gives 123. A null or empty title gives 0.
        int nRet = 0;
        if (TextUtils.isEmpty(title)) {
            return nRet;
        }
        String pattern = "[^0-9]";
        nRet = Integer.parseInt(Pattern.compile(pattern).matcher(title).replaceAll("").trim());
        return nRet;
    }

    /**
     * Character class rank: letter 3, digit 2, Chinese 1, anything else 0. A higher rank sorts
     * first.
     */
    private static int getWigeht(char c) {

        if (isLetter(c)) {
            return 3;
        }
        if (isNumeric(c)) {
            return 2;
        }
        if (isChineseChar(c)) {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof BusStationSimpleInfo)) {
            return false;
        }
        BusStationSimpleInfo busStationInfo = (BusStationSimpleInfo) obj;
        // Compares titles only; isForward, selectPoi, forward and reverse play no part.
        return title.equals(busStationInfo.title);
    }

    @Override
    public int hashCode() {
        // The title alone, as equals compares titles alone.
        return title.hashCode();
    }

    @Override
    public int compareTo(BusStationSimpleInfo o) {
        // A title ending in 路 uses the raw title minus that last character, so "12路" becomes "12";
        // any other title uses its filtered form.
        String title1 = filtration(this.title);// 过滤掉后面不需要的数据
        if (this.title.endsWith("路")) {
            title1 = this.title.substring(0, this.title.length() - 1);// 警告 路为空情况
        }
        String title2 = filtration(o.title);
        if (o.title.endsWith("路")) {
            title2 = o.title.substring(0, o.title.length() - 1);// 处理最后一个为'路'情况
        }

        char[] chars2 = title2.toCharArray();
        char[] chars1 = title1.toCharArray();
        int i = 0;
        int j = 0;
        // i walks the other title and j walks this one, and both always advance together; the loop
        // stops when either title runs out.
        while ((i < title2.length()) && (j < title1.length())) {
            char a = chars2[i];
            char b = chars1[j];
            // When the classes differ, the higher rank sorts first.
            if (getWigeht(a) > getWigeht(b)) {
                return 1;
            }
            if (getWigeht(a) < getWigeht(b)) {
                return -1;
            }

            if (isLetter(a))// 同时为字母
            {
                if (a == b) {
                    i++;
                    j++;
                } else {
                    // Letters compare by char code: this 'C' against other 'A' returns 'C' - 'A' =
                    // 2, so this sorts after.
                    return (b - a);
                }
                continue;
            }
            if (isNumeric(a))// 同时为数字
            {
                // At the first digit pair the whole-title numbers decide the order. For this "12"
                // and other "9", the method returns 12 - 9 = 3, so this sorts after. Equal numbers
                // move on to the next character.
                int number1 = getNumber(title2);
                int number2 = getNumber(title1);

                boolean bBreak = false;
                if ((number2 - number1) != 0) {
                    number1 = getNumber(title1);
                    number2 = getNumber(title2);
                    bBreak = true;
                }
                if (bBreak) {
                    // 数字不同时按数字大小排序
                    return number1 - number2;
                }
                i++;
                j++;
                continue;
            }
            if (isChineseChar(a))// 中文对汉字进行分析
            {
                String pinyin1 = PinyinConverter.toPinyin(String.valueOf(a));
                String pinyin2 = PinyinConverter.toPinyin(String.valueOf(b));
                if (pinyin1.equalsIgnoreCase(pinyin2)) {
                    i++;
                    j++;
                    continue;
                } else {
                    // Compares this character's pinyin against the other's, ignoring case, so
                    // Chinese characters sort alphabetically by pinyin.
                    return (pinyin2.compareToIgnoreCase(pinyin1));
                }
            }
            // Both characters here rank 0, so they are skipped without affecting the result.
            i++;
            j++;
        }

        // When one title runs out and every compared character was equal, the shorter title sorts
        // first: "12" against "12A" gives 2 - 3 = -1.
        return title1.length() - title2.length();
    }

    /**
     * 判断一个字符是否是中文
     *
     * @param c
     * @return
     */
    private static boolean isChineseChar(char c) {
        return String.valueOf(c).matches("[\u4E00-\u9FA5]");// 根据字节码判断
    }

    /**
     * 检查是否为大写或小写字母
     *
     * @param c
     * @return
     */
    private static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * 检查是否为数字
     *
     * @param c
     * @return
     */
    private static boolean isNumeric(char c) {
        return (c >= '0' && c <= '9');
    }
}
