package com.aspose.slides;

/** Stand-in for Aspose.Slides' ISaveOptions (not Aspose code). */
public interface ISaveOptions {
    void setProgressCallback(IProgressCallback callback);

    IProgressCallback getProgressCallback();
}
