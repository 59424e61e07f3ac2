/*
 * Wraps any Number and writes it as a double, the type POI numeric cells hold, so wide longs or
 * BigDecimals may be rounded.
 */
package app.excel.cellvalue;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（Number型）。<br>
 */
public class NumberValue implements CellSetter
{
	/** 单元格值。 */
	public final java.lang.Number value;

	/**
	 * 创建NumberValue实例。
	 * @param value 单元格值。
	 */
	public NumberValue(java.lang.Number value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue(NumberUtil.toDouble(value));
	}
}
