/*
 * Sends hex commands to the device as UDP datagrams and reads one reply per command, retrying
 * through WifiDataController when a reply is missing or does not match. A single static socket
 * with a 3-second receive timeout is created on first use and closed by stopUDP after every
 * accepted reply or final failure. stopUDP also drops the singleton, so the next exchange starts
 * with a fresh instance and counters. The target host and port can be overridden with the system
 * properties connection.wifi.host and connection.wifi.port.
 */
package com.norverio.connection.wifi;

import android.text.TextUtils;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.wifi.udpApi.ImpView.ImpWifiDevice;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class WifiService {

    private String IP = "10.10.176.1"; // 服务器地址
    private int PORT = 520;// 服务器端口
    private static DatagramSocket socket;
    private static DatagramPacket packetSend, packetRcv;
    private byte msgRcv[];// 接收到的信息的byte组形式
    private String msgSend;
    private int numResend;
    private boolean stopReSend;
    private static WifiService wifiService;
    public boolean isReSend;

    private WifiService() {
    }

    public static WifiService getInstance() {
        if (wifiService == null) {
            wifiService = new WifiService();
        }
        return wifiService;
    }

    private DatagramSocket getDataSocket() {
        if (socket == null) {
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(3000);//3秒未收到消息就停止接收
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return socket;
    }

    // 发送数据
    public void sendUDPData(String msg) {
        try {
            stopReSend = false;//准备下一次发送
            msgSend = msg;
            AppLog.d("send:" + msg);
            InetAddress serverIP = InetAddress.getByName(System.getProperty("connection.wifi.host", IP));
            //将消息转换为byte数组形式
            byte[] messageSend = LocalUtils.getSendData(msg);
            packetSend = new DatagramPacket(messageSend, messageSend.length, serverIP, Integer.getInteger("connection.wifi.port", PORT));
            if (packetRcv != null) {
                packetRcv = null;
            }
            DatagramSocket datagramSocket = getDataSocket();
            datagramSocket.send(packetSend);
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.d("udp发送失败");
            // A failed send counts toward the same retry limit as a missing reply.
            reSendUdp();
        }
    }

    // 接收数据
    public String receiveUDP(String tag, ImpWifiDevice impWifiDevice) {
        //接收UDPServer返回给客户端的数据
        String getSocketResult = null;
        // Replies longer than 256 bytes are cut off, and the whole buffer, including unused zero
        // bytes, is turned into the hex string.
        msgRcv = new byte[256];
        packetRcv = new DatagramPacket(msgRcv, msgRcv.length);
        try {
            AppLog.d("udpClientUDP监听");
            getDataSocket().receive(packetRcv);
            String s = LocalUtils.byteArray2HexString(packetRcv.getData());
            AppLog.d("接收到的数据==>>" + tag + ":" + s);
            // A reply starting with "0000" is treated as invalid and retried after 500 ms; replies
            // starting with "0183" or "0190" are accepted without matching them to the sent
            // command, and all others must pass LocalUtils.isValuable against msgSend.
            if (!TextUtils.isEmpty(s) && !s.startsWith("0000")) {
                if ("0183".equals(s.substring(0, 4)) || "0190".equals(s.substring(0, 4))) {
                    getSocketResult = checkPass(s);
                } else if (LocalUtils.isValuable(msgSend, s)) {//校验是否回传的正确值对应发送的哪一条指令
                    getSocketResult = checkPass(s);
                } else {
                    AppLog.d("校验不通过");
                    reSendUdp();
                }
            } else {
                AppLog.d("校验起点值不对，不通过");
                HandlerUtil.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reSendUdp();
                    }
                }, 500);
                getSocketResult = null;
            }
        } catch (IOException e) {
            reSendUdp();
        }
        return getSocketResult;
    }

    private String checkPass(String s) {
        AppLog.d("校验通过");
        numResend = 0;
        stopReSend = false;
        isReSend = false;
        stopUDP();
        return s;
    }

    private void reSendUdp() {
        //最多重发5次，超过后关闭通信并通知失败
        if (numResend < 5 && !stopReSend) {
            AppLog.d("WifiService重发numResend=" + numResend);
            numResend++;
            isReSend = true;
            WifiDataController.getInstance().reSendInstruction();
        } else {
            AppLog.d("WifiService接收超时:重发超过5次numResend=" + numResend);
            numResend = 0;
            stopReSend = true;
            isReSend = false;
            stopUDP();
            WifiDataController.getInstance().sendUDPInstructionsFaild("1");
        }
    }

    //关闭UDP通信
    public void stopUDP() {
        if (socket != null) {
            socket.close();
            wifiService = null;//只在关闭流和发送的时候这两个值为空。
            socket = null;
            packetSend = null;
            packetRcv = null;
        }
    }
}
