/*
 * Reads one image file and writes three stretched JPEG copies of it into the same folder: 200x200,
 * 100x100 and 50x50 pixels. Their names come from the original input file, with its extension
 * swapped for ".jpg", "_100.jpg" and "_50.jpg". The source image is deleted only after all three
 * writes finish. Any I/O failure prints a message and ends the JVM with exit status 2.
 */
package Domain;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 *
 * This class writes a thumbnail from a temporal file.
 * 
 */

public class ThumbnailWriter {

    private static final int EXITCODE = 2;

    /**
     * 
     * This method writes thumbnails of 200, 100 and 50 px next to the image
     * and deletes the image afterwards.
     * @param originalInputFile: file which is the source of the thumbnails.
     * @param image: image from which the thumnails should be created.
     * @param extension: extension of the input file.
     */
    public static void writeThumbnails(final File originalInputFile, File image,
            final String extension) {

        try {
            // Opening this stream fails fast with FileNotFoundException when the image is missing;
            // the pixels themselves are read by ImageIO.read from the File.
            try (InputStream originalStream = new FileInputStream(image); ) {

                BufferedImage imgOriginal = ImageIO.read(image);
                // Scaling ignores the aspect ratio, so an 800x600 page becomes 200x200, squeezed
                // horizontally.
                Image img = imgOriginal.getScaledInstance(200, 200, Image.SCALE_SMOOTH);
                // The image type has no alpha channel, so the JPEG writer can encode it;
                // transparent source pixels are drawn onto a zeroed buffer and come out black.
                BufferedImage outputimg = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
                outputimg.getGraphics().drawImage(img, 0, 0, null);
                // For input "report.docx" with extension "docx", this yields "report.jpg" beside
                // the image; replace swaps every ".docx" occurrence in the name.
                File out = new File(image.getParentFile(), originalInputFile.getName().replace("." + extension, ".jpg"));
                out.createNewFile();
                ImageIO.write(outputimg, "jpg", out);

                System.out.println("jpg created: " + out.getAbsolutePath());

                Image img_100 = imgOriginal.getScaledInstance(100, 100, Image.SCALE_SMOOTH);
                BufferedImage outputimg_100 = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
                outputimg_100.getGraphics().drawImage(img_100, 0, 0, null);
                File out_100 = new File(image.getParentFile(), originalInputFile.getName().replace("." + extension, "_100.jpg"));
                out_100.createNewFile();
                ImageIO.write(outputimg_100, "jpg", out_100);

                System.out.println("jpg created: " + out_100.getAbsolutePath());

                Image img_50 = imgOriginal.getScaledInstance(50, 50, Image.SCALE_SMOOTH);
                BufferedImage outputimg_50 = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
                outputimg_50.getGraphics().drawImage(img_50, 0, 0, null);
                File out_50 = new File(image.getParentFile(), originalInputFile.getName().replace("." + extension, "_50.jpg"));
                out_50.createNewFile();
                ImageIO.write(outputimg_50, "jpg", out_50);

                System.out.println("jpg created: " + out_50.getAbsolutePath());

            }

            // delete temporary file
            image.delete();
        } catch (FileNotFoundException ex) {
            System.err.println("File not found.");
            System.exit(EXITCODE);
        } catch (IOException ex) {
            System.err.println("IOException not found." + ex.getMessage());
            System.exit(EXITCODE);
        }
    }

}
