package com.aspose.words;

/** Stand-in for Aspose.Words' SaveOptions (not Aspose code): the base of the PDF, SVG and image options. */
public abstract class SaveOptions {
    IPageSavingCallback pageSavingCallback;

    public void setPageSavingCallback(IPageSavingCallback callback) {
        this.pageSavingCallback = callback;
    }
}
