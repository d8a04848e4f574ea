/*
 * Stand-in for the content record of the Bluefire RM services library (the maker's DRM and reading
 * engine, which is not served). It opens a book file for its title, author and text: an EPUB from
 * its zip (the OPF's metadata, the spine's XHTML, web links' addresses), a PDF handed on to Apache
 * PDFBox. A PDF with a user password stays locked, without title or text, until it is opened with
 * that password.
 */
package com.bluefirereader.rmservices;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.text.PDFTextStripper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

public class RMContentRecord
{
    private final String path;
    private String title;
    private String author;
    private String text;
    private boolean locked;

    private RMContentRecord(String path)
    {
        this.path = path;
    }

    /** Opens an .epub or .pdf file; the title falls back to the file name. */
    public static RMContentRecord open(String path) throws IOException
    {
        return open(path, null);
    }

    /** Opens the file with a password; a wrong or missing one leaves a protected PDF locked. */
    public static RMContentRecord open(String path, String password) throws IOException
    {
        RMContentRecord rec = new RMContentRecord(path);
        if (path.toLowerCase().endsWith(".pdf"))
            rec.readPdf(password == null ? "" : password);
        else
            rec.readEpub();
        if (rec.title == null || rec.title.trim().length() == 0)
            rec.title = new File(path).getName().replaceFirst("\\.[^.]*$", "");
        return rec;
    }

    public String getPath() { return path; }

    public String getTitle() { return title; }

    public String getAuthor() { return author; }

    public String getText() { return text; }

    public boolean isLocked() { return locked; }

    private void readPdf(String password) throws IOException
    {
        try (PDDocument doc = Loader.loadPDF(new File(path), password))
        {
            PDDocumentInformation info = doc.getDocumentInformation();
            title = info.getTitle();
            author = info.getAuthor();
            text = new PDFTextStripper().getText(doc).trim();
        }
        catch (InvalidPasswordException e)
        {
            locked = true;
        }
    }

    private void readEpub() throws IOException
    {
        try (ZipFile zip = new ZipFile(path))
        {
            Element rootfile = (Element) parse(zip, "META-INF/container.xml").getElementsByTagNameNS("*", "rootfile").item(0);
            String opfPath = rootfile.getAttribute("full-path");
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            Document opf = parse(zip, opfPath);
            title = firstText(opf, "title");
            author = firstText(opf, "creator");

            Map<String, String> hrefs = new HashMap<>();
            NodeList items = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++)
            {
                Element item = (Element) items.item(i);
                hrefs.put(item.getAttribute("id"), item.getAttribute("href"));
            }
            StringBuilder sb = new StringBuilder();
            NodeList spine = opf.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < spine.getLength(); i++)
            {
                String href = hrefs.get(((Element) spine.item(i)).getAttribute("idref"));
                if (href != null)
                    sb.append(xhtmlToText(read(zip, base + href))).append("\n\n");
            }
            text = sb.toString().trim();
        }
    }

    private static String firstText(Document doc, String dcName)
    {
        NodeList nodes = doc.getElementsByTagNameNS("http://purl.org/dc/elements/1.1/", dcName);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }

    private static String xhtmlToText(String xhtml)
    {
        String s = xhtml.replaceAll("(?is)<head.*?</head>", "")
                // a web link keeps its address after its text, unless the text is the address
                .replaceAll("(?is)<a\\s[^>]*?href\\s*=\\s*[\"'](https?://[^\"']+)[\"'][^>]*>(?!\\s*\\1\\s*</a>)(.*?)</a>", "$2 ($1)")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h[1-6]|li)>", "\n")
                .replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return s.replaceAll("[ \\t]+", " ").replaceAll(" *\\n[\\s]*", "\n").trim();
    }

    private static ZipEntry entry(ZipFile zip, String name) throws IOException
    {
        ZipEntry e = zip.getEntry(name);
        if (e == null)
            throw new IOException("missing " + name);
        return e;
    }

    private static String read(ZipFile zip, String name) throws IOException
    {
        try (InputStream in = zip.getInputStream(entry(zip, name)))
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Document parse(ZipFile zip, String name) throws IOException
    {
        try (InputStream in = zip.getInputStream(entry(zip, name)))
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(in);
        }
        catch (Exception e)
        {
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }
}
