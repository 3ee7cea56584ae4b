/*
 * Keeps one locally stored user record in an SQLite table managed through Android's
 * SQLiteOpenHelper. A login flow can write the record with kullaniciEkle, check for it with
 * getRowCount, read it back whole or field by field, and wipe it with resetTables. Each method
 * opens its own handle from the helper, and positional reads depend on the column order fixed in
 * onCreate.
 */
package parseLogin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class Database extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 1;

    //DatabaseName
    private static final String DATABASE_NAME = "login_database";

    //Table
    private static final String TABLE_NAME = "login";

    //Columns
    private static String KULLANICI_ID = "id";
    private static String KULLANICI_ADI = "ad";
    private static String KULLANICI_SIFRE = "sifre";
    private static String KULLANICI_PHONE = "telefon";
    private static String KULLANICI_IMEI = "imei";

    public Database(Context context){
        // The helper creates the database file on the first get*Database call and runs onCreate
        // once for a new file.
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id, ad, sifre, imei, telefon, so imei sits at index 3 and telefon at 4;
        // kullaniciDetay reads by these positions, so reordering breaks its mapping.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KULLANICI_ID + " INTEGER PRIMARY KEY," + KULLANICI_ADI + " TEXT,"
                + KULLANICI_SIFRE + " TEXT," + KULLANICI_IMEI + " TEXT," + KULLANICI_PHONE + " TEXT)";
        db.execSQL(CREATE_TABLE);
    }
    //KullanıcıEkleme
    public void kullaniciEkle(String userid,String username,String sifre,String userphone,String userimei){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // An id equal to an existing row's breaks the primary key, so insert adds nothing and
        // returns -1.
        values.put(KULLANICI_ID,userid);//Id
        values.put(KULLANICI_ADI,username);//Ad
        // The password column is always written as null, so kullaniciDetay returns null under
        // sifre.
        values.putNull(KULLANICI_SIFRE);//Sifre telefonda düz metin olarak saklanmaz
        values.put(KULLANICI_PHONE,userphone);//Phone
        values.put(KULLANICI_IMEI,userimei);//IMEI


        db.insert(TABLE_NAME,null,values);
        db.close();
    }


    //Get User Data
    public HashMap<String, String> kullaniciDetay(){
        HashMap<String, String> kisi = new HashMap<String,String>();
        String selectQuery = "SELECT * FROM "+ TABLE_NAME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,null);

        //Move to First Row
        cursor.moveToFirst();
        // With an empty table the map stays empty; with several rows only the first row is read.
        if(cursor.getCount() > 0 ){
            kisi.put(KULLANICI_ID,cursor.getString(0));//0 index id
            kisi.put(KULLANICI_ADI,cursor.getString(1));//1 index ad
            kisi.put(KULLANICI_SIFRE,cursor.getString(2));//2 index sifre
            kisi.put(KULLANICI_PHONE,cursor.getString(4));//4 index phone
            kisi.put(KULLANICI_IMEI,cursor.getString(3));//3 index imei

        }
        cursor.close();
        db.close();
        //Return User
        return kisi;
    }



    public int getRowCount() {
        // Counts by loading every row and reading the cursor size; 0 means no user is stored.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();
        // return row count
        return rowCount;
    }

    //Veritabanını Silme
    public void resetTables(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String getUsername(){
        String username ="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KULLANICI_ADI + " FROM " + TABLE_NAME,null);
        cursor.moveToFirst();
        // Returns the empty string when no row exists, otherwise the first row's name.
        if(cursor.getCount() > 0 ){
            username = cursor.getString(0);
        }
        cursor.close();
        return username;
    }


    public String getUserID(){
        String userid ="";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + KULLANICI_ID + " FROM " + TABLE_NAME,null);
        cursor.moveToFirst();
        // Returns the empty string when no row exists, otherwise the first row's id as text.
        if(cursor.getCount() > 0 ){
            userid = cursor.getString(0);
        }
        cursor.close();
        return userid;
    }
}
