package com.aspose.words;

/** Stand-in for Aspose.Words' page-saving arguments (not Aspose code): the page's index and the file it goes to. */
public class PageSavingArgs {
    private final int pageIndex;
    String pageFileName;

    PageSavingArgs(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageFileName(String pageFileName) {
        this.pageFileName = pageFileName;
    }
}
