/*
 * Stand-in for a device: a BluFi communication module (BLE provisioning of its Wi-Fi, AT text
 * commands, Modbus pass-through to the inverters on its RS485 bus, firmware upgrade frames).
 * Devices are not rebuilt; this plays the module's side of the BluFi frames the app's BlufiClient
 * writes, from the data file stubs/devices/blufi.json and the inverters' own data files.
 */
package stubs.devices;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * BluFi frames (both ways): [type][frame control][sequence][data length][data...]; type =
 * subtype &lt;&lt; 2 | kind (0 control, 1 data); frame control 0x01 encrypted, 0x02 checksum, 0x04
 * device to phone, 0x08 ack wanted, 0x10 fragment (data starts with the 2-byte little-endian length
 * still to come). Handled: control 0x00 ack, 0x01 security mode, 0x02 op mode, 0x03 connect the
 * station, 0x04 disconnect it, 0x05 Wi-Fi status, 0x07 version, 0x08 close, 0x09 Wi-Fi list; data
 * 0x01..0x03 station BSSID/SSID/password, 0x04..0x08 soft-AP settings, 0x13 custom data. Answers:
 * data 0x0F status, 0x10 version, 0x11 Wi-Fi list, 0x12 error, 0x13 custom data.
 * <p>
 * Custom data: "0AT+NAME?", "0AT+NAME=value", "0AT+NAME" + CRLF are AT commands to the module
 * (answers "0+NAME=value\r\nOK\r\n", "0JSON={...}\r\nOK\r\n" for SINFO, "0+ERROR=code\r\n" when
 * refused); the byte '2' (0x32) followed by a Modbus RTU frame goes to the inverter at the frame's
 * address and its reply comes back the same way; a bare frame with function 0x41 is a firmware
 * upgrade frame, answered by the module ('2' + answer).
 */
public class BluFiModule {

    private static final int KIND_CTRL = 0;
    private static final int KIND_DATA = 1;
    private static final int FC_ENCRYPTED = 0x01;
    private static final int FC_CHECKSUM = 0x02;
    private static final int FC_TO_PHONE = 0x04;
    private static final int FC_ACK = 0x08;
    private static final int FC_FRAG = 0x10;

    private static final int CTRL_ACK = 0x00;
    private static final int CTRL_SECURITY_MODE = 0x01;
    private static final int CTRL_OP_MODE = 0x02;
    private static final int CTRL_CONNECT_WIFI = 0x03;
    private static final int CTRL_DISCONNECT_WIFI = 0x04;
    private static final int CTRL_GET_WIFI_STATUS = 0x05;
    private static final int CTRL_GET_VERSION = 0x07;
    private static final int CTRL_CLOSE_CONNECTION = 0x08;
    private static final int CTRL_GET_WIFI_LIST = 0x09;

    private static final int DATA_STA_BSSID = 0x01;
    private static final int DATA_STA_SSID = 0x02;
    private static final int DATA_STA_PASSWORD = 0x03;
    private static final int DATA_SOFTAP_SSID = 0x04;
    private static final int DATA_SOFTAP_PASSWORD = 0x05;
    private static final int DATA_SOFTAP_MAX_CONNECTION = 0x06;
    private static final int DATA_SOFTAP_AUTH_MODE = 0x07;
    private static final int DATA_SOFTAP_CHANNEL = 0x08;
    private static final int DATA_WIFI_STATUS = 0x0F;
    private static final int DATA_VERSION = 0x10;
    private static final int DATA_WIFI_LIST = 0x11;
    private static final int DATA_ERROR = 0x12;
    private static final int DATA_CUSTOM = 0x13;

    /** BluFi error codes sent in a 0x12 frame. */
    public static final int ERROR_ENCRYPTED = 0x02;
    public static final int ERROR_SEQUENCE = 0x00;

    private final JsonObject data;
    private final String bleName;
    private final int versionMajor;
    private final int versionMinor;
    private final Map<Integer, ModbusInverter> inverters = new LinkedHashMap<>();
    private final FirmwareSink firmware = new FirmwareSink();

    // settings, from the data file; changed by the AT commands and the Wi-Fi provisioning
    private final Map<String, String> settings = new LinkedHashMap<>();
    private String staSsid;
    private String staPassword;
    private String staBssid;
    private boolean staConnected;
    private String pendingSsid;
    private String pendingPassword;
    private String pendingBssid;
    private int opMode;
    private String softApSsid = "";

