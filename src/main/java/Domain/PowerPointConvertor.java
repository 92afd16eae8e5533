package Domain;

import com.aspose.slides.ISaveOptions;
import com.aspose.slides.ISlide;
import com.aspose.slides.ISlideCollection;
import com.aspose.slides.PdfOptions;
import com.aspose.slides.Presentation;
import com.aspose.slides.SaveFormat;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 *
 * This class converts a powerpoint
 * presentation to various formats. This class relies on the aspose
 * api in order to manipulate Microsoft Powerpoint documents.
 * 
 */
public class PowerPointConvertor implements Convertor {

    /**
     * Exit status the process ends with on every load, write or save failure in this class.
     */
    private final int ERRORCODE = 2;
    private final File inputFile;
    private final File outputPath;
    private final String extension;
    /**
     * Set once by loadFile during construction and reused by every create method; an IO failure
     * while loading ends the process instead of leaving it unset.
     */
    private Presentation presentation;

    /**
     *
     * Constructor of the class
     *
     * @param inputFile: the input file.
     * @param outputPath: path to the output folder.
     * @param extension: extension of the input file.
     */
    public PowerPointConvertor(File inputFile, File outputPath, String extension) {
        this.inputFile = inputFile;
        this.outputPath = outputPath;
        this.extension = extension;

        // The presentation is read here, once, so the input must already exist and be readable
        // when the object is built.
        loadFile();

    }

    /**
     * 
     * This method creates a PDF file
     * in the output folder.
     */
    @Override
    public void createPDF() {
        final String FORMAT = "pdf";

        ISaveOptions pdfOptions = new PdfOptions();
        // Progress values go to standard output while the save runs.
        pdfOptions.setProgressCallback(progressValue -> System.out.println("Save pdf file progress: " + progressValue));

        saveFile(FORMAT, pdfOptions);
    }

    /**
     * 
     * This method creates an SVG file
     * in the output folder.
     */
    @Override
    public void createSVG() {
        final String FORMAT = "svg";
        // The slide count picks the layout: with more than one slide each slide gets its own
        // numbered subfolder, with one slide the file goes straight into the output folder.
        final int slidesLength = presentation.getSlides().size();
        final ISlideCollection allSlides = presentation.getSlides();
        // mkdir creates only the last folder level, and its result is ignored, so the parent of
        // the output folder must already exist.
        if (!outputPath.exists()) {
            // create the output folder if it does not exist
            outputPath.mkdir();
        }
        try {
            /**
             * If there are more slides
             * each slide will be written to its own
             * numbered subfolder ('1', '2', ...)
             * of the output folder.
             */
            if (slidesLength > 1) {

                for (int i = 0; i < slidesLength; i++) {
                    final ISlide slide = allSlides.get_Item(i);

                    // i + 1 is added before the string is appended, so the folder names are
                    // 1-based: index 0 gives "1" and index 2 gives "3".
                    File dir = new File(outputPath.getAbsoluteFile(), i + 1 + "");

                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    // Every slide file has the same name, for example "deck.pptx" with extension
                    // "pptx" becomes "deck.svg", and only the numbered folder tells the slides
                    // apart. replace changes every occurrence of ".pptx" in the name, not just the
                    // ending.
                    dir = new File(dir.getAbsoluteFile(), inputFile.getName().replace("." + extension, "." + FORMAT));

                    // Each stream is closed before the next slide is written.
                    try (OutputStream fileOutputStream = new FileOutputStream(dir)) {

                        slide.writeAsSvg(fileOutputStream);
                        System.out.println("file " + dir.getAbsolutePath() + " created.");

                    }

                }

            } else {
                // A single slide is written directly into the output folder, with no numbered
                // subfolder.
                final File dir = new File(outputPath.getAbsoluteFile(), inputFile.getName().replace("." + extension, "." + FORMAT));

                try (OutputStream fileOutputStream = new FileOutputStream(dir)) {

                    final ISlide slide = allSlides.get_Item(0);

                    slide.writeAsSvg(fileOutputStream);
                    System.out.println("file " + dir.getAbsolutePath() + " created.");
                }

            }
        } catch (IOException io) {
            // Any IO failure ends the whole process, and files already written for earlier slides
            // are left in place.
            System.err.println("Error while reading file" + io.getMessage());
            System.exit(ERRORCODE);
        }
    }

