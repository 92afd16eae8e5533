package com.aspose.cells;

/** Stand-in for Aspose.Cells' SvgSaveOptions (not Aspose code): save writes one sheet's page as SVG. */
public class SvgSaveOptions extends ImageSaveOptions {
    int sheetIndex;

    /** The stand-in writes SVG whatever the format number. */
    public SvgSaveOptions(int saveFormat) {
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }
}
