/*
 * Adapts the TinyPinyin library to Hutool's PinyinEngine and lower-cases what it returns. Both
 * first-letter methods defer to the interface defaults.
 */
package pinyin3;

import cn.hutool.extra.pinyin.PinyinEngine;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * Chinese characters and strings transliterated into Pinyin.
 *
 */
public class PinyinConverter implements PinyinEngine {

  public PinyinConverter() {
    this(null);
  }

  public PinyinConverter(Pinyin.Config config) {
    // Pinyin.init is a static call, so every construction reconfigures the library for all
    // instances.
    Pinyin.init(config);
  }

  @Override
  public String getPinyin(char ch) {
    if (!Pinyin.isChinese(ch)) {
      // Non-Chinese characters come back unchanged, with no lower-casing.
      return String.valueOf(ch);
    }
    return Pinyin.toPinyin(ch).toLowerCase();
  }

  @Override
  public String getPinyin(String str, String separator) {
    // The whole result is lower-cased, including any Latin characters already in str.
    return Pinyin.toPinyin(str, separator).toLowerCase();
  }

  @Override
  public char getFirstLetter(char ch) {
    return PinyinEngine.super.getFirstLetter(ch);
  }

  @Override
  public String getFirstLetter(String text, String separator) {
    return PinyinEngine.super.getFirstLetter(text, separator);
  }
}
