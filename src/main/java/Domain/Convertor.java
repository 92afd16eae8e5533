package Domain;

public interface Convertor {
    /**
     * Create a pdf file.
     */
    void createPDF();

    /**
     * Create a svg file.
     */
    void createSVG();

    /**
     * Writes a preview image; Controller calls it only after createSVG.
     */
    void createThumbnail();
}
