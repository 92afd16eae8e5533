package Domain;

import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.SaveFormat;
import com.aspose.words.SaveOptions;
import com.aspose.words.SvgSaveOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * This class is an Implementation to convert any Microsoft Word
 * document.
 * This class relies on the aspose api, to work corretly.
 * 
 *
 */
public class WordConvertor implements Convertor {

    /**
     * Exit status the process ends with on load or save failure.
     */
    private final int ERRORCODE = 2;
    private Document inputWordDocument;
    private final File inputFile;
    private final File outputPath;
    private final String extension;

    /**
     * 
     * Constructor of the class.
     * 
     * @param inputFile: the input file.
     * @param outputPath: path to the output folder.
     * @param extension: file extension of the input file without the dot eg "docx"
     */
    public WordConvertor(File inputFile, File outputPath, String extension)
            throws Exception {
        this.extension = extension;
        this.inputFile = inputFile;
        this.outputPath = outputPath;

        // The document is read once here and reused by every create method.
        loadFile();
    }

    /**
     * This method will turn a Microsoft Word document into a PDF file.
     * The file is saved in the output folder.
     */
    @Override
    public void createPDF() {
        final String FORMAT = "pdf";
        SaveOptions saveOptions = new PdfSaveOptions();

        saveFile(FORMAT, saveOptions);
    }

    /**
     * This method will turn a Microsoft Word document into an SVG file.
     * The option to export embedded images is set to true.
     * This code will also create svg files with each page having its own file.
     * The file is saved in the output folder.
     */
    @Override
    public void createSVG() {
        final String FORMAT = "svg";
        SvgSaveOptions svgOptions = new SvgSaveOptions();
        svgOptions.setExportEmbeddedImages(true);
        // Called once per rendered page. With more than one page, page index 0 goes to folder "1"
        // and index 1 to folder "2". mkdirs also creates missing parent folders.
        svgOptions.setPageSavingCallback((pageArgs) -> {

            File dir;

            if (inputWordDocument.getPageCount() > 1) {
                dir = new File(outputPath.getAbsoluteFile(), (pageArgs.getPageIndex() + 1) + "");
            } else {
                dir = outputPath;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }

            final String folder = dir.getAbsolutePath();
            // With one page this is the same path saveFile opens, and saveFile keeps that svg file
            // instead of deleting it.
            pageArgs.setPageFileName(new File(folder, inputFile.getName().replace("." + extension, "." + FORMAT)).getAbsolutePath());
        });
        saveFile(FORMAT, svgOptions);
    }

    /**
     * This file will turn every page of a Microsoft Word document into a thumbnail.
     * Every thumbnail which is generated will be saved in the output folder.
     * The outputted sizes of the thumbnail images are:
     * .jpg: 200*200 px
     * _100.jpg: 100*100 px
     * _50.jpg: 50*50 px
     */
    @Override
    public void createThumbnail() {
        final String FORMAT = "jpg";
        ImageSaveOptions imgSaveoptions = new ImageSaveOptions(SaveFormat.JPEG);

        imgSaveoptions.setPageSavingCallback((pageArgs) -> {

            File dir;

            if (inputWordDocument.getPageCount() > 1) {
                dir = new File(outputPath, (pageArgs.getPageIndex() + 1) + "");
            } else {
                dir = outputPath;
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            final String folder = dir.getAbsolutePath();
            // Each page is first written as a temporary image, for example "report.docx" becomes
            // "report_original.jpg". ThumbnailWriter deletes it after scaling.
            pageArgs.setPageFileName(new File(folder, inputFile.getName().replace("." + extension, "_original.jpg")).getAbsolutePath());
        });

        // saveFile deletes its combined "report.jpg" before the loop runs. With a single page that
        // is the same path the 200 px thumbnail is written to, so it must run first.
        saveFile(FORMAT, imgSaveoptions);
        try {

            // The folder rule here must match the page-saving callback, or the temporary image
            // will not be found.
            for (int i = 0; i < inputWordDocument.getPageCount(); i++) {
                File outputFile;
                if (inputWordDocument.getPageCount() > 1) {
                    outputFile = new File(outputPath, (i + 1) + "");
                } else {
                    outputFile = outputPath;
                }

                final File temp = new File(outputFile.getAbsoluteFile(), inputFile.getName().replace("." + extension, "_original.jpg"));
                // writeThumbnails ends the process itself on IO errors, so this catch only sees
                // other exceptions.
                ThumbnailWriter.writeThumbnails(inputFile, temp, extension);
            }
        } catch (Exception ex) {
            System.err.println("Exception during reading of pages.\n" + ex.getMessage());
            System.exit(ERRORCODE);
        }

    }

    /**
     * Method which exports a Microsoft Word document to a file of any format
     * which Aspose support.
     * 
     * The name of the saved file will have the same name as the input file.
     *
     * @param FORMAT: output format we want to convert
     * @param saveOptions: options for saving
     */
    private void saveFile(final String FORMAT, final SaveOptions saveOptions) {
        // save the file
        if (!outputPath.exists()) {
            // create the output folder if it does not exist
            outputPath.mkdir();
        }

        // Same naming rule: "report.docx" with extension "docx" becomes "report.pdf", "report.svg"
        // or "report.jpg".
        File outputFile = new File(outputPath, inputFile.getName().replace("." + extension, "." + FORMAT));

        try (OutputStream outputFileStream = new FileOutputStream(outputFile)) {
            inputWordDocument.save(outputFileStream, saveOptions);
            System.out.println("file" + outputFile.getPath() + ", created.");

        } catch (Exception ex) {
            // The exception text is not printed, only this message.
            System.err.println("Exception during save of output.");
            System.exit(ERRORCODE);
        }

        // delete the combined output file when the pages were written to separate files
        try {
            // && binds tighter than ||, so the combined jpg file is always deleted, the svg file
            // only when there are several pages, and a pdf never.
            if (inputWordDocument.getPageCount() > 1 && FORMAT.equals("svg")
                    || FORMAT.equals("jpg")) {
                outputFile.delete();
            }
        } catch (Exception e) {
            // failures while deleting are ignored
        }
    }

    /**
     * Method which reads the input file.
     */
    private void loadFile() {

        try (InputStream input = new FileInputStream(inputFile)) {
            inputWordDocument = new Document(input);
            input.close();

        } catch (FileNotFoundException ex) {
            System.err.println("Error while reading file.");
            System.exit(ERRORCODE);
        } catch (Exception ex) {
            System.err.println("Unkown exception: \n" + ex.getMessage());
            System.exit(ERRORCODE);
        }
    }
}
