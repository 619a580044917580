/*
 * Test of the device stand-ins (plain stand-ins for the inverters and their BLE, Wi-Fi and BluFi
 * modules; devices are not rebuilt), see stubs/devices/README.md.
 */
package stubs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The inverters' Modbus side, without Android: answers from the register table, refusals, silence
 * on a bad CRC, and the register behaviours of the data files (mirrors, command resets, text
 * written in pieces).
 */
public class ModbusInverterTest {

    private static String ask(ModbusInverter inverter, String hexWithoutCrc) {
        return ModbusInverter.hex(inverter.answer(ModbusInverter.withCrc(ModbusInverter.bytes(hexWithoutCrc))));
    }

    private static String strip(String reply) {
        return reply.substring(0, reply.length() - 4);
    }

    @Test
    public void readsWritesAndRefusals() throws Exception {
        ModbusInverter grid = ModbusInverter.ofKind("grid", 1);
        assertEquals("0103020011", strip(ask(grid, "01038F000001")));
        assertEquals("0106101C0320", strip(ask(grid, "0106101C0320")));
        assertEquals("0103020320", strip(ask(grid, "0103101C0001")));
        // A register the grid inverter doesn't hold, a count it can't give, an unknown function.
        assertEquals("018302", strip(ask(grid, "010332080001")));
        assertEquals("018303", strip(ask(grid, "010301000080")));
        assertEquals("018401", strip(ask(grid, "010401000001")));
        // Byte count that doesn't match the register count.
        assertEquals("019003", strip(ask(grid, "01101037000104" + "00000000")));
        // Bad CRC or another slave: no answer, as on the bus.
        byte[] frame = ModbusInverter.withCrc(ModbusInverter.bytes("01038F000001"));
        frame[frame.length - 1] ^= 0x01;
        assertNull(grid.answer(frame));
        assertNull(grid.answer(ModbusInverter.withCrc(ModbusInverter.bytes("02038F000001"))));
    }

    @Test
    public void clockMirrorCommandResetAndServerAddressInPieces() throws Exception {
        ModbusInverter storage = ModbusInverter.ofKind("storage", 1);
        // Setting the clock (8020) shows in the clock the screens read (4000).
        ask(storage, "0110802000040807EA0101080F0000");
        assertEquals("01030807EA0101080F0000", strip(ask(storage, "010340000004")));
        // A restart command reads 0 again once done.
        ask(storage, "0110801A0001020001");
        assertEquals("0103020000", strip(ask(storage, "0103801A0001")));
        // The server address goes in three pieces of 11, 11 and 10 bytes to 802D.
        String host = ModbusInverter.hex("192.168.10.20".getBytes()) + "00000000000000000000000000000000000000";
        assertEquals("0110802D0001", strip(ask(storage, "0110802D00010B" + host.substring(0, 22))));
        ask(storage, "0110802D00010B" + host.substring(22, 44));
        ask(storage, "0110802D00010A" + host.substring(44, 64));
        assertEquals("192.168.10.20", storage.registers().text(0x8F3E, 16));
    }
}