    /**
     * 
     * This method creates thumbnails of every slide of the input file
     * in the output folder.
     * The sizes of the thumbnails are:
     * 200, 100, and 50.
     * So the file endings are:
     * .jpg, _100.jpg, _50.jpg respectively.
     */
    @Override
    public void createThumbnail() {
        final int slidesLength = presentation.getSlides().size();
        final ISlideCollection allSlides = presentation.getSlides();
        try {
            // if there is more slides
            if (slidesLength > 1) {
                for (int i = 0; i < slidesLength; i++) {
                    final ISlide slide = allSlides.get_Item(i);
                    // Same 1-based folder numbering as createSVG, so both outputs for a slide
                    // share a folder.
                    File outputFile = new File(outputPath.getAbsoluteFile(), i + 1 + "");

                    if (!outputFile.exists()) {
                        outputFile.mkdir();
                    }

                    // create the first thumbnail (200*200)
                    final BufferedImage imageOriginal = slide.getThumbnail(new Dimension(200, 200));
                    // "deck.pptx" becomes "deck.jpg" inside the slide folder.
                    outputFile = new File(outputFile.getAbsoluteFile(), inputFile.getName().replace("." + extension, ".jpg"));

                    try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                        ImageIO.write(imageOriginal, "jpg", fileOutputStream);
                        System.out.println("jpg created: " + outputFile.getAbsolutePath());
                    }

                    // Create the second thumbnail (100*100)
                    final BufferedImage image_100 = slide.getThumbnail(new Dimension(100, 100));
                    // getParent returns the slide folder of the previous file, so all three sizes
                    // land side by side, for example deck.jpg, deck_100.jpg and deck_50.jpg.
                    outputFile = new File(outputFile.getParent(), inputFile.getName().replace("." + extension, "_100.jpg"));

                    try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                        ImageIO.write(image_100, "jpg", fileOutputStream);
                        System.out.println("jpg created: " + outputFile.getAbsolutePath());
                    }

                    // create third thumbnail (50*50)
                    final BufferedImage image_50 = slide.getThumbnail(new Dimension(50, 50));
                    outputFile = new File(outputFile.getParent(), inputFile.getName().replace("." + extension, "_50.jpg"));

                    try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                        ImageIO.write(image_50, "jpg", fileOutputStream);
                        System.out.println("jpg created: " + outputFile.getAbsolutePath());
                    }
                }//End of for loop

            } else {
                final ISlide slide = allSlides.get_Item(0);
                // A single slide writes its thumbnails straight into the output folder.
                File outputFile = outputPath;

                // create the first thumbnail (200*200)
                final BufferedImage imageOriginal = slide.getThumbnail(new Dimension(200, 200));
                outputFile = new File(outputFile.getAbsoluteFile(), inputFile.getName().replace("." + extension, ".jpg"));

                try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                    ImageIO.write(imageOriginal, "jpg", fileOutputStream);
                    System.out.println("jpg created: " + outputFile.getAbsolutePath());
                }

                // Create the second thumbnail (100*100)
                final BufferedImage image_100 = slide.getThumbnail(new Dimension(100, 100));
                outputFile = new File(outputFile.getParent(), inputFile.getName().replace("." + extension, "_100.jpg"));

                try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                    ImageIO.write(image_100, "jpg", fileOutputStream);
                    System.out.println("jpg created: " + outputFile.getAbsolutePath());
                }

                // create third thumbnail (50*50)
                final BufferedImage image_50 = slide.getThumbnail(new Dimension(50, 50));
                outputFile = new File(outputFile.getParent(), inputFile.getName().replace("." + extension, "_50.jpg"));

                try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                    ImageIO.write(image_50, "jpg", fileOutputStream);
                    System.out.println("jpg created: " + outputFile.getAbsolutePath());
                }
            }
            System.out.println("Thumbnails created.");

        } catch (IOException io) {
            System.err.println("Error while reading file." + io.getMessage());
            System.exit(ERRORCODE);
        }

    }

    /**
     * 
     * Method which opens and reads a file.
     */
    private void loadFile() {

        try (InputStream fileInputStream = new FileInputStream(inputFile)) {
            // read the Powerpoint file
            this.presentation = new Presentation(fileInputStream);

        } catch (FileNotFoundException ex) {
            // FileNotFoundException must be caught before IOException because it is a subclass of
            // it.
            System.err.println("Error loading file: " + ex.getMessage());
            System.exit(ERRORCODE);
        } catch (IOException ex) {
            System.err.println("IO Exception: " + ex.getMessage());
            System.exit(ERRORCODE);
        }

    }

    /**
     * 
     * Method which exports a pdf file of the input powerpoint file. This works by
     * writing the Powerpoint file to a PDF file.
     *
     * @param FORMAT: format which the output file should be converted to.
     * @param pdfOptions: options to be used when writing the output file.
     */
    private void saveFile(final String FORMAT, final ISaveOptions pdfOptions) {
        // save the file
        if (!outputPath.exists()) {
            // create the output folder if it does not exist
            outputPath.mkdir();
        }

        try {
            // The output name comes from the input name with the extension swapped, for example
            // "deck.pptx" becomes "deck.pdf".
            File outputFile = new File(outputPath, inputFile.getName().replace("." + extension, "." + FORMAT));

            try (OutputStream fileOutputStream = new FileOutputStream(outputFile)) {

                System.out.println("saving " + outputFile.getPath());

                // FORMAT sets only the file extension; the content is always saved as PDF.
                presentation.save(fileOutputStream, SaveFormat.Pdf, pdfOptions);
                System.out.println("Powerpoint file exported to pdf.");
            }

        } catch (FileNotFoundException ex) {
            System.err.println("File not found exception: " + ex.getMessage());
            System.exit(ERRORCODE);
        } catch (IOException ex) {
            System.err.println("IO exception: " + ex.getMessage());
            System.exit(ERRORCODE);
        }
    }

}
