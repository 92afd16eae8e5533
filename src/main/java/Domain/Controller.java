/*
 * Chooses a converter implementation from the input file's extension at construction time, then
 * dispatches the requested output format to it. Construction throws for any extension other than
 * doc, docx, xls, xlsx, ppt and pptx. After that, generateOutput calls only methods of the chosen
 * Convertor.
 */
package Domain;

import java.io.File;

public class Controller {
    private final File inputFile;
    private final File outputPath;
    private final String extension;
    private final String desiredOutput;
    private Convertor convertor;

    public Controller(File inputFile, File outputPath, String desiredOutput) throws Exception {
        this.inputFile = inputFile;
        this.outputPath = outputPath;
        this.desiredOutput = desiredOutput;
        this.extension = returnExtension(inputFile);
        // The comparison is case-sensitive, so "DOCX" falls through every branch. At most one
        // branch matches, and convertor stays null when none does.
        if(extension.equals("doc") || extension.equals("docx")){
            this.createWordConvertor();
        }
        if(extension.equals("xlsx") || extension.equals("xls")){
            this.createExcelConverter();
        }
        if(extension.equals("pptx") || extension.equals("ppt")){
            this.createPowerpointConverter();
        }
        if(convertor == null){
            throw new Exception("Unsupported file extension: " + extension);
        }
    }

    /**
     * This method will call the correct methods to generate the correct output
     */
    public void generateOutput(){
        switch (this.desiredOutput){
            case "pdf":
                this.convertor.createPDF();
                break;

            // SVG output is always followed by a thumbnail, in that order. Any other format,
            // including "PDF" in upper case, throws.
            case "svg":
                this.convertor.createSVG();
                this.convertor.createThumbnail();
                break;

            default:
                throw new IllegalArgumentException("Unsupported output format: " + desiredOutput);
        }
    }

    /**
     * Create a convertor object to produce Word output
     */
    private void createWordConvertor() throws Exception {
        this.convertor = new WordConvertor(inputFile, outputPath, extension);
    }

    /**
     * Create a convertor object to produce Powerpoint output
     */
    private void createPowerpointConverter() throws Exception {
        this.convertor = new PowerPointConvertor(inputFile, outputPath, extension);
    }

    /**
     * Create a convertor object to produce Excel output
     */
    private void createExcelConverter() throws Exception {
        this.convertor = new ExcelConvertor(inputFile, outputPath, extension);
    }


    /**
     * Returns the text after the last dot, so "report.v2.docx" gives "docx". A name without a dot
     * comes back whole, so "README" gives "README".
     */
    public static String returnExtension(File file) {
        String name = file.getName();
        String[] str = name.split("\\.");
        return str[str.length - 1];
    }
}
