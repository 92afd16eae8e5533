package com.aspose;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.imageio.ImageIO;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

/**
 * Stand-in helper shared by the Aspose.Words, Aspose.Cells and Aspose.Slides stand-ins (not Aspose code):
 * one page of the given size, drawn once onto a white Graphics2D, written as PDF (PDFBox),
 * SVG (Batik's SVG generator) or JPEG (ImageIO).
 */
public record Page(int width, int height, Consumer<Graphics2D> drawing) {

    /** The page drawn onto an image of the given size, scaled to fill it. */
    public BufferedImage image(int imageWidth, int imageHeight) {
        BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.scale((double) imageWidth / width, (double) imageHeight / height);
        draw(graphics);
        graphics.dispose();
        return image;
    }

    public void writeJpeg(OutputStream out) throws IOException {
        ImageIO.write(image(width, height), "jpg", out);
    }

    public void writeSvg(OutputStream out) throws IOException {
        SVGGraphics2D graphics = new SVGGraphics2D(GenericDOMImplementation.getDOMImplementation()
                .createDocument("http://www.w3.org/2000/svg", "svg", null));
        graphics.setSVGCanvasSize(new Dimension(width, height));
        draw(graphics);
        OutputStreamWriter writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        graphics.stream(writer, false);
        writer.flush();
    }

    /** All pages into one PDF, each drawn at twice its size onto an image; pageWritten gets each page's number. */
    public static void writePdf(List<Page> pages, OutputStream out, IntConsumer pageWritten) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (Page page : pages) {
                PDPage pdfPage = new PDPage(new PDRectangle(page.width, page.height));
                pdf.addPage(pdfPage);
                try (PDPageContentStream content = new PDPageContentStream(pdf, pdfPage)) {
                    // Each page is stored as an image at twice its size, so this PDF carries no
                    // text, unlike Aspose, whose PDF output keeps text as text.
                    content.drawImage(LosslessFactory.createFromImage(pdf, page.image(2 * page.width, 2 * page.height)),
                            0, 0, page.width, page.height);
                }
                pageWritten.accept(pdf.getNumberOfPages());
            }
            pdf.save(out);
        }
    }

    private void draw(Graphics2D graphics) {
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(Color.BLACK);
        drawing.accept(graphics);
    }
}
