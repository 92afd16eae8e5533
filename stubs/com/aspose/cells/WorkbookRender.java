package com.aspose.cells;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for Aspose.Cells' WorkbookRender (not Aspose code): the workbook's pages, one per sheet, as JPEG. */
public class WorkbookRender {
    private final Workbook workbook;

    public WorkbookRender(Workbook workbook, ImageOrPrintOptions options) {
        this.workbook = workbook;
    }

    /**
     * The page index is the sheet index here, while Aspose.Cells counts printed pages.
     */
    public void toImage(int pageIndex, OutputStream stream) throws IOException {
        workbook.getWorksheets().get(pageIndex).page.writeJpeg(stream);
    }
}
