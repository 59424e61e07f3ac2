/*
 * Wraps a Boolean and writes it as the cell's value each time setValue is called on a cell.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（Boolean型）。<br>
 */
public class BooleanValue implements CellSetter
{
	/** 单元格值。 */
	public final Boolean value;

	public BooleanValue(Boolean value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue(value);
	}
}
