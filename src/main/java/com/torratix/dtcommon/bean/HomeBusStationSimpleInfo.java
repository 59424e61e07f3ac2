/*
 * Holds a titled entry with forward and reverse BusBean data and defines how such entries are
 * deduplicated and ordered. Equality and hashing use the title alone, so sets and maps treat
 * entries with the same title as one. compareTo strips punctuation or a trailing 路, then walks
 * both titles in step, ranking letters before digits before CJK ideographs. Digits compare by the
 * number formed from all digits in each title, and ideographs compare by pinyin.
 */
package com.torratix.dtcommon.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.PinyinConverter;

public class HomeBusStationSimpleInfo implements Comparable<HomeBusStationSimpleInfo> {
    public boolean isForward;
    public String title;
    public int selectPoi;
    public BusBean forward;
    public BusBean reverse;

    /**
     * Removes the ASCII and full-width punctuation listed in the character class, plus newline,
     * carriage return and tab, then trims. If anything in the try throws, the input is returned as
     * is.
     */
    private static String filtration(String title) {
        String output = null;
        try {
            String regex = "[`~!@#$%^&*()+=|{}:;\\\\[\\\\]." +
                    "<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]" + "|\\n|\\r|\\t";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(title);
            output = m.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
            output = title;
        }
        return output;
    }

    private static boolean isChineseChar(char c) {
        // Only the CJK Unified Ideographs range U+4E00 to U+9FA5 counts; full-width punctuation
        // falls outside it.
        return (String.valueOf(c)).matches("[\u4E00-\u9FA5]");
    }

    private static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    private static boolean isNumeric(char c) {
        return c >= '0' && c <= '9';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof HomeBusStationSimpleInfo)) {
            return false;
        }

        HomeBusStationSimpleInfo info = (HomeBusStationSimpleInfo) obj;
        // Only titles are compared, so isForward, selectPoi and the BusBean fields play no part in
        // equality.
        if (this.title.equals(info.title)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Uses the same input as equals, so equal titles give equal hash codes, as HashMap and
        // HashSet require.
        result = 31 * result + title.hashCode();
        return result;
    }

    // Compares titles character by character: first by character class, then by letter, number or pinyin.
    @Override
    public int compareTo(HomeBusStationSimpleInfo other) {
        char[] objChar, txtChar;
        // A title ending in 路 skips filtration and only loses that last character, so "12路"
        // becomes "12".
        String objTxt = filtration(title);
        if (title.endsWith("路")) {
            objTxt = title.substring(0, title.length() - 1);
        }
        String txt = filtration(other.title);
        if (other.title.endsWith("路")) {
            txt = other.title.substring(0, other.title.length() - 1);
        }

        objChar = objTxt.toCharArray();
        txtChar = txt.toCharArray();

        // i walks this title and j walks the other. Every branch that continues advances both
        // together, so they always stay equal.
        int i = 0;
        int j = 0;

        int objLength = objTxt.length();
        int txtLength = txt.length();

        while (i < objLength && j < txtLength) {
            char ch1 = txtChar[j];
            char ch2 = objChar[i];

            // ch1 comes from the other title and ch2 from this one, so a heavier character here
            // gives a negative result. For example, "K1" sorts before "1路" because K weighs 3
            // against 2 for '1'.
            if (getWigeht(ch1) > getWigeht(ch2)) {
                return (1);
            } else if (getWigeht(ch1) < getWigeht(ch2)) {
                return (-1);
            } else {
                if (isLetter(ch1)) {
                    if (ch1 != ch2) {
                        // For two letters the result is the code-point difference, this minus
                        // other, so 'A' (65) sorts before 'B' (66) and uppercase sorts before
                        // lowercase.
                        return (ch2 - ch1);
                    } else {
                        i++;
                        j++;
                        continue;
                    }
                } else {
                    if (isNumeric(ch1)) {
                        // Uses the number built from every digit in each whole string, not just
                        // the digit at this position. "12路" against "3路" gives 12 - 3 = 9, so 12
                        // sorts after 3; when the numbers match, the loop moves on one character.
                        int number1 = getNumber(objTxt);
                        int number2 = getNumber(txt);
                        if (number1 - number2 != 0) {
                            number1 = getNumber(objTxt);
                            number2 = getNumber(txt);
                            return number1 - number2;
                        } else {
                            i++;
                            j++;
                            continue;
                        }
                    } else {
                        if (isChineseChar(ch1)) {
                            // Compares the strings PinyinConverter.toPinyin returns for each
                            // character, ignoring case, this title's against the other's.
                            String pinyin1 = PinyinConverter.toPinyin(String.valueOf(ch1));
                            String pinyin2 = PinyinConverter.toPinyin(String.valueOf(ch2));
                            if (!pinyin1.equalsIgnoreCase(pinyin2)) {
                                return pinyin2.compareToIgnoreCase(pinyin1);
                            } else {
                                i++;
                                j++;
                                continue;
                            }
                        } else {
                            // Characters outside the three classes carry weight 0 on both sides
                            // and are skipped without comparison.
                            i++;
                            j++;
                            continue;
                        }
                    }
                }
            }

        }

        // When all compared positions tie, the shorter title sorts first. "1" against "1A" ties on
        // 1 = 1 and then returns 1 - 2 = -1.
        return objLength - txtLength;
    }

    /**
     * Joins all digits in key into one int, so "B12K3" gives 123; an empty or null key gives 0.
     */
    private static int getNumber(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        return Integer.parseInt(Pattern.compile("[^0-9]").matcher(key).replaceAll("").trim());
    }


    /**
     * Rank used by compareTo: letters 3, digits 2, CJK ideographs 1, and everything else 0.
     */
    private static int getWigeht(char ch) {
        if (isLetter(ch)) {
            return 3;
        }
        if (isNumeric(ch)) {
            return 2;
        }
        if (isChineseChar(ch)) {
            return 1;
        } else {
            return 0;
        }
    }

}
