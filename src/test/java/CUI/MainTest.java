/*
 * Starts CUI.Main in a separate JVM, so its System.exit ends only that child process, and then
 * checks the exit code, the printed text and the files written into the temporary folder. run
 * builds the java command from the running JVM's home and class path and uses the folder as the
 * working directory. It reads standard output to its end, then standard error, and only then waits
 * for the exit code.
 */
package CUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Domain.ControllerTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Main ends in System.exit, so it is started in a child JVM on the test class path. */
class MainTest {
    /**
     * JUnit gives each test a fresh empty folder; it is both the child's working directory and the
     * place for sources and targets.
     */
    @TempDir
    File dir;

    /** Runs CUI.Main in the folder; answers its exit code, standard output and standard error. */
    private static String[] run(File folder, String... arguments) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "CUI.Main"));
        command.addAll(List.of(arguments));
        Process process = new ProcessBuilder(command).directory(folder).start();
        String out = new String(process.getInputStream().readAllBytes());
        String err = new String(process.getErrorStream().readAllBytes());
        // Index 0 holds the exit code as text, index 1 the standard output and index 2 the
        // standard error, which is what the tests index into.
        return new String[] {String.valueOf(process.waitFor()), out, err};
    }

    @Test
    void fewerThanThreeArgumentsPrintTheUsageAndExitWithTwo() throws Exception {
        String[] result = run(dir, "report.docx", "out");
        assertEquals("2", result[0]);
        // Two arguments are one short of the three Main requires, so the test expects the usage
        // line on standard error.
        assertTrue(result[2].contains("<sourceFile> <targetFolder> <outputFormat: pdf/svg>"), result[2]);
    }

    @Test
    void aLicenceIsRefusedAndWithoutOneTheFileConvertsWithAWarning() throws Exception {
        File source = ControllerTest.docx(new File(dir, "report.docx"), 1);
        Files.writeString(dir.toPath().resolve("company.lic"), "licence");
        assertEquals("2", run(dir, source.getPath(), "refused", "pdf")[0]);
        assertFalse(new File(dir, "refused").exists());

        // An empty folder passed as the fourth argument holds no licence, and the test expects the
        // conversion to go ahead after a warning.
        File noLicence = Files.createDirectory(dir.toPath().resolve("licences")).toFile();
        String[] result = run(dir, source.getPath(), "out", "pdf", noLicence.getPath());
        // Standard error is the failure message, so a failing run shows what the child printed.
        assertEquals("0", result[0], result[2]);
        assertTrue(result[1].contains("Warning: No license could be loaded"), result[1]);
        assertTrue(new File(dir, "out/report.pdf").isFile());
    }
}
