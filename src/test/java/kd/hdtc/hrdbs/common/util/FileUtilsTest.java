/*
 * Tests FileUtils: the local work folder under user.home, zipping and unzipping, stream copies,
 * file-name checks, the temp-file cache, file-service downloads and path checks, and the upload
 * prefix. setUp points user.home at one temporary folder and fileservice.root at another, and sets
 * the context URL. Every test gets fresh folders, and tearDown puts the JVM-wide settings back.
 * The write helper places files in the file-service root, while FileUtils writes its own output
 * under the local work folder.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import kd.bos.cache.CacheFactory;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.fileservice.extension.FileServiceExtFactory;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

    @TempDir
    Path home;

    @TempDir
    Path work;

    /**
     * user.home is JVM-wide, so the value from before the test is restored in tearDown.
     */
    private String oldHome;

    @BeforeEach
    void setUp() {
        oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        System.setProperty("fileservice.root", work.toString());
        System.setProperty("domain.contextUrl", "http://localhost/ierp");
    }

    @AfterEach
    void tearDown() {
        System.setProperty("user.home", oldHome);
        System.clearProperty("fileservice.root");
        System.clearProperty("domain.contextUrl");
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Parent folders are created first, so nested paths like tree/sub/b.txt can be written
     * directly.
     */
    private Path write(String relative, String content) throws IOException {
        Path path = work.resolve(relative);
        Files.createDirectories(path.getParent());
        return Files.write(path, content.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void localWorkFiles() throws IOException {
        String localPath = FileUtils.generateLocalPath();
        assertEquals(home + File.separator + "KINGDEEDOWNLOAD" + File.separator + "hrdbs", localPath);
        // Each ".." is replaced by "#", so "a/../b" becomes "a/#b" and cannot climb out of the
        // folder.
        assertEquals("a/#b", FileUtils.checkFilePath("a/../b"));

        // Names are resolved under the local work folder. An empty name returns that folder
        // itself, and a second name creates a file in the folder.
        File dir = FileUtils.checkAndCreateDir("reports");
        assertTrue(dir.isDirectory());
        assertEquals(new File(localPath, "reports"), dir);
        assertEquals(new File(localPath), FileUtils.checkAndCreateDir(""));
        assertTrue(FileUtils.checkAndCreateDir("reports", "r.txt").isFile());
        assertTrue(FileUtils.createFile(localPath, "c.txt").isFile());

        // writeStr2File appends, so writing "one" and then "two" to the same file gives "onetwo".
        File file = FileUtils.writeStr2File("reports", "w.txt", "one");
        FileUtils.writeStr2File("reports", "w.txt", "two");
        assertEquals("onetwo", read(file));

        FileUtils.writeMap2File("reports", "m.json", Collections.singletonMap("k", "v"));
        assertEquals("{\"k\":\"v\"}", read(new File(dir, "m.json")));

        // The text goes in front, and a line break is added after the old content: "head\r\n" +
        // "onetwo" + "\r\n". A missing file is left alone, not created.
        FileUtils.insertContentBeforeFile(file.getPath(), "head\r\n");
        assertEquals("head\r\nonetwo\r\n", read(file));
        FileUtils.insertContentBeforeFile(new File(dir, "missing.txt").getPath(), "x");
        assertFalse(new File(dir, "missing.txt").exists());

        // The whole work folder is removed with its content, and a null file is accepted without
        // error.
        FileUtils.deleteLocalFile(new File(localPath));
        assertFalse(new File(localPath).exists());
        FileUtils.deleteLocalFile(null);
    }

    /**
     * toZip takes both names relative to the local work folder; the entry size 4 is the length of
     * "data".
     */
    @Test
    void zipFilesAndFolders() throws IOException {
        FileUtils.writeStr2File("", "src.txt", "data");
        FileUtils.toZip("src.txt", "src.zip");
        File zip = new File(FileUtils.generateLocalPath(), "src.zip");
        try (ZipFile zipFile = new ZipFile(zip)) {
            assertEquals(4, zipFile.getEntry("src.txt").getSize());
        }

        write("tree/a.txt", "a");
        write("tree/sub/b.txt", "b");
        Files.createDirectories(work.resolve("tree/empty"));
        // With structure kept, entries start with the zip name, and an empty folder is stored as
        // its own entry, "tree/empty/".
        String zipPath = FileUtils.dirToZip(work.resolve("tree").toString(), "out", "tree", true);
        assertEquals(new File(FileUtils.generateLocalPath(), "out" + File.separator + "tree.zip").getAbsolutePath(), zipPath);
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            assertTrue(zipFile.getEntry("tree/sub/b.txt") != null);
            assertTrue(zipFile.getEntry("tree/empty/") != null);
        }
        // Without structure both sub/b.txt and twin/b.txt become "b.txt": the zip fails and goes, the source stays.
        write("tree/twin/b.txt", "b");
        assertThrows(KDBizException.class, () -> FileUtils.dirToZip(work.resolve("tree").toString(), "out", "twins", false));
        assertTrue(Files.exists(work.resolve("tree/twin/b.txt")));
        assertFalse(new File(FileUtils.generateLocalPath(), "out" + File.separator + "twins.zip").exists());
        // The duplicate is removed so the flat zip below holds unique names.
        Files.delete(work.resolve("tree/twin/b.txt"));
        Files.delete(work.resolve("tree/twin"));

        ByteArrayOutputStream flat = new ByteArrayOutputStream();
        // In flat mode, only files become entries: a.txt and b.txt, with no entry for the empty
        // folder, hence size 2.
        FileUtils.toZip(work.resolve("tree").toString(), flat, false);
        Path flatZip = Files.write(work.resolve("flat.zip"), flat.toByteArray());
        try (ZipFile zipFile = new ZipFile(flatZip.toFile())) {
            assertEquals(2, zipFile.size());
            assertTrue(zipFile.getEntry("b.txt") != null);
        }

        // A single file is zipped under its own name.
        FileUtils.compressToZip(work.resolve("tree/a.txt").toString(), work.resolve("a.zip").toString());
        try (ZipFile zipFile = new ZipFile(work.resolve("a.zip").toFile())) {
            assertTrue(zipFile.getEntry("a.txt") != null);
        }
        // An IOException from the target stream surfaces as KDBizException; HDTCBizException is a
        // subclass, so it also satisfies this check.
        assertThrows(KDBizException.class, () -> FileUtils.toZip(work.resolve("tree").toString(), new FileOutputStream(work.resolve("closed.zip").toFile()) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                throw new IOException("disk full");
            }
        }, true));
    }

    /**
     * Each call overwrites in.zip with a folder entry "d/" and one file entry, so each test zip
     * holds exactly these two.
     */
    private Path zipWith(String entryName, String content) throws IOException {
        Path zip = work.resolve("in.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("d/"));
            out.putNextEntry(new ZipEntry(entryName));
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    @Test
    void unzipKeepsTheTreeAndRefusesEntriesOutsideTheTarget() throws IOException {
        // The zip has no entry for d/x/, so the unzip must create missing parent folders itself.
        Path zip = zipWith("d/x/f.txt", "hello");
        FileUtils.unzip(zip.toString(), work.resolve("u1").toString());
        assertEquals("hello", read(work.resolve("u1/d/x/f.txt").toFile()));
        FileUtils.dirUnzip(zip.toString(), work.resolve("u2").toString());
        assertEquals("hello", read(work.resolve("u2/d/x/f.txt").toFile()));

        // u3/d/../../evil.txt resolves to work/evil.txt, outside the target. Both unzip methods
        // throw, and that file is never written.
        Path evil = zipWith("d/../../evil.txt", "x");
        assertThrows(HDTCBizException.class, () -> FileUtils.unzip(evil.toString(), work.resolve("u3").toString()));
        assertThrows(HDTCBizException.class, () -> FileUtils.dirUnzip(evil.toString(), work.resolve("u4").toString()));
        assertFalse(Files.exists(work.resolve("evil.txt")));
        // A path to a .rar name that does not exist is rejected with HDTCBizException.
        assertThrows(HDTCBizException.class, () -> FileUtils.unzip(work.resolve("in.rar").toString(), work.toString()));
    }

    @Test
    void streams() throws IOException {
        // "数据" is six UTF-8 bytes, so the string check also shows the stream is decoded as UTF-8.
        byte[] bytes = "数据".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileUtils.inputStreamToOutputStream(new ByteArrayInputStream(bytes), out);
        assertArrayEquals(bytes, out.toByteArray());
        assertEquals("数据", FileUtils.inputStreamToString(new ByteArrayInputStream(bytes)));
        assertArrayEquals(bytes, FileUtils.inputStreamToByte(new ByteArrayInputStream(bytes)));
    }

    @Test
    void fileNames() {
        // Only the part after the last dot counts. A name whose only dot comes first, like
        // ".bashrc", has no suffix, and null gives "".
        assertEquals("gz", FileUtils.getFileSuffix("a.tar.gz"));
        assertEquals("", FileUtils.getFileSuffix(".bashrc"));
        assertEquals("", FileUtils.getFileSuffix(null));
        // The suffix check ignores case. A bare suffix ".png" or an empty one "a." is not an
        // image.
        assertTrue(FileUtils.isImageFile("Photo.JPG"));
        assertFalse(FileUtils.isImageFile(".png"));
        assertFalse(FileUtils.isImageFile("a."));
        assertFalse(FileUtils.isImageFile("a.pdf"));
    }

    @Test
    void tempFileCache() throws IOException {
        // The URL starts with the context URL plus /tempfile, and no local file is left behind;
        // the content lives in the cache.
        String url = FileUtils.writeContentAndGetUrl("pkg", "report.json", "{\"a\":1}");
        assertTrue(url.startsWith("http://localhost/ierp/tempfile"));
        assertFalse(new File(FileUtils.generateLocalPath(), "report.json").exists());
        assertEquals("report.json", FileUtils.getCacheContentFromTempUrl(url).getFilename());
        // The downloaded copy keeps the .json suffix of the cached file name.
        String downloaded = FileUtils.downloadTempFile(url);
        assertTrue(downloaded.endsWith(".json"));
        assertEquals("{\"a\":1}", read(new File(downloaded)));
        new File(downloaded).delete();

        FileUtils.addDownloadPermission("hrpi_person", url, "hrpi");
        // The cache id is the text after "id=". The permission is stored as JSON under
        // "TempFileCheckId:" + id in the sessionless cache named by the entity.
        String id = url.substring(url.indexOf("id=") + 3);
        Map<?, ?> permission = SerializationUtils.fromJsonString(CacheFactory.getCommonCacheFactory()
                .getDistributeSessionlessCache("hrpi_person").get("TempFileCheckId:" + id), Map.class);
        assertEquals("hrpi_person", permission.get("entityNum"));
        assertEquals("hrpi", permission.get("appid"));
    }

    @Test
    void tempFileUrlErrors() {
        // An empty or malformed URL throws. A well-formed URL without a temp-file id gives null
        // from the cache lookup, but makes downloadTempFile throw.
        assertThrows(KDBizException.class, () -> FileUtils.getCacheContentFromTempUrl(""));
        assertThrows(KDBizException.class, () -> FileUtils.getCacheContentFromTempUrl("not a url"));
        assertNull(FileUtils.getCacheContentFromTempUrl("http://localhost/ierp/a.txt"));
        assertThrows(HDTCBizException.class, () -> FileUtils.downloadTempFile("http://localhost/ierp/a.txt"));
    }

    @Test
    void attachmentFileService() throws IOException {
        write("att/a.pdf", "pdf");
        // The path is resolved against fileservice.root, and the copy is written to a new local
        // file that the test removes.
        String downloaded = FileUtils.downloadFile("/att/a.pdf", ".pdf");
        assertEquals("pdf", read(new File(downloaded)));
        File permanent = FileUtils.downloadPermanentFile("/att/a.pdf", ".pdf");
        assertEquals("pdf", read(permanent));
        // An empty path gives null instead of a file.
        assertNull(FileUtils.downloadPermanentFile("", ".pdf"));
        assertThrows(HDTCBizException.class, () -> FileUtils.downloadFile("/att/missing.pdf", ".pdf"));
        new File(downloaded).delete();
        permanent.delete();

        // The query part after "?" is cut off. A path with ".." throws KDException.
        assertEquals("a/b.png", FileUtils.dealPathParam("a/b.png?v=1.0&kdedcba=x"));
        assertThrows(KDException.class, () -> FileUtils.dealPathParam("a/../b.png"));

        // The same id is registered with both the attach and the image service, so dealPath picks
        // the service by its second argument.
        FileServiceExtFactory.getAttachFileServiceExt().register("6e53c4a7000000ac", "/t1/att/a.pdf");
        FileServiceExtFactory.getImageFileServiceExt().register("6e53c4a7000000ac", "/t1/img/a.png");
        FileServiceExtFactory.getAttachFileServiceExt().register("7e53c4a7000000ac", "/t1/../a.pdf");
        assertEquals("/t1/att/a.pdf", FileUtils.getRealPath("6e53c4a7000000ac"));
        assertEquals("/t1/att/a.pdf", FileUtils.dealPath("6e53c4a7000000ac", "attach"));
        // "?v=1" is dropped before the id is looked up. A plain path like /t1/a.pdf is returned as
        // it is.
        assertEquals("/t1/img/a.png", FileUtils.dealPath("6e53c4a7000000ac?v=1", "image"));
        assertEquals("/t1/a.pdf", FileUtils.dealPath("/t1/a.pdf", "image"));
        // A registered path that contains ".." is refused.
        assertThrows(HDTCBizException.class, () -> FileUtils.dealPath("7e53c4a7000000ac", "attach"));

        // deleteAttachment removes the file under the file-service root.
        AttachmentUtils.deleteAttachment("/att/a.pdf");
        assertFalse(Files.exists(work.resolve("att/a.pdf")));
    }

    @Test
    void uploadPrefix() {
        RequestContext.set(new RequestContext("t1", "a1", "tc1"));
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        // The prefix is built from the first two RequestContext values and the current month, e.g.
        // /t1/a1/202401 for January 2024.
        assertEquals("/t1/a1/" + month, FileUtils.getUploadPrefixPath());
    }
}
