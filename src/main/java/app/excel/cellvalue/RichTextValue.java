/*
 * Wraps a POI RichTextString so the cell keeps its per-character font runs rather than plain text.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.RichTextString;

/**
 * 单元格值（RichText型）。<br>
 */
public class RichTextValue implements CellSetter
{
	/** 单元格值。 */
	public final RichTextString value;

	public RichTextValue(RichTextString value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		cell.setCellValue(value);
	}
}
