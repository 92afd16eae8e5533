package com.aspose.slides;

/** Stand-in for Aspose.Slides' progress callback (not Aspose code): told how far a save is, in percent. */
public interface IProgressCallback {
    void reporting(double progressValue);
}
