package app.excel;

import app.text.TextUtil;

import org.apache.poi.ss.usermodel.Cell;

import app.cell.CellValueConverter;

public class StringCellConverter implements CellValueConverter {

    @Override
    public Object convert(Cell cell, Object object) {
        // Only strings are normalized; every other value, including null, is returned unchanged.
        if(object instanceof String){
            return TextUtil.normalize((String)object);
        }
        return object;
    }

    
}
