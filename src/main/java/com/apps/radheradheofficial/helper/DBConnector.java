/*
 * Local storage for the cart and favourites through SQLiteOpenHelper. onCreate makes both tables
 * the first time the database file is opened, and onUpgrade wipes and recreates them when the
 * version rises. Inserts share productValues and replace any row with the same id. The delete
 * methods bind the id as a parameter, getallProduct turns cart rows into AddtoCartListBean
 * objects, and GetValue reads one cell from any table.
 */
package com.apps.radheradheofficial.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.apps.radheradheofficial.Bean.AddtoCartListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite database: the cart (productTable) and the favourites (dbTable).
 */
public class DBConnector extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "radheradhe.db";
    /**
     * Raising this runs onUpgrade on existing installs, which drops both tables, so stored cart
     * and favourite rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Both tables share the name, image, price and description columns; only the cart adds
     * quantity, and each table has its own id column.
     */
    public static final String productTable = "product";
    public static final String product_id = "product_id";
    public static final String dbTable = "favourite";
    public static final String pid = "pid";

    private static final String name = "name";
    private static final String image = "image";
    private static final String price = "price";
    private static final String description = "description";
    private static final String quantity = "quantity";

    public DBConnector(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes the id the row key, allowing one row per product id; the
        // conflict-replace inserts rely on this.
        db.execSQL("CREATE TABLE " + productTable + " (" + product_id + " INTEGER PRIMARY KEY, " + name + " TEXT, "
                + image + " TEXT, " + price + " TEXT, " + description + " TEXT, " + quantity + " TEXT)");
        db.execSQL("CREATE TABLE " + dbTable + " (" + pid + " INTEGER PRIMARY KEY, " + name + " TEXT, "
                + image + " TEXT, " + price + " TEXT, " + description + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + productTable);
        db.execSQL("DROP TABLE IF EXISTS " + dbTable);
        onCreate(db);
    }

    /**
     * Adds a product to the cart; a product already there is replaced.
     */
    public void insertProduct(int id, String pname, String pimage, String pprice, String pdescription, String pquantity) {
        // Replace deletes the old row and writes this one, so the quantity is overwritten, not
        // added: inserting id 7 with quantity 2 and then 3 leaves one row with quantity 3.
        ContentValues values = productValues(product_id, id, pname, pimage, pprice, pdescription);
        values.put(quantity, pquantity);
        getWritableDatabase().insertWithOnConflict(productTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * idColumn selects product_id or pid, letting both tables fill their common columns through
     * this one method.
     */
    private static ContentValues productValues(String idColumn, int id, String pname, String pimage, String pprice, String pdescription) {
        ContentValues values = new ContentValues();
        values.put(idColumn, id);
        values.put(name, pname);
        values.put(image, pimage);
        values.put(price, pprice);
        values.put(description, pdescription);
        return values;
    }

    public List<AddtoCartListBean> getallProduct() {
        List<AddtoCartListBean> list = new ArrayList<>();
        // Rows come back sorted by product_id ascending, and an empty cart gives an empty list;
        // getColumnIndexOrThrow throws if a column is missing.
        try (Cursor cursor = getReadableDatabase().query(productTable, null, null, null, null, null, product_id)) {
            while (cursor.moveToNext()) {
                list.add(new AddtoCartListBean(cursor.getInt(cursor.getColumnIndexOrThrow(product_id)),
                        cursor.getString(cursor.getColumnIndexOrThrow(name)),
                        cursor.getString(cursor.getColumnIndexOrThrow(image)),
                        cursor.getString(cursor.getColumnIndexOrThrow(price)),
                        cursor.getString(cursor.getColumnIndexOrThrow(description)),
                        cursor.getString(cursor.getColumnIndexOrThrow(quantity))));
            }
        }
        return list;
    }

    public void deleteproduct(String id) {
        // The id is bound as an argument, not spliced into the SQL; an id with no row deletes
        // nothing.
        getWritableDatabase().delete(productTable, product_id + " = ?", new String[]{id});
    }

    /**
     * Empties the cart only; the favourites table is untouched.
     */
    public void deleteallproduct() {
        getWritableDatabase().delete(productTable, null, null);
    }

    /**
     * Marks a product as a favourite.
     */
    public void insertdata(int id, String pname, String pimage, String pprice, String pdescription) {
        ContentValues values = productValues(pid, id, pname, pimage, pprice, pdescription);
        // Marking the same product twice keeps a single row, and the later values win.
        getWritableDatabase().insertWithOnConflict(dbTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deletedata(String id) {
        getWritableDatabase().delete(dbTable, pid + " = ?", new String[]{id});
    }

    /**
     * The value of column in the first row of table that matches where (grouped, filtered and
     * ordered by the next three arguments, empty for none), or "" when no row matches.
     */
    public String GetValue(String table, String column, String where, String groupBy, String having, String orderBy) {
        // where and the other clauses go into the SQL as written, with no bound arguments; the
        // projection holds only column, which is why index 0 is read.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{column}, where, null,
                groupBy, having, orderBy)) {
            // A matching row whose value is NULL also yields the empty string, the same result as
            // no match.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return "";
    }
}
