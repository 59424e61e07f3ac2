/*
 * Writes an empty string into a cell; it holds no state, so the shared INSTANCE serves every
 * caller.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（空白型）。<br>
 */
public class BlankValue implements CellSetter
{
	/** 空白型的单元格值。 */
	public static final BlankValue INSTANCE = new BlankValue();

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue("");
	}
}
