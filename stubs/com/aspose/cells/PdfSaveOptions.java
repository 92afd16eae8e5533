package com.aspose.cells;

/** Stand-in for Aspose.Cells' PdfSaveOptions (not Aspose code): save writes one PDF page per sheet. */
public class PdfSaveOptions extends SaveOptions {

    /** The stand-in always puts each sheet on one page. */
    public void setOnePagePerSheet(boolean value) {
    }
}
