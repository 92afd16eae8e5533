package com.aspose.words;

/** Stand-in for Aspose.Words' PdfSaveOptions (not Aspose code): save writes every page into one PDF. */
public class PdfSaveOptions extends SaveOptions {
}
