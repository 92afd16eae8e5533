package com.aspose.cells;

import com.aspose.Page;

import java.awt.Font;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Stand-in for Aspose.Cells' Worksheet (not Aspose code): one sheet as one page, a grid from A1 to the last
 * used cell holding each cell's displayed value; a sheet with nothing to print gives a blank page.
 */
public class Worksheet {
    private static final int MARGIN = 20;
    /**
     * Every column is drawn 100 units wide and every row 20 high, whatever widths and heights the
     * sheet sets, unlike Aspose.Cells, which lays pages out from the sheet's own sizes.
     */
    private static final int CELL_WIDTH = 100;
    private static final int CELL_HEIGHT = 20;
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);

    final Page page;

    Worksheet(Sheet sheet, DataFormatter formatter, FormulaEvaluator evaluator) {
        Map<Point, String> values = new HashMap<>();
        int rows = 0;
        int columns = 0;
        for (Row row : sheet) {
            for (Cell cell : row) {
                String value = formatter.formatCellValue(cell, evaluator);
                if (!value.isEmpty()) {
                    values.put(new Point(cell.getColumnIndex(), row.getRowNum()), value);
                    rows = Math.max(rows, row.getRowNum() + 1);
                    columns = Math.max(columns, cell.getColumnIndex() + 1);
                }
            }
        }
        int usedRows = rows;
        int usedColumns = columns;
        page = new Page(2 * MARGIN + Math.max(usedColumns, 1) * CELL_WIDTH, 2 * MARGIN + Math.max(usedRows, 1) * CELL_HEIGHT,
                graphics -> {
                    graphics.setFont(FONT);
                    for (int y = 0; y < usedRows; y++) {
                        for (int x = 0; x < usedColumns; x++) {
                            graphics.drawRect(MARGIN + x * CELL_WIDTH, MARGIN + y * CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT);
                            String value = values.get(new Point(x, y));
                            if (value != null) {
                                graphics.drawString(value, MARGIN + x * CELL_WIDTH + 4, MARGIN + (y + 1) * CELL_HEIGHT - 6);
                            }
                        }
                    }
                });
    }
}
