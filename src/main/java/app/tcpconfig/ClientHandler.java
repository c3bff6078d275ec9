/*
 * Serves one accepted TCP connection. It reads a length-prefixed GBK message, writes back an
 * encoded copy and passes the text to the owning handler. run() loops while the shared
 * TcpServer.keepRunning flag is set, but the first non-empty message clears that flag, so the
 * connection closes after one message.
 */
package app.tcpconfig;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import emtmfutil.LogUtils2;
import emtmfutil.MessageGate;
import byteutil.ByteUtils2;
import codec.StringCodec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class ClientHandler implements Runnable {
    public Handler handler;
    public Socket socket;
    public MessageGate messageGate;

    public ClientHandler(Handler handler, Socket socket) {
        this.handler = handler;
        this.socket = socket;
        this.messageGate = new MessageGate();
    }

    // 返回一个字符串
    public static String readMessage(InputStream input, String ip) {
        ByteArrayOutputStream collected = new ByteArrayOutputStream();
        try {
            // 获取data包的总长度
            byte[] b4 = new byte[4];
            int got = 0;
            while(got<4){
                int n = input.read(b4,got,4-got);
                if(n<0){
                    throw new IOException("Unexpected end of stream");
                }
                got += n;
            }
            int len = ByteUtils2.toInt(b4,0);

            if(len>0){
                LogUtils2.log("EMTMFLOG","接收到了"+len+"IP:"+ip);
            }
            // 循环读取，直到读满总长度
            int remaining = len;
            // Each read is capped at the buffer size and at the bytes still owed. A 25000-byte
            // payload therefore takes reads of at most 10240, 10240 and 4520 bytes, and never
            // consumes bytes of a following message.
            byte[] buffer = new byte[10240];
            while(remaining>0){
                int readLen = input.read(buffer,0,Math.min(remaining,10240));
                LogUtils2.log("EMTMFLOG","总长度为"+len+"************"+readLen);
                if(readLen<0){
                    throw new IOException("Unexpected end of stream");
                }
                collected.write(buffer,0,readLen);
                remaining -= readLen;
            }
            // 拼接接收到的字节数组
            byte[] totalByte = collected.toByteArray();
            String res = new String(totalByte, 0, totalByte.length, "gbk");
            String result = res.trim();
            LogUtils2.log("EMTMFLOG","接收到的字符串为"+result);
            return result;
        } catch (IOException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void run() {
        try {
            BufferedOutputStream out = new BufferedOutputStream(this.socket.getOutputStream());
            BufferedInputStream in = new BufferedInputStream(this.socket.getInputStream());

            // The flag is static and shared with every other handler thread. Clearing it below
            // makes each of them leave its loop the next time it checks the flag.
            TcpServer.keepRunning = true;

            while(true) {
                if (TcpServer.keepRunning) {
                    try {
                        if (!this.socket.isClosed()) {
                            // 每次接收到一个包的情况下
                            String msg = readMessage(in, this.socket.getInetAddress().getHostAddress());
                            int length = msg.length();
                            if (length > 0) {
                                LogUtils2.log("EMTMFLOG",this.socket.getInetAddress().getHostAddress() + "接收到了" + msg);
                                // 回复客户端
                                out.write(StringCodec.encode(msg).getBytes("gbk"));
                                out.flush();
                                // With the flag cleared, the next pass skips the read, closes the
                                // streams and returns. The 200 ms pause falls between flushing the
                                // reply and handing the message to the handler.
                                TcpServer.keepRunning = false;
                                Thread.sleep(200L);
                                Message message = new Message();
                                Bundle data = new Bundle();
                                data.putString("MSG", msg);
                                // The finally block closes this socket when run() returns, which
                                // happens right after this message is sent.
                                message.obj = this.socket;
                                message.what = 1;
                                message.setData(data);
                                this.handler.sendMessage(message);
                            }
                            continue;
                        }
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                out.close();
                in.close();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (this.socket != null) {
                    String ipAddr = this.socket.getInetAddress().getHostAddress();
                    this.socket.close();
                    this.socket = null;
                    LogUtils2.log("EMTMFLOG","关闭了IP地址为" + ipAddr + "的连接");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }
}
