/*
 * Static helpers for building Apache POI cell styles and fonts. New styles come from the workbook,
 * then setCenterAlignment, setBorders and setFill change and return the same style so calls can be
 * chained. The header and centered-bordered presets share centered alignment and thin black
 * borders; only the header adds a solid grey fill. Cloning copies an existing style into one newly
 * created in the target workbook.
 */
package excel.style;

import cn.hutool.core.util.StrUtil;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;

public class CellStyles {

	public static CellStyle copyCellStyle(Cell cell, CellStyle cs)
	{
		// Uses the cell's workbook, so the copy belongs to the workbook holding the cell, not
		// necessarily to the source style's.
		return cloneStyle(cell.getSheet().getWorkbook(), cs);
	}

	public static CellStyle cloneStyle(Workbook wb, CellStyle cs)
	{
		CellStyle newStyle = createCellStyle(wb);
		newStyle.cloneStyleFrom(cs);
		return newStyle;
	}

	public static CellStyle createCellStyle(Workbook wb)
	{
		// Returns null for a null workbook rather than throwing.
		if (wb == null){
			return null;
		}

		return wb.createCellStyle();
	}

	public static CellStyle createCenteredBorderedStyle(Workbook wb)
	{
		CellStyle cs = createCellStyle(wb);
		setCenterAlignment(cs, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
		setBorders(cs, BorderStyle.THIN, IndexedColors.BLACK);
		return cs;
	}

	public static Font createFont(Workbook wb, short color, short height, String name)
	{
		// Zero or negative color and height leave the new font's defaults in place, per applyFont.
		return applyFont(wb.createFont(), color, height, name);
	}

	public static CellStyle createHeaderStyle(Workbook wb)
	{
		CellStyle cs = createCellStyle(wb);
		setCenterAlignment(cs, HorizontalAlignment.CENTER, VerticalAlignment.CENTER);
		setBorders(cs, BorderStyle.THIN, IndexedColors.BLACK);
		setFill(cs, IndexedColors.GREY_25_PERCENT, FillPatternType.SOLID_FOREGROUND);
		return cs;
	}

	public static Short getDataFormat(Workbook wb, String format){
		// getFormat returns the existing index for a known format string, or registers a new one.
		return wb.createDataFormat().getFormat(format);
	}

	public static boolean isDefaultStyle(Workbook wb, CellStyle cs){
		// Index 0 holds the workbook's default style, so a null style or that one counts as
		// default.
		return cs == null || cs.equals(wb.getCellStyleAt(0));
	}

	public static CellStyle setCenterAlignment(CellStyle cs, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment)
	{
		cs.setAlignment(horizontalAlignment);
		cs.setVerticalAlignment(verticalAlignment);
		return cs;
	}

	public static CellStyle setBorders(CellStyle cs, BorderStyle border, IndexedColors color)
	{
		cs.setBorderBottom(border);
		cs.setBottomBorderColor(color.index);
		cs.setBorderLeft(border);
		cs.setLeftBorderColor(color.index);
		cs.setBorderRight(border);
		cs.setRightBorderColor(color.index);
		cs.setBorderTop(border);
		cs.setTopBorderColor(color.index);
		return cs;
	}

	public static CellStyle setFill(CellStyle cs, IndexedColors fillColor, FillPatternType fillPattern)
	{
		// Only the foreground color is set; with SOLID_FOREGROUND that color fills the whole cell.
		return setFillColor(cs, fillColor.index, fillPattern);
	}

	public static CellStyle setFillColor(CellStyle cs, short colorIndex, FillPatternType fillPattern)
	{
		cs.setFillForegroundColor(colorIndex);
		cs.setFillPattern(fillPattern);
		return cs;
	}

	// Only positive color/height values and non-empty names are applied
	public static Font applyFont(Font font, short color, short height, String name)
	{
		if (color > 0){
			font.setColor(color);
		}

		if (height > 0){
			font.setFontHeightInPoints(height);
		}

		if (StrUtil.isNotEmpty(name)){
			font.setFontName(name);
		}

		return font;
	}
}
