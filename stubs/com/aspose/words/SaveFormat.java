package com.aspose.words;

/** Stand-in for Aspose.Words' SaveFormat (not Aspose code). */
public final class SaveFormat {
    public static final int JPEG = 104;

    private SaveFormat() {
    }
}
