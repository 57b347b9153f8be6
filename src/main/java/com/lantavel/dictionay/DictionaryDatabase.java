/*
 * Keeps an Android SQLite word list and serves prefix lookups for search suggestions. The nested
 * helper opens wordlist.db as soon as it is built. initialize then overwrites that file with a
 * bundled asset copy, reopens it and adds NewWordsTable, unless the table shows an earlier start
 * already did this. query reads the FTSdictionary_content table through the helper's readable
 * connection. addWord and addWordIfAbsent write to that table through the helper's database field,
 * which onCreate and openDataBase each replace.
 */
package com.lantavel.dictionay;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DictionaryDatabase
{
    /**
     * Maps each suggestion column name to the SQL expression that yields it.
     */
    public static final HashMap PROJECTION_MAP = buildProjectionMap();

    public DictionaryOpenHelper dbHelper;

    public DictionaryDatabase(Context context)
    {
         dbHelper = new DictionaryOpenHelper(context);
    }

    private static HashMap<String, String> buildProjectionMap()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_1);
        map.put(SearchManager.SUGGEST_COLUMN_TEXT_2, SearchManager.SUGGEST_COLUMN_TEXT_2);
        // The _id column is produced from SQLite's implicit rowid, which Android cursor adapters
        // require under that name.
        map.put(BaseColumns._ID,  "rowid" + " AS " + BaseColumns._ID );
        return map;
    }

    /**
     * Only selectionArgs[0] is read, so it must hold at least one element; selection, columns and
     * sortOrder are not used.
     */
    public Cursor query(String selection, String[] selectionArgs, String[] columns, String sortOrder) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // prefix search on the stored words, at most 10 results
        String wordQuery = "select * from FTSdictionary_content where c0suggest_text_1" +  " LIKE ? ORDER BY c0suggest_text_1 LIMIT 10";

        // The "%" is appended to the argument, so "app" matches "apple" and "application". Any "%"
        // or "_" the caller passes also acts as a wildcard.
        Cursor cursor = database.rawQuery(wordQuery, new String[] { selectionArgs[0] + "%" });
        if (cursor != null) {
            try {
                if (cursor.getCount() != 0) {
                    return cursor;
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // no matches: the cursor is closed but still returned
            cursor.close();
        }
        return cursor;
    }

    /**
     * Relies on the connection the helper opened in its constructor, so it must run before that
     * connection is closed elsewhere.
     */
    public void initialize() {
        // openDataBase adds NewWordsTable to each fresh copy, so a file that holds it is the copy
        // of an earlier start, with the words added since; it is kept as it is.
        if (DatabaseUtils.queryNumEntries(dbHelper.database, "sqlite_master", "name = ?",
                new String[] { DictionaryOpenHelper.NewWordsTableName }) > 0) {
            return;
        }
        try {
            // The asset copy has to be written before it is opened. Otherwise openDataBase would
            // open the file the constructor created, whose connection is closed first.
            dbHelper.close();
            dbHelper.copyDbFile();
            dbHelper.openDataBase();
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }


    /**
     * Owns the file path and the shared database handle that addWord and addWordIfAbsent write
     * through.
     */
    public static class DictionaryOpenHelper extends SQLiteOpenHelper {
        private final Context context;
        /**
         * Ends in "/" so the file name can be appended directly, as copyDbFile and openDataBase
         * do.
         */
        private String DB_PACKAGE_PATH ;
        public SQLiteDatabase database;
        private static final String DATABASE_NAME = "wordlist.db";
        private static final String DatabaseTableName = "FTSdictionary";
        private static final String NewWordsTableName = "NewWordsTable";


        /**
         * A stored file with a lower version triggers onUpgrade when the constructor opens it.
         */
        private static final int DATABASE_VERSION = 2;

        @SuppressLint("SdCardPath")
        DictionaryOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            Log.d("check", "DictionaryOpenHelper constructor called");

            this.context = context;
            // getDatabasePath returns the full path of wordlist.db, and getParent strips the file
            // name to leave the databases directory.
            this.DB_PACKAGE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
            // Opening here runs onCreate or onUpgrade for wordlist.db first, before initialize
            // overwrites that file on the first start.
            database = this.getWritableDatabase();
        }

        // overwrites the app database with the bundled asset copy
        private void copyDbFile() throws IOException {

            Log.d("check", "copyDbFile");
            Log.d("check", "DB_PACKAGE_PATH: " + DB_PACKAGE_PATH);
            InputStream inputStream = context.getAssets().open(DATABASE_NAME);
            // FileOutputStream truncates any existing file, so the old contents are replaced
            // completely.
            FileOutputStream outputStream = new FileOutputStream(DB_PACKAGE_PATH + DATABASE_NAME);

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

        }

        /**
         * The "c0" and "c1" prefixes give the content table's column names, for example
         * c0suggest_text_1. insert returns the new row id, or -1 if the insert fails.
         */
        public long addWord(String input_word, String input_word_description)
        {
            Log.d("check" , "addWordtoDictnory");
            ContentValues values = new ContentValues();
            values.put("c0" + SearchManager.SUGGEST_COLUMN_TEXT_1, input_word);
            values.put("c1" + SearchManager.SUGGEST_COLUMN_TEXT_2, input_word_description);
            return database.insert(DatabaseTableName + "_content", null, values);
        }

        public void openDataBase()
        {
            Log.d("check", "openDataBase");
            // This replaces the handle the constructor stored in the database field.
            database = SQLiteDatabase.openDatabase(DB_PACKAGE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            String CREATE_NEW_WORDS_TABLE = "CREATE TABLE " + NewWordsTableName +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, Field1 TEXT ," +
                    "Field2 INTEGER )";
            database.execSQL(CREATE_NEW_WORDS_TABLE);
        }

        public void addWordIfAbsent(final String word)
        {
            try {
                // With no wildcard in the argument, LIKE compares the whole word, ignoring ASCII
                // case, so "Apple" counts as present when "apple" is stored.
                Cursor cursor = database.rawQuery("SELECT * FROM FTSdictionary_content WHERE c0suggest_text_1 LIKE ?" , new String[] { String.valueOf(word) });
                if (cursor != null) {
                    if (cursor.getCount() == 0) {
                        addWord(word, "");
                    }
                    else {
                        Log.d("check" , "Word present in Dictnory");
                    }
                    cursor.close();
                }
            }catch (SQLException e){
                addWord(word,"");
            }



        }

        @Override
        @SuppressLint({"NewApi", "NewApi"})
        public void onCreate(SQLiteDatabase db)
        {
            Log.d("check", "DictionaryOpenHelper onCreate");
            // Stored because this runs inside getWritableDatabase, before the constructor assigns
            // the field itself.
            this.database = db;

            String CREATE_FTS_TABLE = "CREATE TABLE " + DatabaseTableName +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    SearchManager.SUGGEST_COLUMN_TEXT_1 + " TEXT ," +
                    SearchManager.SUGGEST_COLUMN_TEXT_2 + " TEXT )";
            database.execSQL(CREATE_FTS_TABLE);
        }


        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            Log.w(DictionaryDatabase.class.getSimpleName(),
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
            // Both tables are dropped before onCreate rebuilds the first one, so all stored words,
            // including added ones, are lost.
            database.execSQL("DROP TABLE IF EXISTS " + DatabaseTableName);
            database.execSQL("DROP TABLE IF EXISTS " + NewWordsTableName);
            onCreate(database);
        }
    }


}
