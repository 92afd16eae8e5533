package com.aspose.cells;

import java.util.List;

/** Stand-in for Aspose.Cells' WorksheetCollection (not Aspose code): the workbook's sheets in order. */
public class WorksheetCollection {
    final List<Worksheet> worksheets;

    WorksheetCollection(List<Worksheet> worksheets) {
        this.worksheets = worksheets;
    }

    public int getCount() {
        return worksheets.size();
    }

    public Worksheet get(int index) {
        return worksheets.get(index);
    }
}
