/*
 * Wraps a Calendar and hands it to POI's Calendar overload of setCellValue, which stores it as a
 * numeric date in the cell.
 */
package app.excel.cellvalue;

import java.util.Calendar;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（日历型）。<br>
 */
public class CalendarValue implements CellSetter
{
	/** 单元格值。 */
	public final Calendar value;

	public CalendarValue(Calendar value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue(value);
	}
}
