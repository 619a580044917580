/*
 * Stand-in for a device: the holding registers of one inverter (grid, storage or AC kind), as the
 * Modbus stand-ins (BLE inverter, Wi-Fi inverter, inverters behind the BluFi module) read and
 * write them. Devices are not rebuilt here; the values come from one data file per kind,
 * stubs/devices/<kind>.json, loaded at start and changed in memory by writes.
 */
package stubs.devices;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data file:
 * <pre>
 * {
 *   "kind": "grid",
 *   "held":   [["8F00", 64, "device information"], ...],   // start (hex), count, note
 *   "values": {
 *     "8F00": "0x0011",                          // one register, hex
 *     "0137": [25, 6, 14],                       // consecutive registers, decimal
 *     "0110": -25,                               // signed, stored as two's complement
 *     "0120": {"u32": 1234567},                  // two registers, high word first
 *     "8F03": {"text": "GRS...", "registers": 10}, // ASCII, two characters a register, NUL padded
 *     "2400": {"fill": "0xFFFF", "registers": 50}  // the same value in each register
 *   },
 *   "mirrors": [["8020", 4, "0137"]],            // a write to 8020..8023 also lands at 0137..
 *   "resets":  [["801A", 0]],                    // a command register: after a write it reads 0
 *   "streams": [["802D", "8F3E", 16]]            // text written in pieces (a write of one
 * }                                              // register with any byte count appends the
 * </pre>                                         // bytes; 16 registers of text fill 8F3E..)
 * Registers not listed in "held" do not exist: a read or write touching one is refused with the
 * Modbus exception "illegal data address". Held registers without a value read 0.
 */
public class RegisterTable {

    private final String kind;
    private final boolean[] held = new boolean[0x10000];
    private final int[] values = new int[0x10000];
    private final List<int[]> mirrors = new ArrayList<>();
    private final Map<Integer, Integer> resets = new HashMap<>();
    private final Map<Integer, int[]> streams = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> streamBuffers = new HashMap<>();

    private RegisterTable(String kind) {
        this.kind = kind;
    }

    /** The table of a kind ("grid", "storage", "ac"), from the data file {@link #dataFile(String)}. */
    public static RegisterTable forKind(String kind) throws IOException {
        return load(dataFile(kind));
    }

