/*
 * Hutool cell editor that strips leading and trailing whitespace from String values, so "  ab "
 * becomes "ab"; other values, including null, pass through unchanged.
 */
package app.excel;

import cn.hutool.core.util.StrUtil;

import org.apache.poi.ss.usermodel.Cell;

import cn.hutool.poi.excel.cell.CellEditor;

public class StringCellConverter implements CellEditor {

    @Override
    public Object edit(Cell cell, Object object) {
        if(object instanceof String){
            return StrUtil.trim((String)object);
        }
        return object;
    }

    
}
