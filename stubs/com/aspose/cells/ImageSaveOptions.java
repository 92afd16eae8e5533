package com.aspose.cells;

/** Stand-in for Aspose.Cells' ImageSaveOptions (not Aspose code): holds the options a render is made with. */
public class ImageSaveOptions extends SaveOptions {
    private final ImageOrPrintOptions imageOrPrintOptions = new ImageOrPrintOptions();

    public ImageOrPrintOptions getImageOrPrintOptions() {
        return imageOrPrintOptions;
    }
}
