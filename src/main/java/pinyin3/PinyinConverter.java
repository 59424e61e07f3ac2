package pinyin3;

import pinyin.Transliterator;
import pinyin.TransliteratorDefaults;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Chinese characters and strings transliterated into Pinyin.
 *
 */
public class PinyinConverter implements Transliterator {

  /**
   * Passes a null config to the library's init.
   */
  public PinyinConverter() {
    this(null);
  }

  /**
   * Pinyin.init is static, so every new converter re-initialises shared library state for all
   * instances.
   */
  public PinyinConverter(Pinyin.Config config) {
    Pinyin.init(config);
  }

  @Override
  public String toPinyinChar(char ch) {
    // Non-Chinese characters come back unchanged as a one-character string.
    if (!Pinyin.isChinese(ch)) {
      return String.valueOf(ch);
    }
    return Pinyin.toPinyin(ch).toLowerCase();
  }

  @Override
  public String toPinyinString(String str, String separator) {
    return Pinyin.toPinyin(str, separator).toLowerCase();
  }

  @Override
  public char toPinyinCharDefault(char ch) {
    return TransliteratorDefaults.toPinyinCharDefault(this, ch);
  }

  @Override
  public String toPinyinStringDefault(String text, String separator) {
    return TransliteratorDefaults.toPinyinStringDefault(this, text, separator);
  }
}