    // link state
    private int mtu = 23;
    private int sendSequence;
    private int expectedSequence;
    private final ByteArrayOutputStream fragments = new ByteArrayOutputStream();
    private boolean closeRequested;
    private boolean restartRequested;
    private final List<String> atLog = new ArrayList<>();

    public BluFiModule(Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        bleName = data.get("ble name").getAsString();
        JsonArray version = data.getAsJsonArray("blufi version");
        versionMajor = version.get(0).getAsInt();
        versionMinor = version.get(1).getAsInt();
        for (JsonElement e : data.getAsJsonArray("inverters")) {
            JsonObject inv = e.getAsJsonObject();
            int addr = inv.get("addr").getAsInt();
            inverters.put(addr, ModbusInverter.ofKind(inv.get("kind").getAsString(), addr));
        }
        factorySettings();
    }

    /** The module of stubs/devices/blufi.json. */
    public static BluFiModule standard() throws IOException {
        return new BluFiModule(RegisterTable.dataFile("blufi"));
    }

    private void factorySettings() {
        settings.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("settings").entrySet()) {
            settings.put(e.getKey(), e.getValue().getAsString());
        }
        JsonObject sta = data.getAsJsonObject("station");
        staSsid = sta.get("ssid").getAsString();
        staPassword = sta.get("password").getAsString();
        staBssid = sta.has("bssid") ? sta.get("bssid").getAsString() : "";
        opMode = 1;
        staConnected = routerAccepts(staSsid, staPassword) != null;
    }

    public String bleName() {
        return bleName;
    }

    /** The inverter on the RS485 bus at addr, or null. */
    public ModbusInverter inverter(int addr) {
        return inverters.get(addr);
    }

    public List<ModbusInverter> inverters() {
        return new ArrayList<>(inverters.values());
    }

    public FirmwareSink firmware() {
        return firmware;
    }

    public synchronized String setting(String name) {
        return settings.get(name);
    }

    /** Changes a setting as the module's own configuration would (tests: a module set up otherwise). */
    public synchronized void putSetting(String name, String value) {
        settings.put(name, value);
    }

    public synchronized String stationSsid() {
        return staSsid;
    }

    public synchronized boolean stationConnected() {
        return staConnected;
    }

    /** The routers around the module (the data file's "routers"): SSID, BSSID and RSSI each. */
    public synchronized List<String[]> routers() {
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("routers")) {
            JsonObject router = e.getAsJsonObject();
            out.add(new String[]{router.get("ssid").getAsString(), router.get("bssid").getAsString(), router.get("rssi").getAsString()});
        }
        return out;
    }

    /** The AT commands received so far, as text without the line end. */
    public synchronized List<String> atLog() {
        return new ArrayList<>(atLog);
    }

    /** The link's MTU; notifications carry at most mtu - 3 bytes. */
    public synchronized void setMtu(int mtu) {
        this.mtu = Math.max(23, mtu);
    }

    /** A new BLE link starts: sequence numbers and half-received fragments are forgotten. */
    public synchronized void linkUp() {
        sendSequence = 0;
        expectedSequence = 0;
        fragments.reset();
        closeRequested = false;
        restartRequested = false;
    }

    /** True once after the phone asked the module to close the link. */
    public synchronized boolean takeCloseRequest() {
        boolean r = closeRequested;
        closeRequested = false;
        return r;
    }

    /** True once after a command that restarts the module (the BLE link drops). */
    public synchronized boolean takeRestartRequest() {
        boolean r = restartRequested;
        restartRequested = false;
        return r;
    }

    // ============================== frames from the phone ==============================

    /**
     * One write of the phone on the module's write characteristic; returns the notifications to
     * send back, in order (each at most mtu - 3 bytes).
     */
    public synchronized List<byte[]> receive(byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        if (frame == null || frame.length < 4) {
            return out;
        }
        int type = frame[0] & 0xFF;
        int fc = frame[1] & 0xFF;
        int seq = frame[2] & 0xFF;
        int length = frame[3] & 0xFF;
        if (seq != expectedSequence) {
            // Frames must come in order; the phone is told and the count follows the phone.
            out.addAll(frames(KIND_DATA, DATA_ERROR, new byte[]{ERROR_SEQUENCE}));
        }
        expectedSequence = (seq + 1) & 0xFF;
        if ((fc & FC_ENCRYPTED) != 0) {
            // This module negotiates no key: encrypted frames can't be read.
            out.addAll(frames(KIND_DATA, DATA_ERROR, new byte[]{ERROR_ENCRYPTED}));
            return out;
        }
        // A frame flagged FC_CHECKSUM keeps its two checksum bytes after the data. This stub reads
        // only the declared length, so those bytes are dropped and never checked. An Espressif
        // BluFi device verifies the checksum and reports a checksum error when it does not match.
        if (frame.length < 4 + length) {
            length = frame.length - 4;
        }
        int start = 4;
        int dataLength = length;
        if ((fc & FC_FRAG) != 0) {
            start += 2;
            dataLength -= 2;
        }
        if (dataLength > 0) {
            fragments.write(frame, start, dataLength);
        }
        if ((fc & FC_ACK) != 0) {
            out.addAll(frames(KIND_CTRL, CTRL_ACK, new byte[]{(byte) seq}));
        }
        if ((fc & FC_FRAG) != 0) {
            return out;
        }
        byte[] payload = fragments.toByteArray();
        fragments.reset();
        int kind = type & 0x03;
        int subtype = type >> 2;
        if (kind == KIND_CTRL) {
            out.addAll(control(subtype, payload));
        } else {
            out.addAll(data(subtype, payload));
        }
        return out;
    }

    private List<byte[]> control(int subtype, byte[] payload) {
        switch (subtype) {
            case CTRL_ACK:
                return new ArrayList<>();
            case CTRL_SECURITY_MODE:
                // Plain frames only (no checksum, no encryption); nothing to keep.
                return new ArrayList<>();
            case CTRL_OP_MODE:
                // The op mode byte is only stored and echoed in the status frame. Whether the
                // station is connected does not depend on it here, whereas a BluFi device switches
                // its Wi-Fi mode to the value sent.
                opMode = payload.length > 0 ? payload[0] & 0xFF : opMode;
                return new ArrayList<>();
            case CTRL_CONNECT_WIFI:
                connectStation();
                return new ArrayList<>();
            case CTRL_DISCONNECT_WIFI:
                staConnected = false;
                return new ArrayList<>();
            case CTRL_GET_WIFI_STATUS:
                return frames(KIND_DATA, DATA_WIFI_STATUS, status());
            case CTRL_GET_VERSION:
                return frames(KIND_DATA, DATA_VERSION, new byte[]{(byte) versionMajor, (byte) versionMinor});
            case CTRL_CLOSE_CONNECTION:
                closeRequested = true;
                return new ArrayList<>();
            case CTRL_GET_WIFI_LIST:
                return frames(KIND_DATA, DATA_WIFI_LIST, wifiList());
            default:
                // Control subtype 0x06 lands here and does nothing. On an Espressif BluFi device
                // it disconnects the stations attached to the soft-AP.
                return new ArrayList<>();
        }
    }

    private List<byte[]> data(int subtype, byte[] payload) {
        switch (subtype) {
            case DATA_STA_BSSID:
                pendingBssid = bssidText(payload);
                return new ArrayList<>();
            case DATA_STA_SSID:
                pendingSsid = new String(payload, StandardCharsets.UTF_8);
                return new ArrayList<>();
            case DATA_STA_PASSWORD:
                pendingPassword = new String(payload, StandardCharsets.UTF_8);
                return new ArrayList<>();
            case DATA_SOFTAP_SSID:
                softApSsid = new String(payload, StandardCharsets.UTF_8);
                return new ArrayList<>();
            case DATA_SOFTAP_PASSWORD:
            case DATA_SOFTAP_MAX_CONNECTION:
            case DATA_SOFTAP_AUTH_MODE:
            case DATA_SOFTAP_CHANNEL:
                // The soft-AP password, connection limit, auth mode and channel are accepted and
                // discarded. The status frame never reports them, while a BluFi device applies
                // them to its soft-AP.
                return new ArrayList<>();
            case DATA_CUSTOM:
                return custom(payload);
            // Data subtype 0x00 is dropped here without an answer. On a BluFi device it carries
            // the key negotiation that makes encrypted frames readable, so with this stub a client
            // that negotiates never gets a key back.
            default:
                return new ArrayList<>();
        }
    }

    /**
     * The station takes the SSID and password sent since the last connect; it is connected when a
     * router of the data file has that SSID and password (and BSSID, when one was sent).
     */
    private void connectStation() {
        if (pendingSsid != null) {
            staSsid = pendingSsid;
            staPassword = pendingPassword == null ? "" : pendingPassword;
            staBssid = pendingBssid == null ? "" : pendingBssid;
        }
        pendingSsid = null;
        pendingPassword = null;
        pendingBssid = null;
        JsonObject router = routerAccepts(staSsid, staPassword);
        if (router != null && !staBssid.isEmpty() && router.has("bssid")
                && !router.get("bssid").getAsString().equalsIgnoreCase(staBssid)) {
            router = null;
        }
        staConnected = router != null;
        if (router != null && staBssid.isEmpty() && router.has("bssid")) {
            staBssid = router.get("bssid").getAsString();
        }
    }

    private JsonObject routerAccepts(String ssid, String password) {
        for (JsonElement e : data.getAsJsonArray("routers")) {
            JsonObject router = e.getAsJsonObject();
            if (router.get("ssid").getAsString().equals(ssid)
                    && router.get("password").getAsString().equals(password)) {
                return router;
            }
        }
        return null;
    }

    private byte[] status() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(opMode);
        out.write(staConnected ? 0 : 1);
        // The soft-AP connection count is always 0 in this stub. A BluFi device reports how many
        // stations are attached to its soft-AP.
        out.write(0);
        byte[] bssid = bssidBytes(staBssid);
        if (staConnected && bssid != null) {
            out.write(DATA_STA_BSSID);
            out.write(bssid.length);
            out.write(bssid, 0, bssid.length);
        }
        byte[] ssid = staSsid.getBytes(StandardCharsets.UTF_8);
        out.write(DATA_STA_SSID);
        out.write(ssid.length);
        out.write(ssid, 0, ssid.length);
        if (!softApSsid.isEmpty()) {
            byte[] ap = softApSsid.getBytes(StandardCharsets.UTF_8);
            out.write(DATA_SOFTAP_SSID);
            out.write(ap.length);
            out.write(ap, 0, ap.length);
        }
        return out.toByteArray();
    }

    private byte[] wifiList() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (JsonElement e : data.getAsJsonArray("routers")) {
            JsonObject router = e.getAsJsonObject();
            byte[] ssid = router.get("ssid").getAsString().getBytes(StandardCharsets.UTF_8);
            out.write(ssid.length + 1);
            out.write(router.get("rssi").getAsInt());
            out.write(ssid, 0, ssid.length);
        }
        return out.toByteArray();
    }

    // ============================== custom data ==============================

    private List<byte[]> custom(byte[] payload) {
        if (payload.length == 0) {
            return new ArrayList<>();
        }
        if (payload[0] == '2') {
            // Modbus pass-through: the inverter at the frame's address answers, if there is one.
            byte[] frame = new byte[payload.length - 1];
            System.arraycopy(payload, 1, frame, 0, frame.length);
            if (frame.length < 4) {
                return new ArrayList<>();
            }
            ModbusInverter inverter = inverters.get(frame[0] & 0xFF);
            byte[] reply = inverter == null ? null : inverter.answer(frame);
            return reply == null ? new ArrayList<>() : frames(KIND_DATA, DATA_CUSTOM, channel2(reply));
        }
        if (payload.length >= 4 && (payload[1] & 0xFF) == FirmwareSink.FUNCTION
                && ModbusInverter.crcValid(payload, payload.length)) {
            byte[] reply = firmware.answer(payload[0] & 0xFF, payload, payload.length);
            return reply == null ? new ArrayList<>() : frames(KIND_DATA, DATA_CUSTOM, channel2(reply));
        }
        String text = new String(payload, StandardCharsets.UTF_8);
        String answer = at(text);
        return answer == null ? new ArrayList<>() : frames(KIND_DATA, DATA_CUSTOM, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] channel2(byte[] reply) {
        byte[] out = new byte[reply.length + 1];
        out[0] = '2';
        System.arraycopy(reply, 0, out, 1, reply.length);
        return out;
    }

    /** The answer to one AT command ("0AT+SHOST?\r\n"), or null for text that is no command. */
    String at(String text) {
        String line = text.replace("\r", "").replace("\n", "");
        atLog.add(line);
        int at = line.indexOf("AT");
        if (at < 0) {
            return null;
        }
        String channel = line.substring(0, at);
        if (!"0".equals(channel)) {
            // Only the module itself (channel 0) takes AT commands.
            return channel + "+ERROR=1\r\n";
        }
        String rest = line.substring(at + 2);
        if (!rest.startsWith("+")) {
            return rest.isEmpty() ? "0\r\nOK\r\n" : "0+ERROR=1\r\n";
        }
        String name;
        String value = null;
        boolean query = false;
        int eq = rest.indexOf('=');
        if (rest.endsWith("?")) {
            name = rest.substring(1, rest.length() - 1);
            query = true;
        } else if (eq > 0) {
            name = rest.substring(1, eq);
            value = rest.substring(eq + 1);
        } else {
            name = rest.substring(1);
        }
        name = name.toUpperCase(Locale.US);
        switch (name) {
            case "SINFO":
                return query ? "0JSON=" + info() + "\r\nOK\r\n" : error(2);
            case "MMETER":
                return query ? "0+MMETER=json" + meters() + "\r\nOK\r\n" : error(2);
            case "MMODEINFO":
                return query ? ok(name, settings.get("support mode")) : error(2);
            case "MMODE":
                if (query) {
                    return ok(name, settings.get("work mode"));
                }
                if (value == null || !listed(settings.get("support mode"), value)) {
                    return error(3);
                }
                settings.put("work mode", value);
                restartRequested = true;
                return ok(name, value);
            case "SHOST":
                if (query) {
                    return ok(name, settings.get("server host"));
                }
                if (value == null || value.trim().isEmpty() || value.length() > 64 || value.contains(",")) {
                    return error(3);
                }
                settings.put("server host", value.trim());
                return ok(name, value.trim());
            case "SPORT":
                if (query) {
                    return ok(name, settings.get("server port"));
                }
                if (!intIn(value, 1, 65535)) {
                    return error(3);
                }
                settings.put("server port", String.valueOf(Integer.parseInt(value.trim())));
                return ok(name, settings.get("server port"));
            case "MAPN":
                if (query) {
                    return ok(name, settings.get("apn"));
                }
                if (value == null || value.trim().isEmpty() || value.length() > 32) {
                    return error(3);
                }
                settings.put("apn", value.trim());
                restartRequested = true;
                return ok(name, value.trim());
            case "MEXPORT":
                if (query) {
                    return ok(name, settings.get("export limit"));
                }
                if (!exportValid(value)) {
                    return error(3);
                }
                settings.put("pending export limit", value);
                return ok(name, value);
            case "MSAVE": {
                String pending = settings.remove("pending export limit");
                if (pending != null) {
                    settings.put("export limit", pending);
                }
                return "0\r\nOK\r\n";
            }
            case "MPING":
                return "0+MPING:" + ping() + "\r\nOK\r\n";
            case "MRESET":
                restartRequested = true;
                return "0+MRESET\r\nOK\r\n";
            case "MFACTORY":
                factorySettings();
                restartRequested = true;
                return "0+MFACTORY\r\nOK\r\n";
            case "MUPDATESTATE":
                firmware.clearResult();
                return "0+MUPDATESTATE\r\nOK\r\n";
            default:
                return error(1);
        }
    }

    private static String ok(String name, String value) {
        return "0+" + name + "=" + value + "\r\nOK\r\n";
    }

    private static String error(int code) {
        return "0+ERROR=" + code + "\r\n";
    }

    private static boolean listed(String list, String value) {
        for (String s : list.split(",")) {
            if (s.trim().equals(value.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean intIn(String value, int min, int max) {
        try {
            int v = Integer.parseInt(value.trim());
            return v >= min && v <= max;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** "mode,value,enable": mode 0 phase power, 1 current, 2 total power; enable 0 or 1. */
    private static boolean exportValid(String value) {
        if (value == null) {
            return false;
        }
        String[] p = value.split(",");
        return p.length == 3 && intIn(p[0], 0, 2) && intIn(p[1], 0, 1000000) && intIn(p[2], 0, 1);
    }

    /** Router and server reachability in percent, from the uplink and the server setting. */
    private String ping() {
        String mode = settings.get("work mode");
        int router;
        if ("wifi".equals(mode)) {
            router = staConnected ? 100 : 0;
        } else {
            JsonObject link = data.getAsJsonObject("module").getAsJsonObject(mode);
            router = link != null && "up".equals(link.get("link").getAsString()) ? 100 : 0;
        }
        String host = settings.get("server host");
        int server = router > 0 && host != null && !host.isEmpty() ? 90 : 0;
        return "router=" + router + "%,server=" + server + "%";
    }

    /** The SINFO document: the module, the inverters and meters behind it, the upgrade result. */
    private String info() {
        JsonObject module = data.getAsJsonObject("module").deepCopy();
        String mode = settings.get("work mode");
        module.addProperty("work mode", mode);
        module.addProperty("support mode", settings.get("support mode"));
        JsonObject wifi = module.getAsJsonObject("wifi");
        if (wifi != null) {
            wifi.addProperty("link", staConnected ? "up" : "down");
            wifi.addProperty("router ssid", staConnected ? staSsid : "");
            wifi.addProperty("router bssid", staConnected ? staBssid : "");
            if (!staConnected) {
                wifi.addProperty("ip", "");
            }
        }
        JsonObject uplink = module.getAsJsonObject(mode);
        boolean up = uplink != null && "up".equals(uplink.get("link").getAsString());
        String host = settings.get("server host");
        module.addProperty("link status", up && host != null && !host.isEmpty() ? 1 : 0);
        JsonObject root = new JsonObject();
        root.add("module information", module);
        JsonArray list = new JsonArray();
        for (ModbusInverter inverter : inverters.values()) {
            JsonObject item = new JsonObject();
            // The SN and model as the inverter holds them (device information block).
            item.addProperty("sn", inverter.registers().text(0x8F03, 10));
            item.addProperty("model", inverter.registers().text(0x8F0D, 10));
            item.addProperty("addr", inverter.address());
            list.add(item);
        }
        root.add("inverter list", list);
        JsonArray meters = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("meters")) {
            JsonObject m = new JsonObject();
            m.add("name", e.getAsJsonObject().get("name"));
            m.add("model", e.getAsJsonObject().get("model"));
            meters.add(m);
        }
        root.add("meter list", meters);
        JsonObject updater = new JsonObject();
        updater.addProperty("updater result", firmware.lastResult());
        root.add("updater information", updater);
        return new Gson().toJson(root);
    }

    private String meters() {
        JsonObject root = new JsonObject();
        root.add("meter list", data.getAsJsonArray("meters").deepCopy());
        return new GsonBuilder().create().toJson(root);
    }

    // ============================== frames to the phone ==============================

    /** One answer as notification frames, split into fragments that fit the link's MTU. */
    private List<byte[]> frames(int kind, int subtype, byte[] payload) {
        List<byte[]> out = new ArrayList<>();
        int type = subtype << 2 | kind;
        // The length field is one byte: a frame carries at most 255 data bytes whatever the MTU.
        int maxData = Math.min(255, Math.max(7, mtu - 3) - 4);
        int offset = 0;
        do {
            int remain = payload.length - offset;
            if (remain <= maxData) {
                out.add(frame(type, FC_TO_PHONE, payload, offset, remain, -1));
                offset += remain;
            } else {
                int part = maxData - 2;
                out.add(frame(type, FC_TO_PHONE | FC_FRAG, payload, offset, part, remain));
                offset += part;
            }
        } while (offset < payload.length);
        return out;
    }

    private byte[] frame(int type, int fc, byte[] payload, int offset, int length, int remain) {
        int extra = remain >= 0 ? 2 : 0;
        byte[] f = new byte[4 + extra + length];
        f[0] = (byte) type;
        f[1] = (byte) fc;
        f[2] = (byte) sendSequence;
        sendSequence = (sendSequence + 1) & 0xFF;
        f[3] = (byte) (extra + length);
        if (extra > 0) {
            f[4] = (byte) (remain & 0xFF);
            f[5] = (byte) (remain >> 8);
        }
        System.arraycopy(payload, offset, f, 4 + extra, length);
        return f;
    }

    private static String bssidText(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02x", b[i] & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] bssidBytes(String text) {
        if (text == null) {
            return null;
        }
        String hex = text.replace(":", "");
        if (hex.length() != 12) {
            return null;
        }
        return ModbusInverter.bytes(hex);
    }
}
