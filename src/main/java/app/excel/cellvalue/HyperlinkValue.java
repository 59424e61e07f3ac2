/*
 * Attaches a POI Hyperlink to a cell and shows the link's label as the cell text.
 */
package app.excel.cellvalue;

import cn.hutool.poi.excel.cell.CellSetter;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Hyperlink;

/**
 * 单元格值（超链接型）。<br>
 */
public class HyperlinkValue implements CellSetter
{
	/** 单元格值。 */
	public final Hyperlink value;

	/**
	 * 创建HyperlinkValue实例。
	 * @param value 单元格值。
	 */
	public HyperlinkValue(Hyperlink value)
	{
		this.value = value;
	}

	@Override
	public void setValue(Cell cell)
	{
		// The link object goes on the cell first; its label then becomes the displayed string.
		cell.setHyperlink(value);
		cell.setCellValue(value.getLabel());
	}
}
