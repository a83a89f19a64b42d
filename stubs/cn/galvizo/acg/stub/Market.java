// Stand-in for the quote server's market data (the real server can't be had here): loads the
// stored daily bars of data/market.txt and computes quotes, rankings, minute lines and K-lines
// from them at the server's market clock.
package cn.galvizo.acg.stub;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Market {

    /** Market flags of the ranking request (classType 3): 上证, 深证, 中小板, 创业板. */
    static final int SH = 2, SZ = 8192, SME = 33554432, GEM = 268435456;

    static final class Goods {
        int id;
        String name;
        long shares; // 10k shares
        int eps, bvps; // fen
        int[][] bars; // per date: open, high, low, close (fen), volume (lots)
        List<Integer> members = new ArrayList<Integer>(); // sectors and indices
        private long[][] minute;
        private int perLotPoints = -1;
        private double perLot;

        boolean isGroup() {
            return shares == 0;
        }
    }

    final int[] dates;
    final Map<Integer, Goods> goods = new LinkedHashMap<Integer, Goods>();
    final List<Goods> sectors = new ArrayList<Goods>();
    /** Market clock hhmmss; the market date is the last stored date. */
    int clock;

    Market(File file, int clock) throws IOException {
        this.clock = clock;
        int[] d = null;
        List<String[]> sectorLines = new ArrayList<String[]>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] p = line.split("\\|");
            if (p[0].equals("dates")) {
                String[] s = p[1].split(" ");
                d = new int[s.length];
                for (int i = 0; i < s.length; i++) d[i] = Integer.parseInt(s[i]);
            } else if (p[0].equals("sector")) {
                sectorLines.add(p);
            } else if (p[0].equals("goods")) {
                Goods g = new Goods();
                g.id = Integer.parseInt(p[1]);
                g.name = p[2];
                g.shares = Long.parseLong(p[3]);
                g.eps = Integer.parseInt(p[4]);
                g.bvps = Integer.parseInt(p[5]);
                String[] b = p[6].split(" ");
                g.bars = new int[b.length][];
                for (int i = 0; i < b.length; i++) {
                    String[] v = b[i].split(",");
                    g.bars[i] = new int[5];
                    for (int j = 0; j < 5; j++) g.bars[i][j] = Integer.parseInt(v[j]);
                }
                goods.put(g.id, g);
            }
        }
        dates = d;
        for (Goods g : goods.values()) {
            if (g.isGroup()) continue;
            for (Goods index : goods.values()) {
                if (index.isGroup() && marketOf(g.id, index.id)) index.members.add(g.id);
            }
        }
        for (String[] p : sectorLines) {
            Goods s = new Goods();
            s.id = Integer.parseInt(p[1]);
            s.name = p[2];
            for (String m : p[3].split(",")) s.members.add(Integer.parseInt(m));
            s.bars = sectorBars(s.members);
            goods.put(s.id, s);
            sectors.add(s);
        }
    }

    /** An index's members by code range: 上证 all of Shanghai, 深证 all of Shenzhen, 中小板 002, 创业板 300. */
    private static boolean marketOf(int id, int index) {
        switch (index) {
        case 1: return id < 1000000;
        case 1399001: return id >= 1000000;
        case 1399005: return id / 1000 == 1002;
        case 1399006: return id / 1000 == 1300;
        default: return false;
        }
    }

    static boolean inMarkets(int id, int flags) {
        if (flags == 0) return true;
        return ((flags & SH) != 0 && id < 1000000) || ((flags & SZ) != 0 && id >= 1000000 && id < 1002000)
            || ((flags & SME) != 0 && id / 1000 == 1002) || ((flags & GEM) != 0 && id / 1000 == 1300);
    }

    /** A sector's daily bars: its members' equal-weight level, 1000.00 on the first date. */
    private int[][] sectorBars(List<Integer> members) {
        int[][] bars = new int[dates.length][5];
        for (int i = 0; i < dates.length; i++) {
            double[] sum = new double[4];
            for (int m : members) {
                int[][] b = goods.get(m).bars;
                for (int j = 0; j < 4; j++) sum[j] += (double) b[i][j] / b[0][3];
            }
            for (int j = 0; j < 4; j++) bars[i][j] = (int) Math.round(100000 * sum[j] / members.size());
            for (int m : members) bars[i][4] += goods.get(m).bars[i][4];
        }
        return bars;
    }

    int today() {
        return dates[dates.length - 1];
    }

    List<Goods> stocks() {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods.values()) if (!g.isGroup()) list.add(g);
        return list;
    }

    /** Minute points 0..240 reached by the clock (09:30 is point 0, 11:30 point 120, 13:01 point 121). */
    int points() {
        int t = clock / 100, m;
        if (t < 930) return 1;
        if (t <= 1130) m = (t / 100 - 9) * 60 + t % 100 - 30;
        else if (t <= 1300) m = 120;
        else if (t <= 1500) m = 120 + (t / 100 - 13) * 60 + t % 100;
        else m = 240;
        return m + 1;
    }

    static int pointTime(int i) {
        int minutes = i <= 120 ? 9 * 60 + 30 + i : 13 * 60 + i - 120;
        return (minutes / 60) * 10000 + (minutes % 60) * 100;
    }

    /**
     * Today's minute line from the stored bar: a bridge from open to close through the day's high
     * and low (seeded by goods and date), volumes spread over the day to the stored total.
     * Rows: price (fen), volume (lots).
     */
    synchronized long[][] minuteLine(Goods g) {
        if (g.minute != null) return g.minute;
        int[] bar = g.bars[g.bars.length - 1];
        Random r = new Random(g.id * 31L + today());
        int n = 241;
        double[] w = new double[n];
        for (int i = 1; i < n; i++) w[i] = w[i - 1] + r.nextGaussian();
        double max = 0, min = 0;
        int iMax = -1, iMin = -1;
        for (int i = 0; i < n; i++) {
            w[i] -= w[n - 1] * i / (n - 1);
            if (i > 0 && i < n - 1 && w[i] > max) { max = w[i]; iMax = i; }
            if (i > 0 && i < n - 1 && w[i] < min) { min = w[i]; iMin = i; }
        }
        int o = bar[0], h = bar[1], l = bar[2], c = bar[3];
        double up = max > 0 ? (h - Math.max(o, c)) / max : 0, down = min < 0 ? (Math.min(o, c) - l) / -min : 0;
        long[] price = new long[n], vol = new long[n];
        double[] weight = new double[n];
        double total = 0;
        for (int i = 0; i < n; i++) {
            double base = o + (double) (c - o) * i / (n - 1);
            price[i] = Math.max(l, Math.min(h, Math.round(base + w[i] * (w[i] > 0 ? up : down))));
            double x = (i - 120) / 120.0;
            weight[i] = (1 + 1.5 * x * x) * (0.6 + 0.8 * r.nextDouble());
            total += weight[i];
        }
        if (iMax > 0) price[iMax] = h;
        if (iMin > 0) price[iMin] = l;
        price[0] = o;
        price[n - 1] = c;
        long left = bar[4];
        for (int i = 0; i < n; i++) {
            vol[i] = i == n - 1 ? left : Math.min(left, (long) (bar[4] * weight[i] / total));
            left -= vol[i];
        }
        g.minute = new long[][] {price, vol};
        return g.minute;
    }

    /** The day's bar as far as the clock has come (the stored bar at or after 15:00). */
    int[] todayBar(Goods g) {
        long[][] line = minuteLine(g);
        int n = points();
        long hi = 0, lo = Long.MAX_VALUE, v = 0;
        for (int i = 0; i < n; i++) {
            hi = Math.max(hi, line[0][i]);
            lo = Math.min(lo, line[0][i]);
            v += line[1][i];
        }
        return new int[] {(int) line[0][0], (int) hi, (int) lo, (int) line[0][n - 1], (int) v};
    }

    /** Yuan per lot of a group (index, sector): its members' traded amount over their volume today. */
    private synchronized double perLot(Goods g) {
        if (g.perLotPoints == points()) return g.perLot;
        long a = 0, v = 0;
        for (int m : g.members) {
            long[][] line = minuteLine(goods.get(m));
            for (int i = 0; i < points(); i++) {
                a += line[0][i] * line[1][i];
                v += line[1][i];
            }
        }
        g.perLotPoints = points();
        g.perLot = v == 0 ? 0 : (double) a / v;
        return g.perLot;
    }

    /** Yuan traded in minute i (fen x lots = yuan). */
    long minuteAmount(Goods g, int i) {
        long[][] line = minuteLine(g);
        return g.isGroup() ? (long) (perLot(g) * line[1][i]) : line[0][i] * line[1][i];
    }

    /** Amount in yuan of today's trading so far, and the net inflow (up-tick minus down-tick amount). */
    long[] amountAndFlow(Goods g) {
        long[][] line = minuteLine(g);
        long amount = 0, flow = 0;
        for (int i = 0; i < points(); i++) {
            long a = minuteAmount(g, i);
            amount += a;
            if (i > 0) flow += Long.signum(line[0][i] - line[0][i - 1]) * a;
        }
        return new long[] {amount, flow};
    }

    int prevClose(Goods g, int back) {
        int i = g.bars.length - 1 - back;
        return i < 0 ? g.bars[0][0] : g.bars[i][3];
    }

    /** One quote field as the app reads it: prices in thousandths, percents in 1/100 %, "--" for none. */
    String field(Goods g, int field) {
        int[] bar = todayBar(g);
        int prev = prevClose(g, 1);
        switch (field) {
        case -1: return g.name;
        case -2: return String.format("%06d", g.id % 1000000);
        case 4: return String.valueOf(bar[3] * 10);
        case 1: return String.valueOf(bar[0] * 10);
        case 2: return String.valueOf(bar[1] * 10);
        case 3: return String.valueOf(bar[2] * 10);
        case 5: return String.valueOf(prev * 10);
        case -120: return String.valueOf((bar[3] - prev) * 10);
        case -140: return percent(bar[3] - prev, prev);
        case -142: return percent(bar[3] - prevClose(g, 5), prevClose(g, 5));
        case 500: return String.valueOf(bar[4] * 100L);
        case 501: return String.valueOf(amountAndFlow(g)[0]);
        case -165: return String.valueOf(amountAndFlow(g)[1]);
        case -162: return g.isGroup() ? "--" : String.valueOf(Math.round(bar[4] * 100.0 / g.shares));
        case -161: return g.isGroup() || g.eps <= 0 ? "--" : String.valueOf(Math.round(bar[3] * 100.0 / g.eps));
        case -164: return g.isGroup() || g.bvps <= 0 ? "--" : String.valueOf(Math.round(bar[3] * 100.0 / g.bvps));
        case -601: return g.isGroup() ? "--" : String.valueOf(bar[3] * g.shares * 100L);
        case -201: case -202: case -203: {
            if (!g.isGroup()) return "--";
            int count = 0;
            for (int m : g.members) {
                Goods s = goods.get(m);
                int sign = Integer.signum(todayBar(s)[3] - prevClose(s, 1));
                if (sign == (field == -201 ? 1 : field == -202 ? -1 : 0)) count++;
            }
            return String.valueOf(count);
        }
        default: return "--";
        }
    }

    private static String percent(long change, long base) {
        return base == 0 ? "--" : String.valueOf(Math.round(change * 10000.0 / base));
    }

    /** Goods sorted by a field (-9999: as given); "--" and text sort after numbers, names by text. */
    List<Goods> sort(List<Goods> list, final int field, final boolean ascending) {
        List<Goods> sorted = new ArrayList<Goods>(list);
        if (field == -9999) return sorted;
        Collections.sort(sorted, new Comparator<Goods>() {
            public int compare(Goods a, Goods b) {
                String x = field(a, field), y = field(b, field);
                BigDecimal dx = number(x), dy = number(y);
                if (dx == null || dy == null) {
                    if (dx != null) return -1;
                    if (dy != null) return 1;
                    return ascending ? x.compareTo(y) : y.compareTo(x);
                }
                return ascending ? dx.compareTo(dy) : dy.compareTo(dx);
            }
        });
        return sorted;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * K-line bars {datetime, open, high, low, close (fen), volume (lots), amount (yuan)} for a
     * period: 0/1 day (yyyymmdd), 2 week, 3 month (last day's date), or 5/15/30/60 minutes of
     * today (MMddHHmm of the bar's end).
     */
    List<long[]> kLines(Goods g, int period) {
        List<long[]> out = new ArrayList<long[]>();
        if (period >= 5) {
            long[][] line = minuteLine(g);
            int n = points();
            for (int i = 0; i < n; i++) {
                int slot = i == 0 ? 0 : (i <= 120 ? (i - 1) / period : 1000 + (i - 121) / period);
                long amount = minuteAmount(g, i);
                long[] last = out.isEmpty() ? null : out.get(out.size() - 1);
                long dt = (today() % 10000) * 10000L + pointTime(i) / 100;
                if (last == null || last[7] != slot) {
                    out.add(new long[] {dt, line[0][i], line[0][i], line[0][i], line[0][i], line[1][i], amount, slot});
                } else {
                    last[0] = dt;
                    last[2] = Math.max(last[2], line[0][i]);
                    last[3] = Math.min(last[3], line[0][i]);
                    last[4] = line[0][i];
                    last[5] += line[1][i];
                    last[6] += amount;
                }
            }
            return out;
        }
        for (int i = 0; i < dates.length; i++) {
            int[] b = i == dates.length - 1 ? todayBar(g) : g.bars[i];
            long amount = i == dates.length - 1 ? amountAndFlow(g)[0]
                : g.isGroup() ? (long) (perLot(g) * b[4]) : (long) b[4] * (b[0] + b[3]) / 2;
            long key = period == 2 ? week(dates[i]) : period == 3 ? dates[i] / 100 : dates[i];
            long[] last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last == null || last[7] != key) {
                out.add(new long[] {dates[i], b[0], b[1], b[2], b[3], b[4], amount, key});
            } else {
                last[0] = dates[i];
                last[2] = Math.max(last[2], b[1]);
                last[3] = Math.min(last[3], b[2]);
                last[4] = b[3];
                last[5] += b[4];
                last[6] += amount;
            }
        }
        return out;
    }

    private static long week(int date) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(date / 10000, date / 100 % 100 - 1, date % 100);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        return c.getTimeInMillis() / 86400000L;
    }
}
