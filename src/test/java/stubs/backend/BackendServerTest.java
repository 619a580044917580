/*
 * Test of the stand-in for the app's cloud backend (stubs/backend): log-in, token check and a save
 * read back, through plain HTTP as the app's Retrofit clients send them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class BackendServerTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer();
        assertNotEquals(0, server.start(0));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void logInChecksAccountAndPassword() throws Exception {
        // The app sends the MD5 of the password (OauthServiceImpl.login).
        JsonObject ok = post("oppersonal/login4B", "loginName", "operator", "password", BackendServer.md5("operator123"));
        assertEquals(0, ok.get("error_code").getAsInt());
        assertFalse(ok.get("token").getAsString().isEmpty());
        assertEquals("U1001", ok.getAsJsonObject("bean").get("userUid").getAsString());

        JsonObject wrong = post("oppersonal/login4B", "loginName", "operator", "password", BackendServer.md5("operator124"));
        assertNotEquals(0, wrong.get("error_code").getAsInt());
        assertTrue(wrong.get("token").isJsonNull());
        assertTrue(wrong.get("bean").isJsonNull());
    }

    @Test
    public void wrongOrMissingTokenAnswers10004() throws Exception {
        assertEquals(10004, post("home/getIndexPlantNum", "passKey", "U1001", "token", "no-such-token").get("error_code").getAsInt());
        assertEquals(10004, post("home/getIndexPlantNum", "passKey", "U1001").get("error_code").getAsInt());
        String token = logIn();
        JsonObject home = post("home/getIndexPlantNum", "passKey", "U1001", "token", token);
        assertEquals(0, home.get("error_code").getAsInt());
        assertEquals(6, home.getAsJsonObject("data").get("totalPlantNum").getAsInt());
    }

    @Test
    public void aSaveIsReadBack() throws Exception {
        String token = logIn();
        JsonObject saved = post("personal/alarmSetting", "passKey", "U1001", "token", token, "type", "1",
                "appOrdinary", "1", "appImpoart", "0", "appUrgent", "1", "appIsOpen", "1");
        assertEquals(0, saved.get("error_code").getAsInt());
        JsonObject read = post("personal/getAlarmSetting", "passKey", "U1001", "token", token).getAsJsonObject("data");
        assertEquals("1", read.get("appOrdinary").getAsString());
        assertEquals("0", read.get("appImpoart").getAsString());

        // An alarm taken over leaves the waiting list and shows its handling record.
        post("alarm/saveAlarmProcess", "passKey", "U1001", "token", token, "alarmId", "A5001", "alarmState", "2",
                "descriptionId", "D20", "remark", "on site at 3 pm");
        JsonArray waiting = post("alarm/alarmList", "passKey", "U1001", "token", token, "alarmState", "1",
                "pageNo", "1", "pageSize", "10").getAsJsonArray("data");
        for (JsonElement a : waiting) assertNotEquals("A5001", a.getAsJsonObject().get("alarmId").getAsString());
        JsonArray records = post("alarm/alarmProcessList", "passKey", "U1001", "token", token, "alarmId", "A5001",
                "pageNo", "1", "pageSize", "10").getAsJsonArray("data");
        assertEquals("on site at 3 pm", records.get(records.size() - 1).getAsJsonObject().get("remark").getAsString());
    }

    private String logIn() throws Exception {
        return post("oppersonal/login4B", "loginName", "operator", "password", BackendServer.md5("operator123")).get("token").getAsString();
    }

    /** A form-encoded POST to the main API, as Retrofit's @FormUrlEncoded methods send it. */
    private JsonObject post(String path, String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }
}
