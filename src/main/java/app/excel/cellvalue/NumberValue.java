package app.excel.cellvalue;

import core.NumberUtils;
import excel.CellValue;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（Number型）。<br>
 */
public class NumberValue implements CellValue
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
	public void write(Cell cell)
	{
		// Cells hold doubles, so long values above 2^53 cannot keep every digit.
		cell.setCellValue(NumberUtils.toDouble(value));
	}
}
