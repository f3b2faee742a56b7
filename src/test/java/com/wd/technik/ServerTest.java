/*
 * End-to-end Robolectric tests of the file server that the main screen starts. startServer
 * launches the activity, picks a free port, taps btnstart and brings up serverservice, so each
 * test talks real HTTP to 127.0.0.1. request returns the status (with any Location header), the
 * content type and the body, and sends the cookie field when it is set. The tests cover the main
 * page, folder listings, the videos page, downloads, uploads, the asset fallback, the log label,
 * stopping, and starting through the broadcast receiver. stopServer destroys the service unless a
 * test has already done so and cleared the field.
 */
package com.wd.technik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Set by startServer; tests that destroy the service themselves set this to null so stopServer
     * does not destroy it a second time.
     */
    private ServiceController<serverservice> service;
    private File storage;
    private String root;
    /**
     * Null sends no Cookie header; settingsSavedOnTheScreenReachThePages sets it to the password
     * cookie so that its later requests get past the password check.
     */
    private String cookie;

    @Before
    public void startServer() throws Exception {
        Host.newProcess();
        Host.launch();
        // Port 0 lets the system choose a free port; the socket closes before the server binds, so
        // the port is only likely to be free, not reserved.
        try (ServerSocket free = new ServerSocket(0)) {
            // Set before btnstart is tapped so the server listens on this port and request can
            // reach it.
            serverservice._port = free.getLocalPort();
        }
        storage = Environment.getExternalStorageDirectory();
        // The storage path without its leading slash, URL-encoded: a path /a/b gives "a%2Fb", and
        // tests append "%2F" and a name to reach a file in it.
        root = URLEncoder.encode(storage.getPath().substring(1), "UTF-8");
        Host.tap("btnstart");
        service = Host.createStartedService();
    }

    @After
    public void stopServer() {
        if (service != null)
            service.destroy();
    }

    /** Status, content type and body of a request to the server. */
    private String[] request(String path, String multipartFileName, String content) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + serverservice._port + path).openConnection();
        // Redirects are left unfollowed so the tests can assert the 302 and its Location
        // themselves.
        c.setInstanceFollowRedirects(false);
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        if (multipartFileName != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            try (OutputStream out = c.getOutputStream()) {
                // One multipart part under the boundary XyZ, in the field "file" with the given
                // filename; the closing "--XyZ--" ends the body.
                out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + multipartFileName
                        + "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // getInputStream throws for 4xx and 5xx statuses, so those bodies come from
        // getErrorStream, which may be null when there is no body; the check below covers that.
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null)
            in.transferTo(body);
        String location = c.getHeaderField("Location");
        // For example, "302 /list/a%2Fb" after an upload and a plain "200" when there is no
        // Location header.
        return new String[] {status + (location == null ? "" : " " + location), c.getContentType(), body.toString("UTF-8")};
    }

    private String get(String path) throws Exception {
        return request(path, null, null)[2];
    }

    @Test
    public void startingPutsUpTheNotificationAndTheMainPage() throws Exception {
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Wifi Drive is running", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Host.app().getResources().getIdentifier("icon", "drawable", "com.wd.technik"), n.getSmallIcon().getResId());
        String page = get("/");
        assertTrue(page.contains("var passwordEnabled = false;"));
        assertTrue(page.contains("var greeting = '';"));
        // The device fields as Robolectric reports them, written into the page as they stand.
        assertTrue(page.contains("Model: robolectric<br/>SDK: 35<br/>Product: robolectric<br/>Manufacturer: robolectric<br/>"));
        // No "$" left means every placeholder of the page template, such as $VIDEOS$ in
        // videos.html, was replaced.
        assertFalse(page.contains("$"));
    }

    @Test
    public void settingsSavedOnTheScreenReachThePages() throws Exception {
        ((EditText) Host.view("edittext1")).setText("Hello there");
        Host.tap("tbenablepassword");
        ((EditText) Host.view("edtpassword")).setText("secret");
        Host.tap("tbcustomheadertitle");
        ((EditText) Host.view("edtcustomheadertitle")).setText("Kitchen");
        Host.tap("cmdcustomheadertitleok");
        Host.tap("cmdsavesettings");
        String page = get("/");
        assertTrue(page.contains("var greeting = 'Hello there';"));
        assertTrue(page.contains("var passwordEnabled = true;"));
        // The password turns on the check but is never written into the page itself.
        assertFalse(page.contains("secret"));
        // Without the cookie, /list/ redirects to a Location ending in "/?wrong" instead of
        // listing.
        assertTrue(request("/list/", null, null)[0].endsWith("/?wrong"));
        cookie = "password=secret";
        String list = get("/list/");
        assertTrue(list.contains("<h1>Kitchen</h1>"));
        assertTrue(list.contains("if (true && sessionStorage"));
        assertTrue(list.contains("textContent = \"Hello there\""));
    }

    @Test
    public void listTitleIsTheManufacturerTheCustomTitleOrNothing() throws Exception {
        // With neither toggle on the header is empty. Turning on the device name shows the
        // manufacturer, and a custom title then wins over it.
        assertTrue(get("/list/").contains("<h1></h1>"));
        Host.tap("tbshowdevicename");
        Host.tap("cmdsavesettings");
        assertTrue(get("/list/").contains("<h1>robolectric</h1>"));
        Host.tap("tbcustomheadertitle");
        ((EditText) Host.view("edtcustomheadertitle")).setText("Kitchen");
        Host.tap("cmdcustomheadertitleok");
        Host.tap("cmdsavesettings");
        assertTrue(get("/list/").contains("<h1>Kitchen</h1>"));
    }

    @Test
    public void listShowsFoldersFirstThenFilesEachSortedWithoutCase() throws Exception {
        for (String folder : new String[] {"beta", "Alpha"})
            new File(storage, folder).mkdir();
        for (String file : new String[] {"b.txt", "A.png", "c d.mp4"})
            Files.write(new File(storage, file).toPath(), new byte[] {1});
        String list = get("/list/");
        // Expected order: ".." first, then folders, then files, each group compared without case,
        // so Alpha comes before beta and A.png before b.txt; each pair of indexOf values must
        // increase.
        String[] order = {">..<", ">Alpha<", ">beta<", ">A.png<", ">b.txt<", ">c d.mp4<"};
        for (int i = 1; i < order.length; i++)
            assertTrue(order[i], list.indexOf(order[i - 1]) < list.indexOf(order[i]));
        assertTrue(list.contains("<a href='/list/" + root + "%2FAlpha/'>Alpha</a>"));
        assertTrue(list.contains("<i class=\"far fa-file-image\""));
        // In a name, a space becomes "_" in the download attribute but "+" in the URL-encoded
        // href.
        assertTrue(list.contains("<a download=c_d.mp4 href='/download/" + root + "%2Fc+d.mp4'"));
        assertTrue(list.contains("<form action=\"/upload/" + root + "\" method=\"post\" enctype=\"multipart/form-data\">"));
        assertTrue(list.contains("<ul class=\"list\"><b>" + storage.getPath().substring(1) + ":</b>"));

        Files.write(new File(storage, "Alpha/inner.pdf").toPath(), new byte[] {1});
        assertTrue(get("/list/" + root + "%2FAlpha/").contains(">inner.pdf<"));
        // A folder that does not exist gives this plain text instead of a listing.
        assertEquals("Cannot access folder.", get("/list/" + root + "%2Fno%2Fsuch%2Ffolder/"));
        // Asking for the app's own files folder still lists storage, so the listing stays inside
        // storage.
        assertTrue(get("/list/" + URLEncoder.encode(Host.app().getFilesDir().getPath().substring(1), "UTF-8") + "/").contains(">Alpha</a>"));

        for (String file : new String[] {"r.zip", "notes <old>.txt"})
            Files.write(new File(storage, file).toPath(), new byte[] {1});
        list = get("/list/");
        assertTrue(list.contains(" href='/download/" + root + "%2Fr.zip'>r.zip</a></li>"));
        // Angle brackets are HTML-escaped in the attribute and link text and percent-encoded (%3C,
        // %3E) in the href.
        assertTrue(list.contains("<a download=notes_&lt;old&gt;.txt href='/download/" + root + "%2Fnotes+%3Cold%3E.txt'"));
        assertTrue(list.contains(">notes &lt;old&gt;.txt</a>"));
    }

    @Test
    public void videosPageListsTheRootFolders() throws Exception {
        String page = get("/videos/");
        assertTrue(page.contains("<h1>robolectric</h1>"));
        assertTrue(page.contains(">..</a>"));
        new File(storage, "Clips").mkdir();
        Files.write(new File(storage, "v.mp4").toPath(), new byte[] {1});
        page = get("/videos/");
        assertTrue(page.contains("/'>Clips</a>"));
        assertTrue(page.contains("'>v.mp4</a>"));
        assertTrue(page.contains("/upload/" + root));
        assertFalse(page.contains("$"));
    }

    @Test
    public void downloadSendsTheFileWithTheTypeOfItsExtension() throws Exception {
        String[][] cases = {{"page.HTML", "text/html"}, {"app.js", "text/javascript"}, {"a.gif", "image/gif"},
                {"b.JPG", "image/jpeg"}, {"s.css", "text/css"}, {"f.ico", "image/vnd.microsoft.icon"}, {"t.csv", "text/plain"},
                {"v.mp4", "video/mp4"}, {"m.mp3", "audio/mp3"}, {"d.pdf", "application/pdf"},
                {"w.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"}, {"x.bin", "application/octet-stream"}};
        for (String[] c : cases) {
            Files.write(new File(storage, c[0]).toPath(), c[0].getBytes(StandardCharsets.UTF_8));
            String[] answer = request("/download/" + root + "%2F" + c[0], null, null);
            // The charset suffix is dropped so only the type is compared. Extensions match without
            // case (page.HTML, b.JPG), .csv is sent as text/plain and an unknown .bin as
            // application/octet-stream.
            assertEquals(c[0], c[1], answer[1].replace(";charset=utf-8", ""));
            // Each file was written holding its own name, so the body proves the right file was
            // sent.
            assertEquals(c[0], answer[2]);
        }
        assertEquals("200", request("/download/" + root + "%2Fb.JPG", null, null)[0]);
        Files.write(new File(Host.app().getFilesDir(), "private.txt").toPath(), "private".getBytes(StandardCharsets.UTF_8));
        // A path outside storage answers 500, and the body does not contain the file's content.
        String[] outside = request("/download/" + URLEncoder.encode(Host.app().getFilesDir().getPath().substring(1) + "/private.txt", "UTF-8"), null, null);
        assertEquals("500", outside[0]);
        assertFalse(outside[2].contains("private"));
    }

    @Test
    public void uploadStoresTheFileUnderItsOwnNameAndShowsTheFolder() throws Exception {
        String[] answer = request("/upload/" + root, "my notes.txt", "hello");
        // A successful upload redirects with 302 to the listing of the folder it went to.
        assertTrue(answer[0], answer[0].startsWith("302 ") && answer[0].endsWith("/list/" + root));
        assertEquals("hello", new String(Files.readAllBytes(new File(storage, "my notes.txt").toPath()), StandardCharsets.UTF_8));
        // The server's temporary folder is empty again once the upload is stored.
        assertEquals(0, new File(serverservice._server.TempFolder).list().length);
        // An upload aimed at the app's files folder is stored in storage instead.
        request("/upload/" + URLEncoder.encode(Host.app().getFilesDir().getPath().substring(1), "UTF-8"), "more.txt", "hi");
        assertFalse(new File(Host.app().getFilesDir(), "more.txt").exists());
        assertTrue(new File(storage, "more.txt").exists());
    }

    @Test
    public void otherPathsAreServedFromAssetsAndFailuresAnswer500() throws Exception {
        // Paths the server does not handle are served raw from the assets, so the $VIDEOS$
        // placeholder is left as it is.
        String[] asset = request("/videos.html", null, null);
        assertEquals("200", asset[0]);
        assertTrue(asset[1].startsWith("text/html"));
        assertTrue(asset[2].contains("$VIDEOS$"));
        String[] missing = request("/missing.css", null, null);
        assertEquals("500", missing[0]);
        // A missing asset answers 500 with the exception text as the body.
        assertEquals("Error serving request: java.io.FileNotFoundException: missing.css", missing[2]);
    }

    @Test
    public void requestsAndTheServersStartAndStopAreLogged() throws Exception {
        get("/list/" + root + "%2F");
        Host.idle(1100);
        String logs = Host.text("lbllogs");
        assertTrue(logs.contains(": WIFI DRIVE has started"));
        assertTrue(logs.contains(": Client: 127.0.0.1"));
        assertTrue(logs.contains(": /list/" + storage.getPath().substring(1) + "/"));
        // Tapping btnstart a second time stops the server, which logs the stop.
        Host.tap("btnstart");
        assertTrue(Host.text("lbllogs").contains(": WIFI DRIVE has Stopped"));
    }

    @Test
    public void startAgainOrStopEndsTheServiceAndTheServer() throws Exception {
        // While the server runs, the saved settings hold the button's text "STOP WIFI DRIVE";
        // after the tap they hold "START WIFI DRIVE" again.
        assertTrue(Host.savedSettings().contains("|STOP WIFI DRIVE|"));
        Host.tap("btnstart");
        assertEquals("START WIFI DRIVE", Host.text("btnstart"));
        assertTrue(Host.savedSettings().contains("|START WIFI DRIVE|"));
        assertNotNull(shadowOf(Host.app()).getNextStoppedService());
        service.destroy();
        service = null;
        // Once the service is destroyed nothing listens on the port, so the connection is refused.
        try {
            get("/");
            throw new AssertionError("the server still answers");
        } catch (java.net.ConnectException expected) {
        }
        // btnstop also sends a stop intent for serverservice.
        Host.tap("btnstop");
        assertEquals(serverservice.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void anIntentToTheReceiverStartsTheService() throws Exception {
        service.destroy();
        service = null;
        Host.app().sendBroadcast(new Intent(Host.app(), serverservice.serverservice_BR.class).putExtra("from", "test"));
        Host.idle(20);
        Intent started = shadowOf(Host.app()).peekNextStartedService();
        assertEquals(serverservice.class.getName(), started.getComponent().getClassName());
        // The receiver starts serverservice and passes the broadcast intent along inside the
        // "b4a_internal_intent" extra.
        assertEquals("test", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getStringExtra("from"));
        service = Host.createStartedService();
        // With no custom title saved, the main page shows the default header WIFI DRIVE.
        assertTrue(get("/").contains("<h1>WIFI DRIVE</h1>"));
    }
}
