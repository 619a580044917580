/*
 * Holds one trimmed AT text and derives its channel, command name and answer prefix by slicing
 * that text around the first "AT". accepts and isError judge a reply by those derived parts, and
 * byteData adds CRLF only at sending time, so stringData and toString stay without it.
 */
package com.norverio.connection.message.cmd;

import com.norverio.connection.message.core.ICmd;
import com.norverio.connection.message.core.ResponseMsg;

import java.nio.charset.StandardCharsets;

/**
 * An AT text command for the BluFi module, e.g. "0AT+SHOST?" (query), "0AT+SHOST=1.2.3.4" (set) or
 * "0AT+MRESET" (action). The leading digit is the module's channel ("0" is the module itself). On
 * the air the text ends with CRLF.
 * <p>
 * Answers come on the same channel: "0+SHOST=1.2.3.4\r\nOK\r\n" for the query above, "0JSON={...}"
 * for the information query "0AT+SINFO?", "0+ERROR..." when the module refuses the command.
 */
public class AtStringCmd implements ICmd {

    private static final String AT = "AT";

    private final String cmd;

    private AtStringCmd(String cmd) {
        this.cmd = cmd;
    }

    public static AtStringCmd create(String cmd) {
        // Null, empty and all-whitespace text are refused; trimming means a caller's own trailing
        // CRLF is not sent twice.
        if (cmd == null || cmd.trim().isEmpty()) {
            throw new IllegalArgumentException("empty AT command");
        }
        return new AtStringCmd(cmd.trim());
    }

    @Override
    public String stringData() {
        return cmd;
    }

    /**
     * The text with CRLF, as sent.
     */
    @Override
    public byte[] byteData() {
        // US-ASCII encoding; a character outside ASCII is sent as '?', the standard replacement
        // for unmappable characters.
        return (cmd + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * The channel digit before "AT" ("0"), or "" when the command has none.
     */
    public String getChannel() {
        // The first "AT" found marks the end of the channel.
        int at = cmd.indexOf(AT);
        // Only text before "AT" counts: "0AT+SHOST?" gives "0", while "AT+X" (AT at 0) and text
        // with no "AT" (-1) both give "".
        return at > 0 ? cmd.substring(0, at) : "";
    }

    /**
     * The command name, e.g. "+SHOST" for "0AT+SHOST=1.2.3.4" or "0AT+SHOST?".
     */
    public String getName() {
        int at = cmd.indexOf(AT);
        // Without "AT" the whole text is taken as the name.
        String name = at >= 0 ? cmd.substring(at + AT.length()) : cmd;
        int end = name.length();
        for (char c : new char[]{'=', '?'}) {
            int i = name.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return name.substring(0, end);
    }

    /**
     * The start of the module's answer that carries a value: "0+SHOST=" for "0AT+SHOST?".
     */
    public String getAnswerPrefix() {
        // "0AT+SHOST?" gives "0" + "+SHOST" + "=" = "0+SHOST=".
        return getChannel() + getName() + "=";
    }

    /**
     * An AT answer on this command's channel: text (not a Modbus hex frame) starting with the
     * channel digit.
     */
    public boolean accepts(ResponseMsg msg) {
        // A null message becomes "" and is refused by the isEmpty test before isHex is ever called
        // on it.
        String data = msg == null ? "" : msg.getData();
        // With an empty channel startsWith("") is always true, so a command without a channel
        // accepts any non-hex text.
        return !data.isEmpty() && data.startsWith(getChannel()) && !msg.isHex();
    }

    /**
     * The module's refusal, "0+ERROR...".
     */
    public boolean isError(ResponseMsg msg) {
        // For channel "0" a reply is a refusal when it starts with "0+ERROR"; null is never a
        // refusal.
        return msg != null && msg.getData().startsWith(getChannel() + "+ERROR");
    }

    @Override
    public String toString() {
        return cmd;
    }
}
