package com.aspose.words;

/** Stand-in for Aspose.Words' page-saving callback (not Aspose code): offered each page before it is saved. */
public interface IPageSavingCallback {
    void pageSaving(PageSavingArgs args);
}
