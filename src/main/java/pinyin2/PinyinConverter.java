/*
 * Adapts Bopomofo4j to hutool's PinyinEngine so that lookups return syllables without tones. The
 * constructor calls Bopomofo4j.local() once, before any conversion, and the first-letter methods
 * defer to the interface defaults.
 */
package pinyin2;

import cn.hutool.extra.pinyin.PinyinEngine;

import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;

public class PinyinConverter implements PinyinEngine {
    public PinyinConverter() {
        Bopomofo4j.local();
    }

    @Override
    public String getPinyin(char c) {
        // A single char is converted as a one-character string with an empty separator.
        return Bopomofo4j.pinyin(String.valueOf(c), ToneType.WITHOUT_TONE, false, false, "");
    }

    @Override
    public String getPinyin(String str, String separator) {
        return Bopomofo4j.pinyin(str, ToneType.WITHOUT_TONE, false, false, separator);
    }

    @Override
    public char getFirstLetter(char c) {
        return PinyinEngine.super.getFirstLetter(c);
    }

    @Override
    public String getFirstLetter(String str, String separator) {
        return PinyinEngine.super.getFirstLetter(str, separator);
    }
}
