/*
 * Wraps a java.util.Date and writes it through POI's Date overload, which stores it as a numeric
 * date in the cell.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（Date型）。<br>
 */
public class DateValue implements CellSetter
{
	/** 单元格值。 */
	public final java.util.Date value;

	public DateValue(java.util.Date value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue(value);
	}
}
