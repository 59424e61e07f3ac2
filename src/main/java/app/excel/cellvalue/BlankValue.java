package app.excel.cellvalue;

import excel.CellValue;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 单元格值（空白型）。<br>
 */
public class BlankValue implements CellValue
{
	/** 空白型的单元格值。 */
	public static final BlankValue INSTANCE = new BlankValue();

	@Override
	public void write(Cell cell)
	{
		// Writes an empty string rather than clearing the cell.
		cell.setCellValue("");
	}
}
