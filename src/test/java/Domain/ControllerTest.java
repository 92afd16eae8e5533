package Domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through Controller, as Main joins it, on documents made here with POI. */
public class ControllerTest {
    /** Lines on one page of the Aspose.Words stand-in in stubs/. */
    private static final int LINES_PER_PAGE = 46;

    /**
     * Each test gets a fresh empty folder, so targets from one test never satisfy another test's
     * file-set check.
     */
    @TempDir
    File dir;

    /** A .docx of one-line paragraphs that fills the given number of pages. */
    public static File docx(File file, int pages) throws IOException {
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            // (pages - 1) * 46 + 1 short paragraphs start the last page with exactly one line. For
            // pages = 3 that is 93 lines: 46, 46, then 1. For pages = 1 it is a single line.
            for (int i = 1; i <= (pages - 1) * LINES_PER_PAGE + 1; i++) {
                document.createParagraph().createRun().setText("Line " + i);
            }
            document.write(out);
        }
        return file;
    }

    private static File xlsx(File file, int sheets) throws IOException {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            for (int i = 1; i <= sheets; i++) {
                Sheet sheet = workbook.createSheet("Sheet " + i);
                Row row = sheet.createRow(0);
                row.createCell(0).setCellValue("Price");
                // A formula cell gives every sheet a second used cell, so no sheet renders as a
                // blank page.
                row.createCell(1).setCellFormula(i + "*2");
            }
            workbook.write(out);
        }
        return file;
    }

    private static File pptx(File file, int slides) throws IOException {
        try (XMLSlideShow slideShow = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            for (int i = 1; i <= slides; i++) {
                XSLFTextBox box = slideShow.createSlide().createTextBox();
                // The anchor gives the text box a place and size on the slide, so its text is
                // drawn.
                box.setAnchor(new Rectangle(50, 50, 400, 50));
                box.setText("Slide " + i);
            }
            slideShow.write(out);
        }
        return file;
    }

    private File convert(File source, String format) throws Exception {
        // The target is named after the source and the format, for example report.docx-svg, so a
        // pdf run and an svg run of one file never share a folder.
        File target = new File(dir, source.getName() + "-" + format);
        new Controller(source, target, format).generateOutput();
        return target;
    }

    private static int pdfPages(File pdf) throws IOException {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return document.getNumberOfPages();
        }
    }

    /** The SVG and three thumbnails of every page: in the target for one page, else in folders 1, 2, ... */
    private void assertPagesWritten(File source, int pages) throws Exception {
        File target = convert(source, "svg");
        // Drops the extension: report.docx gives report, the stem every expected file starts with.
        String name = source.getName().substring(0, source.getName().lastIndexOf('.'));
        Set<String> expected = new TreeSet<>();
        for (int page = 1; page <= pages; page++) {
            // Several pages go into numbered folders, for example 2/report_50.jpg; a single page
            // sits directly in the target as report.svg.
            String folder = pages > 1 ? page + "/" : "";
            for (String file : new String[] {".svg", ".jpg", "_100.jpg", "_50.jpg"}) {
                expected.add(folder + name + file);
            }
        }
        // Comparing whole sets means a missing file and any extra file both fail the test.
        try (Stream<Path> walk = Files.walk(target.toPath())) {
            assertEquals(expected, walk.filter(Files::isRegularFile)
                    .map(path -> target.toPath().relativize(path).toString()).collect(Collectors.toCollection(TreeSet::new)));
        }
        for (String file : expected) {
            if (file.endsWith(".svg")) {
                // The SVG generator writes its closing tag with a line break before the final '>';
                // strip removes only the whitespace after it.
                assertTrue(Files.readString(new File(target, file).toPath()).strip().endsWith("</svg\n>"), file);
            } else {
                // report_100.jpg must be 100 by 100, report_50.jpg 50 by 50, and the plain
                // report.jpg 200 by 200.
                int size = file.endsWith("_100.jpg") ? 100 : file.endsWith("_50.jpg") ? 50 : 200;
                BufferedImage image = ImageIO.read(new File(target, file));
                assertEquals(size, image.getWidth(), file);
                assertEquals(size, image.getHeight(), file);
            }
        }
    }

    @Test
    void wordToPdfHasOnePdfPagePerPage() throws Exception {
        assertEquals(3, pdfPages(new File(convert(docx(new File(dir, "report.docx"), 3), "pdf"), "report.pdf")));
        // The format is matched case-sensitively: Controller rejects "PDF" with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> convert(new File(dir, "report.docx"), "PDF"));
    }

    @Test
    void wordToSvgWritesEveryPageWithItsThumbnails() throws Exception {
        assertPagesWritten(docx(new File(dir, "report.docx"), 3), 3);
        assertPagesWritten(docx(new File(dir, "note.docx"), 1), 1);

        File thumbnails = new File(dir, "thumbnails");
        // Only the thumbnail step runs here. A two-page document puts its second page's smallest
        // thumbnail in folder 2.
        new WordConvertor(docx(new File(dir, "long.docx"), 2), thumbnails, "docx").createThumbnail();
        assertTrue(new File(thumbnails, "2/long_50.jpg").isFile());
    }

    @Test
    void excelToPdfHasOnePdfPagePerSheet() throws Exception {
        assertEquals(2, pdfPages(new File(convert(xlsx(new File(dir, "book.xlsx"), 2), "pdf"), "book.pdf")));
    }

    @Test
    void excelToSvgWritesEverySheetWithItsThumbnails() throws Exception {
        assertPagesWritten(xlsx(new File(dir, "book.xlsx"), 2), 2);
        assertPagesWritten(xlsx(new File(dir, "sheet.xlsx"), 1), 1);
    }

    @Test
    void powerPointToPdfHasOnePdfPagePerSlideAndPrintsProgress() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println into the buffer at once; the finally block restores the
        // console even when the assertion fails.
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals(3, pdfPages(new File(convert(pptx(new File(dir, "deck.pptx"), 3), "pdf"), "deck.pdf")));
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("Save pdf file progress: 100.0"), printed.toString());
    }

    @Test
    void powerPointToSvgWritesEverySlideWithItsThumbnailsIntoANewFolder() throws Exception {
        assertPagesWritten(pptx(new File(dir, "deck.pptx"), 3), 3);
        assertPagesWritten(pptx(new File(dir, "slide.pptx"), 1), 1);
    }
}
