package com.aspose.cells;

/**
 * Stand-in for Aspose.Cells' ImageOrPrintOptions (not Aspose code). The stand-in always renders a sheet as
 * one JPEG page holding all its columns, and a blank page for a sheet with nothing to print, so these settings
 * change nothing.
 */
public class ImageOrPrintOptions {

    /**
     * The type is ignored: this stub always writes JPEG, while Aspose.Cells writes the chosen
     * type.
     */
    public void setImageType(int imageType) {
    }

    public void setOnePagePerSheet(boolean value) {
    }

    public void setAllColumnsInOnePagePerSheet(boolean value) {
    }

    public void setOutputBlankPageWhenNothingToPrint(boolean value) {
    }
}
