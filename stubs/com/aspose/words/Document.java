package com.aspose.words;

import com.aspose.Page;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

/**
 * Stand-in for Aspose.Words' Document (not Aspose code): reads the text of a .docx or .doc with Apache POI
 * and lays its paragraphs out on A4 pages, wrapped to the page width, a fixed number of lines per page.
 */
public class Document {
    private static final int WIDTH = 595;
    private static final int HEIGHT = 842;
    private static final int MARGIN = 72;
    private static final int LINE_HEIGHT = 15;
    private static final int LINES_PER_PAGE = 46;
    private static final Font FONT = new Font(Font.SERIF, Font.PLAIN, 12);

    private final List<Page> pages = new ArrayList<>();

    public Document(InputStream stream) throws IOException {
        List<String> lines = new ArrayList<>(); // never empty: an empty document gives one empty line
        try (POITextExtractor extractor = ExtractorFactory.createExtractor(stream)) {
            for (String paragraph : extractor.getText().split("\\r?\\n|\\r")) {
                wrap(paragraph, lines);
            }
        }
        // Pages are cut every 46 wrapped lines of plain text, ignoring styles, breaks and images,
        // unlike Aspose.Words, which paginates the full layout.
        for (int first = 0; first < lines.size(); first += LINES_PER_PAGE) {
            List<String> pageLines = lines.subList(first, Math.min(first + LINES_PER_PAGE, lines.size()));
            pages.add(new Page(WIDTH, HEIGHT, graphics -> {
                graphics.setFont(FONT);
                for (int i = 0; i < pageLines.size(); i++) {
                    graphics.drawString(pageLines.get(i), MARGIN, MARGIN + (i + 1) * LINE_HEIGHT);
                }
            }));
        }
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * PDF options: every page into one PDF. SVG or image options: the first page to the stream, and each page
     * whose file name the page-saving callback sets to that file, in the same format.
     */
    public void save(OutputStream stream, SaveOptions options) throws IOException {
        if (options instanceof PdfSaveOptions) {
            Page.writePdf(pages, stream, pageNumber -> { });
            return;
        }
        for (int index = 0; index < pages.size(); index++) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            if (options instanceof SvgSaveOptions) {
                pages.get(index).writeSvg(page);
            } else {
                pages.get(index).writeJpeg(page);
            }
            if (index == 0) {
                page.writeTo(stream);
            }
            PageSavingArgs args = new PageSavingArgs(index);
            if (options.pageSavingCallback != null) {
                options.pageSavingCallback.pageSaving(args);
            }
            if (args.pageFileName != null) {
                try (OutputStream file = new FileOutputStream(args.pageFileName)) {
                    page.writeTo(file);
                }
            }
        }
    }

    /** Adds the paragraph as lines no wider than the space between the margins. */
    private static void wrap(String paragraph, List<String> lines) {
        FontRenderContext context = new FontRenderContext(null, true, true);
        String line = "";
        for (String word : paragraph.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && FONT.getStringBounds(longer, context).getWidth() > WIDTH - 2 * MARGIN) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line);
    }
}
