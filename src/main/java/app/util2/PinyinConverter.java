package app.util2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, for sorting names and for the letter index of lists.
 */
public final class PinyinConverter {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinyinConverter() {
    }

    /**
     * The text in lower-case pinyin without tones and without separators ("杭州" gives
     * "hangzhou"); characters that are not Chinese stay as they are.
     */
    public static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                // the format above is a valid combination
            }
            builder.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return builder.toString();
    }

    /**
     * The index letter of the text: the upper-case first letter of its pinyin ("杭州" gives "H").
     */
    public static String getPinyin(String text) {
        String pinyin = toPinyin(text);
        return pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase();
    }
}
