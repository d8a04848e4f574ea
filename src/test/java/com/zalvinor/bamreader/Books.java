/*
 * Builds small book files on disk for tests and drives activities under Robolectric's main looper.
 * epub zips a mimetype, a container, an OPF package and one XHTML chapter. pdf writes a one-page
 * PDF with PDFBox. start launches whatever activity the manifest's launch intent names, waits
 * until it finishes, and builds the activity it started; next does that last step for any
 * activity. waitFor is the polling loop these share.
 */
package com.zalvinor.bamreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Test books, and the app driven from its start. */
public class Books
{
    /**
     * The text is inserted raw inside one paragraph, so callers may pass inline markup such as
     * <br/> or links. The title goes in both the metadata and the heading, and a null author
     * leaves out the creator element.
     */
    public static File epub(File file, String title, String author, String text) throws Exception
    {
        // The result of mkdirs is not checked because the folders may already exist; writing the
        // file fails later if they cannot be made.
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file)))
        {
            // The mimetype entry is written first, as the EPUB container format expects.
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<container xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" version=\"1.0\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            // The manifest's single item c1 is also the only spine entry, and its href matches the
            // chapter path written below, relative to OEBPS/.
            put(zip, "OEBPS/content.opf", "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + title + "</dc:title>"
                    + (author == null ? "" : "<dc:creator>" + author + "</dc:creator>") + "</metadata>"
                    + "<manifest><item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine><itemref idref=\"c1\"/></spine></package>");
            put(zip, "OEBPS/c1.xhtml", "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>head</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
        }
        return file;
    }

    /**
     * Each call opens and closes its own entry, so entries never overlap and content is always
     * UTF-8.
     */
    static void put(ZipOutputStream zip, String name, String content) throws Exception
    {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    public static File pdf(File file, String title, String author, String text) throws Exception
    {
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument())
        {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page))
            {
                cs.beginText();
                // The text is written in Helvetica at 12 points, starting 72 points from the left
                // and 700 from the bottom. showText draws a single line, so long text is not
                // wrapped.
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                cs.newLineAtOffset(72, 700);
                cs.showText(text);
                cs.endText();
            }
            // Title and author go into the document information dictionary; a null author is
            // passed straight through.
            doc.getDocumentInformation().setTitle(title);
            doc.getDocumentInformation().setAuthor(author);
            doc.save(file);
        }
        return file;
    }

    /** Runs the main looper, its clock going on with the time, until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        // Each pass sleeps 20 ms of real time and then advances the looper clock by 20 ms, so
        // background threads and delayed messages both make progress. The 250 passes give the
        // five-second limit.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition that became true on the last pass still
        // counts.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** Starts the activity that the manifest marks as launcher and returns the screen it goes on to. */
    static Activity start() throws Exception
    {
        return start(true);
    }

    /** @param signedIn whether the user has signed in before, so that the library starts no sign-in */
    static Activity start(boolean signedIn) throws Exception
    {
        if (signedIn)
            RuntimeEnvironment.getApplication().getSharedPreferences("signin", 0).edit().putString("password", "signed in before").commit();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded by name from the launch intent, so the test follows
        // whatever the manifest declares.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The launcher is expected to finish itself after starting the next screen; otherwise
        // waitFor times out.
        waitFor(splash::isFinishing);
        return next(splash);
    }

    /** Builds and shows the activity that the given one started last. */
    public static Activity next(Activity from) throws Exception
    {
        // getNextStartedActivity removes the recorded intent, so a second call for the same start
        // sees the next one or null. A null intent here ends in a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
