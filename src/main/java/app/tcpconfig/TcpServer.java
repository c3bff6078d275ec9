/*
 * Runs a TCP listener on port 8189 that hands each accepted connection to its own ClientHandler
 * thread and reports received messages on the main thread. Received text travels from a handler
 * thread as a what=1 Message into the Handler built in initHandler(), which stores it and calls
 * the registered callback. startListening() sets the callback before starting. stop() closes the
 * server socket, which ends the accept loop and lets start() bind again. keepRunning and running
 * are static, so all instances and handler threads share them.
 */
package app.tcpconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.raltara.loglibs.RaltaraLogUtils;

import emtmfutil.LogUtils2;
import emtmfutil.MessageGate;
import talvetec.TalvetecCallback;
import codec.StringCodec;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class TcpServer {
    public TalvetecCallback listener;
    // 服务端的Socket
    public ServerSocket serverSocket = null;
    // 连接上的客户端socket
    public static Socket clientSocket = null;
    // 是否维持
    public static Boolean keepRunning = true;
    public static final String[] categories = {"general"};
    // 是否在运行
    public static Boolean running = true;
    public static TcpServer instance = null;
    public String receivedMessage = "";
    public Handler handler;
    public Context context;
    public MessageGate messageGate;

    // 获取实例化变量
    public static TcpServer getInstance(Context context) {
        // The instance is created on the first call and reused afterwards, so later calls ignore
        // their context.
        if (instance == null) {
            instance = new TcpServer(context);
        }

        return instance;
    }

    public TcpServer(Context context) {
        this.context = context;
        this.messageGate = new MessageGate();
        this.initHandler(context);
    }

    // 停止监听
    public void stop() {
        if (this.serverSocket != null) {
            try {
                this.serverSocket.close();
                LogUtils2.log("EMTMFLOG","已关闭了TCP服务端");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field lets the next start() create and bind a new server socket.
            this.serverSocket = null;
        }
    }

    public void start() {
        // An open server socket means a listener thread was already started, so a repeated start()
        // only logs.
        if (this.serverSocket != null && !this.serverSocket.isClosed()) {
            LogUtils2.log("EMTMFLOG","socket不为空， 已创建...");
        } else {
            try {
                this.serverSocket = new ServerSocket(8189);
                // 获取本地Socket连接的地址
                LogUtils2.log("EMTMFLOG","已开启TCP服务端" + this.serverSocket.getLocalSocketAddress().toString());

                final ServerSocket server = this.serverSocket;
                // 开启单独线程监听客户端连接
                new Thread(new Runnable() {
                    public void run() {
                        // 是否在运行
                        TcpServer.running = true;
                        while(TcpServer.running) {
                            Socket s = null;
                            try {
                                LogUtils2.log("EMTMFLOG","已开启TCP服务端监听");
                                // 阻塞
                                s = server.accept();
                                LogUtils2.log("EMTMFLOG","已连接上一个客户端");
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed accept on a closed socket, as after stop(), ends the
                                // thread. Any other failure just waits for the next client.
                                if (server.isClosed()) {
                                    break;
                                }
                                continue;
                            }
                            // 创建线程处理客户端连接
                            (new Thread(new ClientHandler(TcpServer.this.handler, s))).start();
                        }
                    }
                }).start();
            } catch (IOException e) {
                LogUtils2.log("EMTMFLOG","socket创建失败， 已创建...");
                e.printStackTrace();
            }

        }
    }

    public void removeListener() {
        RaltaraLogUtils.i("TCPServer", "removeListener");
        this.listener = null;
    }

    public void initHandler(Context ctx) {
        this.context = ctx;
        this.handler = new Handler(this.context.getMainLooper()) {
            public void handleMessage(Message msg) {
                TcpServer.this.messageGate.enter();
                if (msg.what == 1) {
                    // 收到客户端发来的信息
                    TcpServer.this.receivedMessage = msg.getData().getString("MSG");
                    LogUtils2.log("EMTMFLOG","接收到的信息为" + StringCodec.decode(StringCodec.decode(TcpServer.this.receivedMessage)));
                    // With no callback registered, as after removeListener(), the message is still
                    // stored and logged, but no one is notified.
                    if (TcpServer.this.listener != null) {
                        // 发送该结果给需要结果的方法
                        TcpServer.this.listener.didSetWifiResult(1, "配置成功");
                    }
                }

                TcpServer.this.messageGate.leave();
            }
        };
    }

    // 设置回调并启动服务端
    public void startListening(TalvetecCallback callback) {
        this.listener = callback;
        this.start();
    }
}
