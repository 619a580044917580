/*
 * Stand-in for a device: an inverter's Wi-Fi module as the app reaches it on the inverter's own
 * hotspot (WifiService sends Modbus RTU frames in UDP datagrams to 10.10.176.1:520). Devices are not
 * rebuilt; this UDP peer listens on 127.0.0.1 only and answers each datagram from its inverter's
 * register table (ModbusInverter), applying writes.
 */
package stubs.devices;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Usage: {@code WifiInverterPeer peer = new WifiInverterPeer(ModbusInverter.ofKind("grid", 1));
 * int port = peer.start(0); peer.useForApp();} then the app's Wi-Fi screens talk to it. Command
 * line: {@code java stubs.devices.WifiInverterPeer [kind] [port]} (defaults grid, 5520).
 */
public class WifiInverterPeer {

    /** The settings WifiService and WifiGridParam read the device address from. */
    public static final String HOST_PROPERTY = "connection.wifi.host";
    public static final String PORT_PROPERTY = "connection.wifi.port";

    private final ModbusInverter inverter;
    private DatagramSocket socket;
    private Thread thread;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String lastRequest;

    public WifiInverterPeer(ModbusInverter inverter) {
        this.inverter = inverter;
    }

    public ModbusInverter inverter() {
        return inverter;
    }

    /** Binds 127.0.0.1:port (0 = a free port), starts answering and returns the port. */
    public synchronized int start(int port) throws SocketException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        final DatagramSocket s = socket;
        thread = new Thread(() -> serve(s), "wifi-inverter-" + socket.getLocalPort());
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    public synchronized int port() {
        return socket == null ? -1 : socket.getLocalPort();
    }

    /** Points the app's Wi-Fi device address setting at this peer. */
    public void useForApp() {
        System.setProperty(HOST_PROPERTY, "127.0.0.1");
        System.setProperty(PORT_PROPERTY, String.valueOf(port()));
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
        }
        socket = null;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        thread = null;
    }

    /** Datagrams answered or dropped so far. */
    public int requestCount() {
        return requests.get();
    }

    /** The last request received, as upper-case hex. */
    public String lastRequest() {
        return lastRequest;
    }

    private void serve(DatagramSocket s) {
        byte[] buf = new byte[1024];
        while (!s.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                s.receive(in);
            } catch (IOException e) {
                return;
            }
            byte[] frame = Arrays.copyOf(in.getData(), in.getLength());
            lastRequest = ModbusInverter.hex(frame);
            requests.incrementAndGet();
            byte[] reply = inverter.answer(frame);
            if (reply == null) {
                continue;
            }
            try {
                s.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (s.isClosed()) {
                    return;
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        String kind = args.length > 0 ? args[0] : "grid";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 5520;
        WifiInverterPeer peer = new WifiInverterPeer(ModbusInverter.ofKind(kind, 1));
        port = peer.start(port);
        System.out.println("Wi-Fi " + kind + " inverter stand-in on 127.0.0.1:" + port
                + " (app settings -D" + HOST_PROPERTY + "=127.0.0.1 -D" + PORT_PROPERTY + "=" + port + ")");
        Thread.currentThread().join();
    }
}
