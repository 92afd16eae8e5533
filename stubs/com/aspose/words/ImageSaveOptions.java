package com.aspose.words;

/** Stand-in for Aspose.Words' ImageSaveOptions (not Aspose code): save writes pages as JPEG, the only image format it knows. */
public class ImageSaveOptions extends SaveOptions {

    public ImageSaveOptions(int saveFormat) {
    }
}
