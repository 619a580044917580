/*
 * Computes a 16-bit CRC over the first length bytes and returns it as four lower-case hex digits,
 * low byte first.
 */
package com.norverio.connection.utils;

public class CRC16Utils {

    /**
     * Starts from 0xFFFF and, for every bit, shifts right and XORs with the reflected polynomial
     * 0xA001 when the bit shifted out was 1. length must not exceed bytes.length. A CRC of 0x12AB
     * gives "12ab", which is swapped to "ab12"; 0x000A pads to "000a" and returns "0a00".
     */
    public static String CRC16_Check(byte[] bytes, int length) {
        int CRC = 0x0000ffff;
        int POLYNOMIAL = 0x0000a001;
        int i, j;
        for (i = 0; i < length; i++) {
            int code = bytes[i];
            if (code < 0) {
                code = 256 + bytes[i]; //加上最高进位(将负数转为正数)
            }
            CRC ^= (code & 0x000000ff);
            for (j = 0; j < 8; j++) {
                if ((CRC & 0x00000001) == 1) {
                    CRC = (CRC >> 1) ^ POLYNOMIAL;
                } else {
                    CRC = (CRC >> 1);
                }
            }
        }
        CRC &= 0x0000ffff;
        String crc = Integer.toHexString(CRC);
        if (crc.length() == 3) {
            crc = "0" + crc;
        } else if (crc.length() == 2) {
            crc = "00" + crc;
        } else if (crc.length() == 1) {
            crc = "000" + crc;
        }
        //高低位置换
        String crc_L = crc.substring(0, 2);
        String crc_H = crc.substring(2, 4);
        return crc_H + crc_L;
    }
}
