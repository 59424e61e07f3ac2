/*
 * Writes java.time values as cell dates: an Instant goes through java.util.Date, and LocalDateTime
 * and LocalDate use their own POI overloads.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（时间序列型）。<br>
 */
public class TemporalValue implements CellSetter
{
	/** 单元格值。 */
	public final java.time.temporal.TemporalAccessor value;

	public TemporalValue(java.time.temporal.TemporalAccessor value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		// Any other TemporalAccessor, such as LocalTime, matches no branch and leaves the cell
		// unchanged.
		if (value instanceof java.time.Instant)
		{
			cell.setCellValue(java.util.Date.from((java.time.Instant) value));
		}
		else if (value instanceof java.time.LocalDateTime)
		{
			cell.setCellValue((java.time.LocalDateTime) value);
		}
		else if (value instanceof java.time.LocalDate)
		{
			cell.setCellValue((java.time.LocalDate) value);
		}
	}
}
