package com.aspose.slides;

/** Stand-in for Aspose.Slides' SaveFormat (not Aspose code). */
public final class SaveFormat {
    public static final int Pdf = 1;

    private SaveFormat() {
    }
}
