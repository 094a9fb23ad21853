/*
 * Example that plays the host's part: it points the settings at a temporary folder and an
 * in-memory H2 database with the host schema from stubs/, fills the host stand-ins with one small
 * entity and its form, then calls the library and prints each result.
 */
package kd.hdtc.hrdbs.common.example;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.FieldProp;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.BaseEntity;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.servicehelper.AttachmentServiceHelper;
import kd.hdtc.hrdbs.common.util.AttachmentUtils;
import kd.hdtc.hrdbs.common.util.ExternalProductAppPageUtils;
import kd.hdtc.hrdbs.common.util.FileUtils;
import kd.hdtc.hrdbs.common.util.platform.MetadataUtils;

/**
 * 宿主示例：填充宿主替身后调用本库
 */
public final class HostExample {

    /**
     * Only main is meant to be called, so the class is never instantiated.
     */
    private HostExample() {
    }

    /**
     * 运行示例
     *
     * @param args 不使用
     */
    public static void main(String[] args) throws Exception {
        // Every file the example makes lives under this folder, which the finally block removes.
        Path temp = Files.createTempDirectory("hrdbs-example");
        // user.home is JVM-wide, so the old value is kept and put back once the run ends.
        String userHome = System.getProperty("user.home");
        // FileUtils builds its local work folder under user.home, so zips and downloads land
        // inside the temporary folder.
        System.setProperty("user.home", temp.toString());
        // The file service reads stored files under this root. The attachment written in fillHost
        // sits at fileservice/att/contract.txt, so its URL path /att/contract.txt resolves to that
        // file.
        System.setProperty("fileservice.root", temp.resolve("fileservice").toString());
        System.setProperty("domain.contextUrl", "http://localhost/ierp");
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after a connection closes, so the
        // row inserted in fillHost is still there when the library queries it. The INIT script
        // creates the host tables when a connection opens.
        System.setProperty("db.url", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:host-schema.sql'");
        try {
            fillHost(temp);
            callLibrary(temp);
        } finally {
            // deleteLocalFile removes the folder and everything in it; user.home is restored even
            // when a step fails.
            FileUtils.deleteLocalFile(temp.toFile());
            System.setProperty("user.home", userHome);
        }
    }

    /**
     * fillHost must run before callLibrary: every lookup there reads the table row, metadata,
     * runtime type and attachment put in place here.
     */
    private static void fillHost(Path temp) throws Exception {
        RequestContext.set(new RequestContext("t1", "a1", "tenant1"));
        try (Connection connection = DriverManager.getConnection(System.getProperty("db.url"));
             Statement statement = connection.createStatement()) {
            // The row maps the entity number to its table; getMetaTableName prints t_hrdbs_emp at
            // the end.
            statement.execute("insert into t_meta_entityinfo values ('hrdbs_emp', 't_hrdbs_emp')");
        }

        // The root entity E0 has no parent; both fields name E0 as parent, which ties them to the
        // entity.
        BaseEntity root = item(new BaseEntity(), "E0", "hrdbs_emp", null);
        EntityMetadata entity = new EntityMetadata();
        entity.getItems().add(root);
        entity.getItems().add(item(new Field<String>(), "F1", "number", "E0"));
        entity.getItems().add(item(new Field<Long>(), "F2", "org", "E0"));
        // The design metadata is saved under entity number hrdbs_emp, the number every
        // MetadataUtils call at the end passes.
        MetadataDao.save("ID_EMP", "hrdbs_emp", MetaCategory.Entity, entity);

        // The runtime type mirrors the two saved fields: number as a plain field and org as a
        // basedata field.
        MainEntityType type = new MainEntityType();
        type.setName("hrdbs_emp");
        FieldProp number = new FieldProp();
        number.setName("number");
        BasedataProp org = new BasedataProp();
        org.setName("org");
        org.setDisplayName(new LocaleString("组织"));
        type.getProperties().add(number);
        type.getProperties().add(org);
        // Until this put, the entity metadata cache holds no type named hrdbs_emp.
        EntityMetadataCache.putDataEntityType(type);

        Path stored = temp.resolve("fileservice/att/contract.txt");
        Files.createDirectories(stored.getParent());
        Files.write(stored, "contract of employee 1".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> attachment = new HashMap<>();
        attachment.put("id", "att1");
        attachment.put("name", "contract.txt");
        // Only the part after path= is used to find the file, relative to fileservice.root.
        attachment.put("url", "http://localhost/ierp/attachment/download.do?path=/att/contract.txt");
        // The attachment is bound to entity hrdbs_emp, primary key 1 and panel attachmentpanel.
        // callLibrary looks it up with the same three values.
        AttachmentServiceHelper.saveAttachment("hrdbs_emp", 1L, "attachmentpanel", attachment);
    }

    /**
     * Fills the common metadata item attributes and returns the same item typed as given, so it
     * can be added inline; the display name is just the key.
     */
    private static <T extends EntityItem<?>> T item(T item, String id, String key, String parentId) {
        item.setId(id);
        item.setKey(key);
        item.setName(new LocaleString(key));
        item.setParentId(parentId);
        return item;
    }

    private static void callLibrary(Path temp) throws Exception {
        // The page key is read from xk.environment on each call, so the two prints differ
        // (ricc_configitems, then iptm_ct_configitems).
        System.setProperty("xk.environment", "false");
        System.out.println("config item page: " + ExternalProductAppPageUtils.getConfItemPage());
        System.setProperty("xk.environment", "true");
        System.out.println("config item page (XK): " + ExternalProductAppPageUtils.getConfItemPage());

        Path docs = temp.resolve("docs");
        Files.createDirectories(docs.resolve("sub"));
        Files.write(docs.resolve("a.txt"), "a".getBytes(StandardCharsets.UTF_8));
        Files.write(docs.resolve("sub/b.txt"), "b".getBytes(StandardCharsets.UTF_8));
        // With structure kept, entries are prefixed with the zip name, e.g. docs/sub/b.txt. The
        // zip is written to the local work folder under zips/docs.zip, and its absolute path is
        // returned.
        String zip = FileUtils.dirToZip(docs.toString(), "zips", "docs", true);
        System.out.println("zipped: " + zip);
        Path unzipped = temp.resolve("unzipped");
        // unzip keeps the entry tree, so b.txt ends up at unzipped/docs/sub/b.txt, the path
        // checked next.
        FileUtils.unzip(zip, unzipped.toString());
        System.out.println("unzipped: " + Files.exists(unzipped.resolve("docs/sub/b.txt")));

        // The content is held in the temp-file cache, not on disk; only the returned URL refers to
        // it.
        String url = FileUtils.writeContentAndGetUrl("hrdbs", "report.json", "{\"count\":2}");
        System.out.println("temp-file url: " + url);
        String downloaded = FileUtils.downloadTempFile(url);
        System.out.println("downloaded: " + new String(Files.readAllBytes(new File(downloaded).toPath()), StandardCharsets.UTF_8));
        // downloadTempFile leaves a local copy, and the caller owns its removal.
        new File(downloaded).delete();

        // get(0) is the single attachment saved in fillHost.
        Map<String, Object> attachment = AttachmentUtils.getAttachments("hrdbs_emp", 1L, "attachmentpanel", false).get(0);
        Path attachDir = Files.createDirectories(temp.resolve("attach"));
        // The file is written as attach/contract.txt, using the attachment name as the file name
        // inside the folder.
        AttachmentUtils.downAttachFile((String) attachment.get("name"), (String) attachment.get("url"), attachDir.toString());
        System.out.println("attachment: " + new String(Files.readAllBytes(attachDir.resolve("contract.txt")), StandardCharsets.UTF_8));

        System.out.println("field numbers: " + MetadataUtils.getFieldNumberList("hrdbs_emp"));
        System.out.println("query fields: " + MetadataUtils.parseMetadataInfo("number", "hrdbs_emp").getQueryFileNameList());
        System.out.println("table name: " + MetadataUtils.getMetaTableName("hrdbs_emp"));
    }
}
