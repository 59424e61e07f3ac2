/*
 * Holds any CharSequence and writes its toString() as the cell text, converting at write time
 * rather than at construction.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（String型）。<br>
 */
public class StringValue implements CellSetter
{
	/** 单元格值。 */
	public final CharSequence value;

	public StringValue(CharSequence value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue(value.toString());
	}
}
