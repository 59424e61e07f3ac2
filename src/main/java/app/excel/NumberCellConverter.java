/*
 * Hutool cell editor that turns any Number into an int by truncating the fraction, so 3.7 becomes
 * 3; other values pass through unchanged.
 */
package app.excel;

import org.apache.poi.ss.usermodel.Cell;

import cn.hutool.poi.excel.cell.CellEditor;

public class NumberCellConverter implements CellEditor {

    @Override
    public Object edit(Cell cell, Object object) {
        if(object instanceof Number){
            return ((Number)object).intValue();
        }
        return object;
    }
}
