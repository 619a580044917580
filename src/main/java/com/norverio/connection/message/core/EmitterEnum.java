/*
 * Sends a command over the BluFi link, choosing the manager's post method by the kind of command.
 * A null command or an unconnected link gives false, which MessageQueue reports as overtime at
 * once, without waiting.
 */
package com.norverio.connection.message.core;

import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.message.cmd.AtStringCmd;
import com.norverio.connection.message.cmd.ModBusCmd;

/**
 * The links a command can go out on.
 */
public enum EmitterEnum implements IEmitter {

    /**
     * The BluFi module's custom data channel: AT text commands go out as text with CRLF, Modbus
     * frames as hex with the BluFi Modbus prefix 0x32, firmware frames as upgrade data.
     */
    BLU_FI_EMITTER {
        @Override
        public boolean emit(ICmd cmd) {
            BluFiManager manager = BluFiManager.getInstance();
            if (!manager.isConnected() || cmd == null) {
                return false;
            }
            if (cmd instanceof AtStringCmd) {
                manager.postATData(cmd.stringData());
                return true;
            }
            // Modbus upgrade frames skip this branch and reach postUpgradeData below, as does any
            // command that is neither AT nor Modbus.
            if (cmd instanceof ModBusCmd && !((ModBusCmd) cmd).isUpgradeFrame()) {
                manager.postModBusCustomData(cmd.stringData());
                return true;
            }
            // Only this path returns the manager's own result; the AT and Modbus posts above
            // report true without one.
            return manager.postUpgradeData(cmd.byteData());
        }
    };

    /**
     * Sends the command; false when the link is not up, so no answer can come.
     */
    @Override
    public abstract boolean emit(ICmd cmd);
}
