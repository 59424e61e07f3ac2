package app.excel.cellvalue;

import java.util.Calendar;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.RichTextString;

/**
 * The first matching branch wins: an object that is already a CellSetter passes through unchanged,
 * and any unlisted type, strings included, becomes its toString().
 */
public class CellValueFactory
{
	/**
	 * 创建CellValue实例。
	 * @param value 单元格值。
	 * @return CellValue实例。
	 */
	public static CellSetter fromObject(Object value)
	{
		// Null maps to the shared BlankValue, which writes an empty string.
		if (value == null) // 单元格值为空
		{
			return BlankValue.INSTANCE; // 返回Blank型的单元格值
		}
		else if (value instanceof CellSetter) // 单元格值本身就是CellValue类型
		{
			return (CellSetter) value; // 返回单元格值本身
		}
		else if (value instanceof java.util.Date) // 单元格值是Date类型
		{
			// 返回Date型的单元格值
			return new DateValue((java.util.Date) value);
		}
		else if (value instanceof java.time.temporal.TemporalAccessor) // 单元格值是Temporal类型
		{
			// 返回Temporal型的单元格值
			return new TemporalValue((java.time.temporal.TemporalAccessor) value);
		}
		else if (value instanceof Calendar) // 单元格值是Calendar类型
		{
			// 返回Calendar型的单元格值
			return new CalendarValue((Calendar) value);
		}
		else if (value instanceof Boolean) // 单元格值是Boolean类型
		{
			// 返回Boolean型的单元格值
			return new BooleanValue((Boolean) value);
		}
		else if (value instanceof RichTextString) // 单元格值是RichTextString类型
		{
			// 返回RichText型的单元格值
			return new RichTextValue((RichTextString) value);
		}
		else if (value instanceof java.lang.Number) // 单元格值是Number类型
		{
			// 返回Number型的单元格值
			return new NumberValue((java.lang.Number) value);
		}
		else if (value instanceof Hyperlink) // 单元格值是Hyperlink类型
		{
			// 返回Hyperlink型的单元格值
			return new HyperlinkValue((Hyperlink) value);
		}
		else // 单元格值是其它类型的值
		{
			// 返回String型的单元格值
			return new StringValue(value.toString());
		}
	}
}
