package pinyin2;

import c4.b_2;
import c4.c_2;

import com.rnkrsoft.bopomofo4j.Bopomofo4j;
import com.rnkrsoft.bopomofo4j.ToneType;

/**
 * Tones are stripped from every conversion; the two false flags are passed the same way in both
 * methods.
 */
public class PinyinConverter implements c_2 {
    public PinyinConverter() {
        Bopomofo4j.local();
    }

    @Override
    public String a(char c) {
        // With an empty separator a single character yields its bare syllable.
        return Bopomofo4j.pinyin(String.valueOf(c), ToneType.WITHOUT_TONE, false, false, "");
    }

    @Override
    public String b(String str, String separator) {
        // Same options as for one character, with the caller's separator placed between syllables.
        return Bopomofo4j.pinyin(str, ToneType.WITHOUT_TONE, false, false, separator);
    }

    @Override
    public char c(char c) {
        return b_2.a(this, c);
    }

    @Override
    public String d(String str, String separator) {
        return b_2.b(this, str, separator);
    }
}
