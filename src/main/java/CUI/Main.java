/*
 * Command-line entry point that takes a source file, target folder, output format and optional
 * license folder, loads an Aspose license chosen by the source file's extension, then hands
 * conversion to Controller. The process ends with status 0 once output is generated, and with
 * status 2 when arguments are missing or any exception reaches main.
 */
package CUI;

import Domain.Controller;

import com.aspose.words.License;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

public class Main{
    private static final int ERRORCODE = 2;



    public static void main(String arg[])  {
        // Sets the JVM-wide default locale to US for the whole run, so locale-sensitive formatting
        // does not follow the host settings.
        Locale.setDefault(Locale.US);

        System.out.println(Arrays.toString(arg));
        try {
            if(arg.length < 3){
                System.err.println("Not all arguments passed. Please pass arguments <sourceFile> <targetFolder> <outputFormat: pdf/svg> <License folder (optional)>.");
                System.exit(ERRORCODE);
                return;
            }
            File inputPath = new File(arg[0]);
            File outputPath = new File(arg[1]);
            String format = arg[2];
            String licFolder = ".";
            // The license folder defaults to the working directory when no fourth argument is
            // given.
            if(arg.length >= 4) {
                licFolder = arg[3];
            }


            String extension = Controller.returnExtension(inputPath);

            // A missing license only prints a warning, and conversion still runs. For an extension
            // such as "txt", no branch in loadLicense matches, so the warning prints and then the
            // Controller constructor throws, ending in status 2.
            if(!loadLicense(licFolder, extension))
                System.out.println("Warning: No license could be loaded");

            Controller c = new Controller(inputPath,outputPath, format);
            c.generateOutput();
            System.exit(0);

        } catch (Exception e){
            System.err.println("Unknown exception in main: \n" + e.getMessage());
            System.exit(ERRORCODE);

        }

    }

    /**
     * Try to load the license from given folder
     *
     * @param directory The directory in which the license should be.
     * @return Whether the license was successfully loaded.
     */
    private static boolean loadLicense(String directory, String extension) {
        // Returns false unless exactly one ".lic" file is found. listFiles yields null when the
        // folder does not exist, and two license files also count as failure.
        boolean licenseLoaded = false;
        File dir = new File(directory);

        File[] licenses = dir.listFiles((dir1, name) -> name.endsWith(".lic"));
        if(licenses == null || licenses.length != 1) {
            return licenseLoaded;
        }


        try{
            // The extensions are distinct, so at most one branch reads the stream. Read errors end
            // the process with status 2 instead of returning false.
            try (InputStream is = new FileInputStream(licenses[0])) {
                if(extension.equals("doc") || extension.equals("docx")) {
                    License license = new License();
                    license.setLicense(is);
                    licenseLoaded = true;
                }
                if(extension.equals("xlsx") || extension.equals("xls")) {
                    com.aspose.cells.License license = new com.aspose.cells.License();
                    license.setLicense(is);
                    licenseLoaded = true;
                }
                if(extension.equals("pptx") || extension.equals("ppt")) {
                    com.aspose.slides.License license = new com.aspose.slides.License();
                    license.setLicense(is);
                    licenseLoaded = true;
                }
            } catch (IOException e) {
                System.err.println( "Error reading the license files" );
                System.exit(2);
            }
        } catch (Exception e) {
            System.err.println( "Unknown exception while reading file." );
            System.exit(2);
        }

        return licenseLoaded;
    }
}
