// Stand-in for the load balancer that SocketClient asks for a data server (it can't be had here):
// reads the request packet (16-byte little-endian header and body) and answers with the running
// stand-in data server's host and port: [status 1][uint16 length][host UTF-8][int16 port].
package cn.galvizo.acg.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LoadBalancer implements Runnable {

    /** Status byte for a packet that isn't the balancer request. */
    static final byte BAD_REQUEST = 2;

    private final ServerSocket socket;
    private final String host;
    private final int port;

    LoadBalancer(int listenPort, String host, int port) throws IOException {
        this.socket = new ServerSocket(listenPort, 8, InetAddress.getByName("127.0.0.1"));
        this.host = host;
        this.port = port;
        Thread t = new Thread(this, "stand-in load balancer");
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    public void run() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread("stand-in load balancer client") {
                    public void run() {
                        answer(s);
                    }
                };
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void answer(Socket s) {
        try {
            s.setSoTimeout(10000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] head = new byte[16];
            in.readFully(head);
            ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            short type = h.getShort(0), version = h.getShort(2);
            int length = h.getInt(8);
            boolean valid = type == (short) 0x9988 && length >= 0 && length <= 4096;
            if (valid) in.readFully(new byte[length]);
            byte[] name = host.getBytes("UTF-8");
            ByteBuffer body = ByteBuffer.allocate(valid ? 5 + name.length : 1).order(ByteOrder.LITTLE_ENDIAN);
            if (valid) {
                body.put((byte) 1).putShort((short) name.length).put(name).putShort((short) port);
            } else {
                body.put(BAD_REQUEST);
            }
            ByteBuffer reply = ByteBuffer.allocate(16 + body.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            reply.putShort(type).putShort(version).putInt(0).putInt(body.capacity()).putInt(0).put(body.array());
            OutputStream out = s.getOutputStream();
            out.write(reply.array());
            out.flush();
            // The client closes the connection once it has read the reply.
            in.read();
        } catch (IOException e) {
        } finally {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }
}