    public static RegisterTable load(Path file) throws IOException {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        }
        RegisterTable table = new RegisterTable(root.has("kind") ? root.get("kind").getAsString() : file.getFileName().toString());
        for (JsonElement e : root.getAsJsonArray("held")) {
            JsonArray block = e.getAsJsonArray();
            int start = hex(block.get(0).getAsString());
            int count = block.get(1).getAsInt();
            for (int a = start; a < start + count && a <= 0xFFFF; a++) {
                table.held[a] = true;
            }
        }
        if (root.has("values")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("values").entrySet()) {
                table.put(hex(e.getKey()), e.getValue(), e.getKey());
            }
        }
        if (root.has("mirrors")) {
            for (JsonElement e : root.getAsJsonArray("mirrors")) {
                JsonArray m = e.getAsJsonArray();
                table.mirrors.add(new int[]{hex(m.get(0).getAsString()), m.get(1).getAsInt(), hex(m.get(2).getAsString())});
            }
        }
        if (root.has("resets")) {
            for (JsonElement e : root.getAsJsonArray("resets")) {
                JsonArray m = e.getAsJsonArray();
                table.resets.put(hex(m.get(0).getAsString()), m.get(1).getAsInt());
            }
        }
        if (root.has("streams")) {
            for (JsonElement e : root.getAsJsonArray("streams")) {
                JsonArray m = e.getAsJsonArray();
                table.streams.put(hex(m.get(0).getAsString()), new int[]{hex(m.get(1).getAsString()), m.get(2).getAsInt()});
            }
        }
        return table;
    }

    /**
     * stubs/devices/&lt;kind&gt;.json in the directory named by the system property devices.dir, else
     * in the working directory or the nearest parent that has it (the project root).
     */
    public static Path dataFile(String name) throws IOException {
        String file = name.endsWith(".json") ? name : name + ".json";
        String dir = System.getProperty("devices.dir");
        if (dir != null) {
            return Paths.get(dir, file);
        }
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/devices").resolve(file);
            if (Files.isRegularFile(f)) {
                return f;
            }
        }
        throw new IOException("stubs/devices/" + file + " not found from " + Paths.get("").toAbsolutePath());
    }

    private void put(int address, JsonElement value, String key) {
        if (value.isJsonArray()) {
            int a = address;
            for (JsonElement v : value.getAsJsonArray()) {
                set(a++, word(v), key);
            }
        } else if (value.isJsonObject()) {
            JsonObject o = value.getAsJsonObject();
            if (o.has("u32")) {
                long v = o.get("u32").getAsLong();
                set(address, (int) (v >>> 16) & 0xFFFF, key);
                set(address + 1, (int) v & 0xFFFF, key);
            } else if (o.has("fill")) {
                int fill = word(o.get("fill"));
                for (int i = 0; i < o.get("registers").getAsInt(); i++) {
                    set(address + i, fill, key);
                }
            } else if (o.has("text")) {
                byte[] text = o.get("text").getAsString().getBytes(StandardCharsets.US_ASCII);
                int registers = o.has("registers") ? o.get("registers").getAsInt() : (text.length + 1) / 2;
                for (int i = 0; i < registers; i++) {
                    int hi = 2 * i < text.length ? text[2 * i] & 0xFF : 0;
                    int lo = 2 * i + 1 < text.length ? text[2 * i + 1] & 0xFF : 0;
                    set(address + i, hi << 8 | lo, key);
                }
            } else {
                throw new IllegalArgumentException(kind + ": value of " + key + " not understood: " + value);
            }
        } else {
            set(address, word(value), key);
        }
    }

    private void set(int address, int value, String key) {
        if (address > 0xFFFF || !held[address]) {
            throw new IllegalArgumentException(kind + ": value for " + key + " lands on "
                    + String.format("%04X", address) + ", which no held block covers");
        }
        values[address] = value & 0xFFFF;
    }

    private static int word(JsonElement v) {
        if (v.getAsJsonPrimitive().isString()) {
            String s = v.getAsString();
            return s.startsWith("0x") || s.startsWith("0X") ? hex(s.substring(2)) : Integer.parseInt(s) & 0xFFFF;
        }
        return v.getAsInt() & 0xFFFF;
    }

    private static int hex(String s) {
        return Integer.parseInt(s.trim(), 16);
    }

    public String kind() {
        return kind;
    }

    /** True when every register of start..start+count-1 exists. */
    public synchronized boolean holds(int start, int count) {
        if (count < 1 || start < 0 || start + count > 0x10000) {
            return false;
        }
        for (int a = start; a < start + count; a++) {
            if (!held[a]) {
                return false;
            }
        }
        return true;
    }

    public synchronized int get(int address) {
        return values[address];
    }

    public synchronized int[] read(int start, int count) {
        int[] out = new int[count];
        System.arraycopy(values, start, out, 0, count);
        return out;
    }

    /** Stores the words (callers check {@link #holds} first) and their mirrors. */
    public synchronized void write(int start, int[] words) {
        for (int i = 0; i < words.length; i++) {
            values[start + i] = words[i] & 0xFFFF;
        }
        for (int[] m : mirrors) {
            for (int i = 0; i < words.length; i++) {
                int a = start + i;
                if (a >= m[0] && a < m[0] + m[1] && held[m[2] + a - m[0]]) {
                    values[m[2] + a - m[0]] = words[i] & 0xFFFF;
                }
            }
        }
        for (int i = 0; i < words.length; i++) {
            Integer after = resets.get(start + i);
            if (after != null) {
                values[start + i] = after;
            }
        }
    }

    /** True when start takes text in pieces ("streams"). */
    public synchronized boolean isStream(int start) {
        return streams.containsKey(start) && held[start];
    }

    /**
     * Appends one piece of text written to a stream register; once the pieces fill the text's
     * registers, the text is stored there and the next piece starts a new text.
     */
    public synchronized void appendStream(int start, byte[] bytes, int offset, int length) {
        int[] target = streams.get(start);
        ByteArrayOutputStream buffer = streamBuffers.computeIfAbsent(start, k -> new ByteArrayOutputStream());
        buffer.write(bytes, offset, length);
        if (buffer.size() >= target[1] * 2) {
            byte[] text = buffer.toByteArray();
            buffer.reset();
            for (int i = 0; i < target[1]; i++) {
                values[target[0] + i] = (text[2 * i] & 0xFF) << 8 | (text[2 * i + 1] & 0xFF);
            }
        }
    }

    /** The ASCII text in count registers from start, trailing blanks and NULs removed. */
    public synchronized String text(int start, int count) {
        StringBuilder sb = new StringBuilder();
        for (int a = start; a < start + count; a++) {
            sb.append((char) (values[a] >> 8)).append((char) (values[a] & 0xFF));
        }
        return sb.toString().replaceAll("[\\s\\u0000]+$", "");
    }
}
