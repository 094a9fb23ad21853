package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.servicehelper.AttachmentServiceHelper;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AttachmentUtilsTest {

    @TempDir
    Path root;

    @TempDir
    Path local;

    /**
     * fileservice.root is JVM-wide, so it is cleared to keep later tests from reading this folder.
     */
    @AfterEach
    void tearDown() {
        System.clearProperty("fileservice.root");
    }

    @Test
    void downloadsAnAttachmentIntoTheFolder() throws IOException {
        System.setProperty("fileservice.root", root.toString());
        Files.createDirectories(root.resolve("att"));
        Files.write(root.resolve("att/a.pdf"), "pdf".getBytes(StandardCharsets.UTF_8));

        // The path /att/a.pdf resolves against root, and the copy is written as local/a.pdf.
        AttachmentUtils.downAttachFile("a.pdf", "http://localhost/download.do?path=/att/a.pdf", local.toString());
        assertEquals("pdf", new String(Files.readAllBytes(local.resolve("a.pdf")), StandardCharsets.UTF_8));

        // The name ../x.pdf would put the file beside the target folder; the call throws and no
        // such file appears there.
        assertThrows(HRDBSBizException.class,
                () -> AttachmentUtils.downAttachFile("../x.pdf", "download.do?path=/att/a.pdf", local.toString()));
        assertFalse(Files.exists(local.resolveSibling("x.pdf")));
        assertThrows(HRDBSBizException.class,
                () -> AttachmentUtils.downAttachFile("b.pdf", "download.do?path=/att/missing.pdf", local.toString()));
    }

    /**
     * The text after "path=" is returned; a URL without the marker comes back unchanged, and ""
     * stays "".
     */
    @Test
    void checkUrlKeepsThePathAfterTheMarker() {
        assertEquals("/att/a.pdf", AttachmentUtils.checkUrl("dl?path=/att/a.pdf"));
        assertEquals("/att/a.pdf", AttachmentUtils.checkUrl("/att/a.pdf"));
        assertEquals("", AttachmentUtils.checkUrl(""));
    }

    /**
     * The attachment carries only id and name, id.pdf; the list and remove calls need no URL.
     */
    private static Map<String, Object> attachment(String id) {
        Map<String, Object> attachment = new HashMap<>();
        attachment.put("id", id);
        attachment.put("name", id + ".pdf");
        return attachment;
    }

    /**
     * att3 belongs to record 1002, so removing att1 and att3 for record 1001 only drops att1.
     * Record 1002 keeps its one attachment, because removal is limited to the given primary keys.
     */
    @Test
    void listsAndRemovesFormAttachments() {
        AttachmentServiceHelper.saveAttachment("hrpi_person", 1001L, "attachmentpanel", attachment("att1"));
        AttachmentServiceHelper.saveAttachment("hrpi_person", 1001L, "attachmentpanel", attachment("att2"));
        AttachmentServiceHelper.saveAttachment("hrpi_person", 1002L, "attachmentpanel", attachment("att3"));

        List<Map<String, Object>> attachments = AttachmentUtils.getAttachments("hrpi_person", 1001L, "attachmentpanel", false);
        assertEquals(2, attachments.size());

        AttachmentUtils.batchRemoveAtt("hrpi_person", "t_hrpi_person_a", new Object[]{"att1", "att3"}, new Object[]{1001L},
                "form", false);
        attachments = AttachmentUtils.getAttachments("hrpi_person", 1001L, "attachmentpanel", false);
        assertEquals(1, attachments.size());
        assertEquals("att2", attachments.get(0).get("id"));
        assertEquals(1, AttachmentUtils.getAttachments("hrpi_person", 1002L, "attachmentpanel", false).size());
    }
}
