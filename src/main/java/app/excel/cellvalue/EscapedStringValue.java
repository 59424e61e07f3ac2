/*
 * Builds a string cell value whose text first goes through unescape, so literal _xHHHH_ sequences
 * in the input get a prefix before being stored.
 */
package app.excel.cellvalue;

import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

/**
 * 单元格值（字符串型/已转义）。<br>
 */
public class EscapedStringValue extends StringValue
{
	public static final java.util.regex.Pattern ESCAPE_PATTERN = java.util.regex.Pattern.compile("_x[0-9A-Fa-f]{4}_");

	/**
	 * 创建EscapedStringValue实例。
	 * @param value 单元格值。
	 */
	public EscapedStringValue(CharSequence value)
	{
		super(unescape(StrUtil.str(value)));
	}

	/**
	 * 对字符串中的_xHHHH_序列进行转义处理。<br>
	 * @param input 输入字符串。
	 * @return 输出字符串。
	 */
	public static String unescape(String input)
	{
		if (input == null || !input.contains("_x"))
		{
			return input;
		}
		else
		{
			// Inserts _x005F before each match, e.g. "a_x0041_b" becomes "a_x005F_x0041_b"; the
			// contains check above skips the regex for null or text without _x.
			return ReUtil.replaceAll(input, ESCAPE_PATTERN, "_x005F$0");
		}
	}
}
