package com.aspose.cells;

/** Stand-in for Aspose.Cells' SaveOptions (not Aspose code): the base of the PDF, SVG and image options. */
public abstract class SaveOptions {
}
