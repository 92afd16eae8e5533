package com.aspose.cells;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for Aspose.Cells' SheetRender (not Aspose code): a sheet's one page as JPEG. */
public class SheetRender {
    private final Worksheet worksheet;

    public SheetRender(Worksheet worksheet, ImageOrPrintOptions options) {
        this.worksheet = worksheet;
    }

    /** A sheet is one page, so pageIndex is always 0. */
    public void toImage(int pageIndex, OutputStream stream) throws IOException {
        worksheet.page.writeJpeg(stream);
    }
}
