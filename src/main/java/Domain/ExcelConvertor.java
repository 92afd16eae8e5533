/*
 * Loads a spreadsheet into an Aspose Cells Workbook during construction and writes it as PDF, SVG
 * or JPEG thumbnails into a target folder. Output names come from the input name with its
 * extension swapped. Workbooks with more than one sheet get one numbered subfolder per sheet for
 * SVG and thumbnails. Every failure prints a message and ends the process with status 2 rather
 * than throwing to the caller.
 */
package Domain;

import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.ImageSaveOptions;
import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.SaveOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.SvgSaveOptions;
import com.aspose.cells.Workbook;
import com.aspose.cells.WorkbookRender;
import com.aspose.cells.Worksheet;
import com.aspose.cells.WorksheetCollection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ExcelConvertor implements Convertor {
    private final int ERRORCODE = 2;
    /**
     * Set by loadFile during construction, and read by every create method.
     */
    private Workbook inputExcelFile;
    private final File inputFile;
    private final File outputPath;
    private final String extension;

    public ExcelConvertor(File inputFile, File outputPath, String extension) throws Exception {
        this.inputFile = inputFile;
        this.outputPath = outputPath;
        this.extension = extension;
        this.loadFile();
    }

    @Override
    public void createPDF() {
        String FORMAT = "pdf";

        PdfSaveOptions pOptions = new PdfSaveOptions();
        // Each sheet is laid out on a single PDF page.
        pOptions.setOnePagePerSheet(true);

        this.saveFile(FORMAT, pOptions);
    }

    @Override
    public void createSVG() {
        String FORMAT="svg";
        SvgSaveOptions drawingSaveOptions = new SvgSaveOptions(22);
        drawingSaveOptions.getImageOrPrintOptions().setOnePagePerSheet(true);
        drawingSaveOptions.getImageOrPrintOptions().setAllColumnsInOnePagePerSheet(true);
        drawingSaveOptions.getImageOrPrintOptions().setOutputBlankPageWhenNothingToPrint(true);

        try{
            int nrOfSheets = inputExcelFile.getWorksheets().getCount();
            if(!outputPath.exists()) outputPath.mkdir();

            // With more than one sheet, each sheet goes to a subfolder named by its 1-based index,
            // so a three-sheet "book.xlsx" yields 1/book.svg, 2/book.svg and 3/book.svg. A single
            // sheet goes straight into outputPath as book.svg.
            if(nrOfSheets > 1){
                for(int i = 0; i < nrOfSheets; i++){
                    // Selects which sheet the shared options render on each save.
                    drawingSaveOptions.setSheetIndex(i);

                    File dir = new File(outputPath.getAbsoluteFile(), i + 1 + "");
                    if(!dir.exists()) dir.mkdir();
                    // String.replace swaps every occurrence of the dotted extension in the name,
                    // for example ".xlsx" becomes ".svg".
                    dir = new File(dir.getAbsoluteFile(), this.inputFile.getName().replace("." + this.extension, "." + FORMAT));

                    try(OutputStream fs = new FileOutputStream(dir)) {
                        System.out.println("Creating SVG.");
                        this.inputExcelFile.save(fs, drawingSaveOptions);
                        System.out.println("SVG created: " + dir.getAbsolutePath());
                    }
                }
            }
            else{
                File dir = new File(outputPath.getAbsoluteFile(),this.inputFile.getName().replace("." + this.extension, "." + FORMAT));
                try (OutputStream fs = new FileOutputStream(dir)){
                    this.inputExcelFile.save(fs, drawingSaveOptions);
                    System.out.println("SVG created: " + dir.getAbsolutePath());
                }
            }
        } catch (Exception ex){
            System.err.println(ex.getMessage());
            System.exit(ERRORCODE);
        }
    }

    @Override
    public void createThumbnail() {
        // Takes the place of the dotted extension, so "book.xlsx" becomes "book_original.jpg".
        String FORMAT = "_original.jpg";
        ImageSaveOptions imageOptions = new ImageSaveOptions();
        ImageOrPrintOptions iopo = imageOptions.getImageOrPrintOptions();

        iopo.setImageType(5);
        iopo.setAllColumnsInOnePagePerSheet(true);
        iopo.setOutputBlankPageWhenNothingToPrint(true);
        iopo.setOnePagePerSheet(true);

        try{
            WorkbookRender wr = new WorkbookRender(this.inputExcelFile, iopo);
            WorksheetCollection wsc = this.inputExcelFile.getWorksheets();
            int nrOfSheets = wsc.getCount();
            if(!outputPath.exists()) outputPath.mkdir();

            // A multi-sheet workbook renders page 0 of each sheet through its own SheetRender into
            // numbered subfolders. A single-sheet workbook renders page 0 of the whole workbook
            // through WorkbookRender directly into outputPath.
            if(nrOfSheets > 1){
                for(int i = 0; i < nrOfSheets; i++){
                    Worksheet sheet = wsc.get(i);
                    SheetRender sr = new SheetRender(sheet, iopo);

                    File dir = new File(outputPath.getAbsoluteFile(), i + 1 + "");
                    if(!dir.exists()) dir.mkdir();
                    File outputFile = new File(dir.getAbsoluteFile(),this.inputFile.getName().replace("." + extension, FORMAT));

                    try(OutputStream fs = new FileOutputStream(outputFile)) {
                        System.out.println("Creating thumbnails: " + outputFile.getAbsolutePath());
                        sr.toImage(0, fs);
                    }
                    // Called after try-with-resources has closed the stream, so the image file is
                    // fully written when passed on with the input file and extension.
                    ThumbnailWriter.writeThumbnails(inputFile, outputFile, extension);
                }
            }
            else{
                File outputFile = new File(outputPath.getAbsoluteFile(),this.inputFile.getName().replace("." + extension, FORMAT));
                try (OutputStream fs = new FileOutputStream(outputFile)){
                    System.out.println("Creating thumbnail " + outputFile.getAbsolutePath());
                    wr.toImage(0, fs);
                }
                ThumbnailWriter.writeThumbnails(inputFile, outputFile, extension);
            }
        }catch (FileNotFoundException ex){
            System.err.println("Error while reading file: " + ex.getMessage());
            System.exit(ERRORCODE);
        }catch (Exception ex){
            System.err.println("Unkown exception."+ex.getMessage());
            System.exit(ERRORCODE);
        }
    }


    /**
     * Save the file.
     * @param FORMAT    The format this file should have.
     * @param saveOptions   The saveoptions that should be used.
     */
    private void saveFile(String FORMAT, SaveOptions saveOptions){
        // Only the "pdf" format is written, and any other value returns without creating a file.
        if(FORMAT.equals("pdf")) {
            if(!outputPath.exists()) outputPath.mkdir();
            // Unlike the SVG path, the PDF always goes directly into outputPath, whatever the
            // sheet count.
            File outputFile = new File(outputPath, this.inputFile.getName().replace("." + this.extension, "." + FORMAT));
            try{
                try(OutputStream fs = new FileOutputStream(outputFile)){
                    this.inputExcelFile.save(fs, saveOptions);
                    System.out.println("Document \"" + this.inputFile.getName() + "\" has been converted to " + FORMAT + ".");
                    fs.close();
                }
            }catch (Exception ex){
                System.err.println("Exception during save of output.");
                System.exit(ERRORCODE);
            }
        }
    }


    /**
     * Reads the whole workbook from the input stream. A missing file and any other load error both
     * end the process with status 2, so a constructed ExcelConvertor always holds a loaded
     * workbook.
     */
    private void loadFile(){
        try {
            try(InputStream fis = new FileInputStream(this.inputFile)){
                this.inputExcelFile = new Workbook(fis);
                fis.close();
            }
        }catch (FileNotFoundException ex){
            System.err.println("Error while reading file.");
            System.exit(ERRORCODE);
        }catch (Exception ex){
            System.err.println("Unkown exception: \n" + ex.getMessage());
            System.exit(ERRORCODE);
        }
    }
}
