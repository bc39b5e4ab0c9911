/*
 * Owns the SQLite database watch_data.db and the six managers that write watch records into it.
 * Each manager holds this helper and calls insert with its table name and a ContentValues row. The
 * blood-pressure, blood-oxygen and step managers start rows with ownRow, so those rows carry the
 * user and device ids. onCreate builds every table in TABLES when the database is first created,
 * at schema version 1.
 */
package cn.ralravik.data.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ralravik.App;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * The watch data kept on the phone: one SQLite table per kind of record, each with its manager.
 */
public class DataManagerFactory extends SQLiteOpenHelper {
    /**
     * Each entry is a table name with its column list, and onCreate prefixes it with CREATE TABLE.
     * Column names here must match the keys the managers and entity classes put into
     * ContentValues. Otherwise SQLiteDatabase.insert returns -1 and that row is not stored.
     */
    private static final String[] TABLES = {
            "dev_sport (user_id TEXT, dev_id TEXT, time INTEGER, step INTEGER, distance INTEGER, calorie INTEGER)",
            "heart_data (user_id TEXT, dev_id TEXT, type INTEGER, start_time INTEGER, heart_number INTEGER)",
            "sleep_data (user_id TEXT, dev_id TEXT, upload_time INTEGER, sleep_day INTEGER, start_time INTEGER,"
                    + " end_time INTEGER, sleep_time INTEGER, deep_time INTEGER, light_time INTEGER, sleep_detail TEXT)",
            "dev_mix_sport (user_id TEXT, dev_id TEXT, upload_time INTEGER, sport_type INTEGER, start_time INTEGER,"
                    + " end_time INTEGER, total_time INTEGER, distance INTEGER, count INTEGER, calorie INTEGER,"
                    + " avg_heart INTEGER, max_heart INTEGER, speed REAL, max_speed REAL)",
            "blood_pressure (user_id TEXT, dev_id TEXT, time INTEGER, systolic INTEGER, diastolic INTEGER)",
            "blood_oxygen (user_id TEXT, dev_id TEXT, time INTEGER, value INTEGER)"};
    private static DataManagerFactory instance;
    private final Context context;
    private final DevSportDataManager devSportDataManager = new DevSportDataManager(this);
    private final HeartDataManager heartDataManager = new HeartDataManager(this);
    private final SleepDataManager sleepDataManager = new SleepDataManager(this);
    private final GpsDataManager gpsDataManager = new GpsDataManager(this);
    private final BloodPressureManager bloodPressureManager = new BloodPressureManager(this);
    private final BloodOxygenManager bloodOxygenManager = new BloodOxygenManager(this);

    private DataManagerFactory(Context context) {
        super(context, "watch_data.db", null, 1);
        this.context = context;
    }

    /** One per running app. */
    public static synchronized DataManagerFactory getInstance() {
        // A new helper is built when App.getInstance differs from the context this one was made
        // with. A recreated application instance therefore never writes through a helper tied to
        // the old one.
        if (instance == null || instance.context != App.getInstance()) {
            instance = new DataManagerFactory(App.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void insert(String table, ContentValues values) {
        // getWritableDatabase creates the file and runs onCreate on first use, so the first insert
        // from any manager also builds the schema.
        getWritableDatabase().insert(table, null, values);
    }

    /** A new row of the current user's bound watch. */
    static ContentValues ownRow() {
        ContentValues values = new ContentValues();
        // user_id is a TEXT column, so the numeric id is stored as its string form; for example,
        // 42 becomes "42".
        values.put("user_id", "" + SharedPreferenceUtils.getInstance().getUserId());
        values.put("dev_id", SharedPreferenceUtils.getInstance().getBlueAddress());
        return values;
    }

    public DevSportDataManager getDevSportDataManager() {
        return devSportDataManager;
    }

    public HeartDataManager getHeartDataManager() {
        return heartDataManager;
    }

    public SleepDataManager getSleepDataManager() {
        return sleepDataManager;
    }

    public GpsDataManager getGpsDataManager() {
        return gpsDataManager;
    }

    public BloodPressureManager getBloodPressureManager() {
        return bloodPressureManager;
    }

    public BloodOxygenManager getBloodOxygenManager() {
        return bloodOxygenManager;
    }
}
