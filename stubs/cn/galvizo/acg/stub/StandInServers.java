// Starts the stand-ins for the quote server and its load balancer (neither can be had here) on
// 127.0.0.1: the data server on a free port below 32768 (the balancer's reply carries the port as
// a signed 16-bit number), the load balancer on the port SocketClient dials (8080; the names it
// gives must resolve to 127.0.0.1 through -Djdk.net.hosts.file). Data: stubs/cn/galvizo/acg/stub/data
// (or -Dstandin.data=DIR); market clock hhmmss: -Dstandin.clock (default 150000, after the close).
package cn.galvizo.acg.stub;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.Random;

public final class StandInServers {

    /** The port SocketClient dials for the load balancer. */
    public static final int BALANCER_PORT = 8080;

    public final QuoteServer quoteServer;
    /** null when started without one. */
    public final LoadBalancer loadBalancer;

    private StandInServers(QuoteServer quoteServer, LoadBalancer loadBalancer) {
        this.quoteServer = quoteServer;
        this.loadBalancer = loadBalancer;
    }

    /** Both stand-ins, the load balancer on 8080. */
    public static StandInServers start() throws IOException {
        return start(BALANCER_PORT);
    }

    /** The data server, and the load balancer on balancerPort (0: any free port, -1: none). */
    public static StandInServers start(int balancerPort) throws IOException {
        File dir = new File(System.getProperty("standin.data", new File(System.getProperty("user.dir"), "stubs/cn/galvizo/acg/stub/data").getPath()));
        Market market = new Market(new File(dir, "market.txt"), Integer.parseInt(System.getProperty("standin.clock", "150000")));
        InfoService info = new InfoService(new File(dir, "info.json"), market);
        QuoteServer server = null;
        Random random = new Random();
        for (int i = 0; server == null; i++) {
            try {
                server = new QuoteServer(market, info, 20000 + random.nextInt(12000));
            } catch (BindException e) {
                if (i > 50) throw e;
            }
        }
        info.base = server.getBase();
        LoadBalancer balancer = null;
        try {
            if (balancerPort >= 0) balancer = new LoadBalancer(balancerPort, "127.0.0.1", server.getPort());
        } catch (IOException e) {
            server.stop();
            throw e;
        }
        return new StandInServers(server, balancer);
    }

    /** The data server's address as the app stores it: http://127.0.0.1:port/?PROTOID= */
    public String getUrl() {
        return quoteServer.getUrl();
    }

    /** Sets the market clock (hhmmss): quotes, minute lines and K-lines follow it. */
    public void setClock(int hhmmss) {
        synchronized (quoteServer) {
            quoteServer.market.clock = hhmmss;
        }
    }

    /** A push the users received (type 0 message, 1 alarm, 2 portfolio), as the push list (6400) serves it. */
    public void push(int type, String json) {
        quoteServer.info.community.push(type, com.alibaba.fastjson.JSON.parseObject(json));
    }

    public void stop() {
        quoteServer.stop();
        if (loadBalancer != null) loadBalancer.stop();
    }

    /** Runs both until killed; prints the data server's address. */
    public static void main(String[] args) throws Exception {
        StandInServers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : BALANCER_PORT);
        System.out.println("quote server " + servers.getUrl() + "  load balancer 127.0.0.1:"
                + (servers.loadBalancer == null ? "-" : String.valueOf(servers.loadBalancer.getPort())));
        Thread.sleep(Long.MAX_VALUE);
    }
}
