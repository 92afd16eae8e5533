package com.aspose.slides;

import com.aspose.Page;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;

/**
 * Stand-in for Aspose.Slides' Presentation (not Aspose code): reads a .pptx or .ppt with Apache POI,
 * which draws each slide onto a Graphics2D.
 */
public class Presentation {
    private final List<Page> pages = new ArrayList<>();

    public Presentation(InputStream stream) throws IOException {
        // kept open: POI reads a slide's pictures and fonts when the slide is drawn
        SlideShow<?, ?> slideShow = SlideShowFactory.create(stream);
        Dimension size = slideShow.getPageSize();
        for (Slide<?, ?> slide : slideShow.getSlides()) {
            pages.add(new Page(size.width, size.height, slide::draw));
        }
    }

    public ISlideCollection getSlides() {
        return new ISlideCollection() {
            @Override
            public int size() {
                return pages.size();
            }

            @Override
            public ISlide get_Item(int index) {
                Page page = pages.get(index);
                return new ISlide() {
                    @Override
                    public void writeAsSvg(OutputStream stream) throws IOException {
                        page.writeSvg(stream);
                    }

                    @Override
                    public BufferedImage getThumbnail(Dimension size) {
                        return page.image(size.width, size.height);
                    }
                };
            }
        };
    }

    /** One PDF page per slide, the progress callback told the share written after each slide. */
    public void save(OutputStream stream, int saveFormat, ISaveOptions options) throws IOException {
        Page.writePdf(pages, stream, written -> options.getProgressCallback().reporting(100.0 * written / pages.size()));
    }
}
