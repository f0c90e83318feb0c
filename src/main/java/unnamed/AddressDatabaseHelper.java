/*
 * Builds and fills the address database at first open. onCreate runs each CREATE TABLE in TABLES,
 * then reads assets/address.json as one UTF-8 string through read and inserts every row of every
 * table it lists. The JSON maps a table name to an object whose "columns" array names the columns
 * and whose "rows" array holds rows with values in that same order. onUpgrade drops the four
 * tables and repeats onCreate, so raising the version rebuilds all data from the asset.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * The address database the address dialogs read (through the BriteDatabase that AddressRepository
 * and QueryAddressPresenter get): tables province, district, sub_district and postcode, in the column
 * order their SELECT * readers index. Made at first open and filled from assets/address.json
 * ({table: {columns, rows}}).
 */
public final class AddressDatabaseHelper extends SQLiteOpenHelper {

    static final String NAME = "address.db";
    static final String DATA = "address.json";

    /**
     * Parents come before children here because district, sub_district and postcode reference
     * earlier tables, and onCreate runs these statements in array order.
     */
    private static final String[] TABLES = {
            "CREATE TABLE province (_id INTEGER PRIMARY KEY, province_name_th TEXT NOT NULL,"
                    + " province_name_en TEXT NOT NULL, province_id INTEGER NOT NULL UNIQUE)",
            "CREATE TABLE district (district_id INTEGER PRIMARY KEY, district_name_th TEXT NOT NULL,"
                    + " district_name_en TEXT NOT NULL, province_id INTEGER NOT NULL REFERENCES province(province_id))",
            "CREATE TABLE sub_district (sub_district_id INTEGER PRIMARY KEY, sub_district_name_th TEXT NOT NULL,"
                    + " sub_district_name_en TEXT NOT NULL, district_id INTEGER NOT NULL REFERENCES district(district_id))",
            "CREATE TABLE postcode (postcode_id INTEGER PRIMARY KEY, postcode TEXT NOT NULL,"
                    + " district_id INTEGER NOT NULL REFERENCES district(district_id))",
    };

    private final Context context;

    public AddressDatabaseHelper(Context context) {
        // Version 1; onUpgrade runs only when this number is raised above the version stored in an
        // existing file.
        super(context, NAME, null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL(table);
        }
        try {
            JSONObject data = new JSONObject(read(DATA));
            Iterator<String> tables = data.keys();
            while (tables.hasNext()) {
                String table = tables.next();
                // Top-level keys starting with an underscore are skipped rather than treated as
                // tables.
                if (table.startsWith("_")) continue;
                JSONArray columns = data.getJSONObject(table).getJSONArray("columns");
                JSONArray rows = data.getJSONObject(table).getJSONArray("rows");
                for (int r = 0; r < rows.length(); r++) {
                    JSONArray row = rows.getJSONArray(r);
                    ContentValues values = new ContentValues();
                    for (int c = 0; c < columns.length(); c++) {
                        // Each value goes in as a string, and SQLite's column affinity stores
                        // numeric text as integers in the INTEGER columns. A row shorter than
                        // columns makes getString throw JSONException.
                        values.put(columns.getString(c), row.getString(c));
                    }
                    // A constraint failure, such as a duplicate province_id, throws here and stops
                    // the load.
                    db.insertOrThrow(table, null, values);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Address data " + DATA + " unreadable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Children are dropped before parents, the reverse of the creation order in TABLES.
        for (String table : new String[] {"postcode", "sub_district", "district", "province"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    private String read(String asset) throws IOException {
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Loops until read signals the end of the stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
