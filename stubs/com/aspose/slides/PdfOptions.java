package com.aspose.slides;

/** Stand-in for Aspose.Slides' PdfOptions (not Aspose code). */
public class PdfOptions implements ISaveOptions {
    private IProgressCallback progressCallback;

    @Override
    public void setProgressCallback(IProgressCallback callback) {
        this.progressCallback = callback;
    }

    @Override
    public IProgressCallback getProgressCallback() {
        return progressCallback;
    }
}
