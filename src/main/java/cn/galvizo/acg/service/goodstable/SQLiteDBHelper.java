/*
 * Owns the local SQLite goods database: onCreate builds the goods table and fills it from a raw
 * resource, and queryGoods searches it. The schema version is fixed at 1 and onUpgrade does
 * nothing, so the table is filled only when the database file is first created.
 */
package cn.galvizo.acg.service.goodstable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.galvizo.acg.R;
import cn.galvizo.acg.data.Goods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 本地商品表（goods）：商品id、交易所代码、名称、拼音首字母；建表时从res/raw/goods_table.txt（每行 id,代码,名称,拼音）填入
 */
public class SQLiteDBHelper extends SQLiteOpenHelper {

    private final Context context;

    public SQLiteDBHelper(Context context) {
        super(context, "acg_goods.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE goods (goods_id INTEGER PRIMARY KEY, code TEXT, name TEXT, pinyin TEXT)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.goods_table), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines with fewer than four comma-separated fields are skipped, and a line with
                // more fields uses only the first four; a first field that is not an integer makes
                // Integer.valueOf throw NumberFormatException, which escapes onCreate because only
                // IOException is caught.
                String[] f = line.trim().split(",");
                if (f.length < 4) continue;
                ContentValues values = new ContentValues();
                values.put("goods_id", Integer.valueOf(f[0]));
                values.put("code", f[1]);
                values.put("name", f[2]);
                values.put("pinyin", f[3]);
                db.insert("goods", null, values);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 按商品id（StockCodeUtil.toGoodsCode的结果）查询，商品id相同的排在前面，其次为代码或拼音以code开头的商品，最多limit条
     */
    public ArrayList queryGoods(String code, int limit) {
        ArrayList list = new ArrayList();
        // Null or empty input returns an empty list without opening the database.
        if (code == null || code.length() == 0) return list;
        // Matches the exact id as text, a code prefix, or an upper-cased pinyin prefix. ORDER BY
        // puts the exact-id row first, since the comparison is 1 for it and 0 otherwise, then
        // sorts by ascending goods_id. E.g. code "60" with limit 5 returns a row with id 60 first,
        // then up to four rows whose code or pinyin starts with 60.
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT goods_id, name FROM goods WHERE CAST(goods_id AS TEXT) = ? OR code LIKE ? OR pinyin LIKE ?"
                        + " ORDER BY CAST(goods_id AS TEXT) = ? DESC, goods_id LIMIT ?",
                new String[] {code, code + "%", code.toUpperCase() + "%", code, String.valueOf(limit)});
        while (c.moveToNext()) {
            list.add(new Goods(c.getInt(0), c.getString(1)));
        }
        c.close();
        return list;
    }
}
