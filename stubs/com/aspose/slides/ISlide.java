package com.aspose.slides;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for Aspose.Slides' ISlide (not Aspose code): one slide as SVG or as a scaled image. */
public interface ISlide {
    void writeAsSvg(OutputStream stream) throws IOException;

    BufferedImage getThumbnail(Dimension size);
}
