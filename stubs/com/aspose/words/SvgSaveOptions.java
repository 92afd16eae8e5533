package com.aspose.words;

/** Stand-in for Aspose.Words' SvgSaveOptions (not Aspose code): save writes pages as SVG. */
public class SvgSaveOptions extends SaveOptions {

    /** The stand-in's pages hold text only, so there are no images to embed. */
    public void setExportEmbeddedImages(boolean value) {
    }
}
