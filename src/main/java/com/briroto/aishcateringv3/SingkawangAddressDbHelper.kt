/*
 * Creates and seeds a local SQLite database of streets and alleys in Singkawang, one row per entry
 * with its kelurahan, kecamatan, postal code and coordinates. The Android framework calls onCreate
 * when the database file is first opened, and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onUpgrade drops the table and reruns onCreate, so after either path the table
 * holds exactly the seed list. The companion constants give the table and column names for code
 * that queries this table.
 */
package com.briroto.aishcateringv3

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The null CursorFactory means default cursors are used. SQLiteOpenHelper does no work until a
 * readable or writable database is first requested, so nothing is created or seeded at
 * construction.
 */
class SingkawangAddressDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        const val DATABASE_NAME = "singkawang_directory.db"
        /**
         * Raising this makes the framework call onUpgrade on devices that hold an older file,
         * which drops and reseeds the table. Lowering it makes the default onDowngrade throw.
         */
        const val DATABASE_VERSION = 1
        const val TABLE_NAME = "singkawang_addresses"
        
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name" // Nama Jalan / Nama Gang
        /**
         * The seed uses exactly the strings "Jalan" and "Gang", so filters on this column must
         * match that spelling and case.
         */
        const val COLUMN_TYPE = "type" // Jalan atau Gang
        const val COLUMN_KELURAHAN = "kelurahan"
        const val COLUMN_KECAMATAN = "kecamatan"
        /**
         * Stored as TEXT, so values such as "79111" are kept as written and compared as strings.
         */
        const val COLUMN_POSTAL_CODE = "postal_code"
        /**
         * Decimal degrees stored as REAL. Seeded latitudes range from 0.84 to 0.99 and longitudes
         * from 108.91 to 109.08.
         */
        const val COLUMN_LATITUDE = "latitude"
        const val COLUMN_LONGITUDE = "longitude"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Id is the only key, and there is no UNIQUE constraint on name. Inserting the same name
        // twice gives two rows with different ids. AUTOINCREMENT keeps SQLite from reusing the ids
        // of deleted rows.
        val createTableQuery = "CREATE TABLE $TABLE_NAME (" +
                "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_NAME TEXT, " +
                "$COLUMN_TYPE TEXT, " +
                "$COLUMN_KELURAHAN TEXT, " +
                "$COLUMN_KECAMATAN TEXT, " +
                "$COLUMN_POSTAL_CODE TEXT, " +
                "$COLUMN_LATITUDE REAL, " +
                "$COLUMN_LONGITUDE REAL)"
        
        // The table must exist before the inserts below. SQLiteOpenHelper runs onCreate inside a
        // transaction, so if anything later throws, creation and seeding roll back together and
        // run again on the next open.
        db.execSQL(createTableQuery)
        
        // Seed data of Singkawang streets and alleys
        val addresses = listOf(
            arrayOf("Jl. Raya Singkawang", "Jalan", "Melayu", "Singkawang Barat", "79111", "0.9055", "108.9855"),
            arrayOf("Jl. Diponegoro", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.9090", "108.9890"),
            arrayOf("Jl. Pahlawan", "Jalan", "Roban", "Singkawang Tengah", "79112", "0.9120", "108.9910"),
            arrayOf("Jl. Yos Sudarso", "Jalan", "Kuala", "Singkawang Barat", "79115", "0.9150", "108.9800"),
            arrayOf("Jl. GM Situt", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.9020", "108.9950"),
            arrayOf("Jl. Alianyang", "Jalan", "Jawa", "Singkawang Tengah", "79113", "0.9250", "108.9880"),
            arrayOf("Jl. Jenderal Sudirman", "Jalan", "Condong", "Singkawang Tengah", "79111", "0.9000", "108.9750"),
            arrayOf("Jl. Kridasana", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.9040", "108.9980"),
            arrayOf("Jl. Pasir Panjang", "Jalan", "Sedau", "Singkawang Selatan", "79151", "0.8500", "108.9200"),
            arrayOf("Jl. Ahmad Yani", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.8950", "108.9820"),
            arrayOf("Jl. Yohana Godang", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.9100", "108.9850"),
            arrayOf("Jl. Firdaus", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.9140", "108.9875"),
            arrayOf("Jl. Dr. Sutomo", "Jalan", "Roban", "Singkawang Tengah", "79112", "0.9080", "108.9910"),
            arrayOf("Jl. Niaga", "Jalan", "Melayu", "Singkawang Barat", "79111", "0.9050", "108.9830"),
            arrayOf("Jl. Sejahtera", "Jalan", "Melayu", "Singkawang Barat", "79111", "0.9060", "108.9820"),
            arrayOf("Jl. Budi Utomo", "Jalan", "Melayu", "Singkawang Barat", "79111", "0.9075", "108.9815"),
            arrayOf("Jl. Kurma", "Jalan", "Sekip Lama", "Singkawang Tengah", "79113", "0.9010", "108.9890"),
            arrayOf("Jl. Roban", "Jalan", "Roban", "Singkawang Tengah", "79112", "0.8990", "108.9940"),
            arrayOf("Jl. Tani", "Jalan", "Kuala", "Singkawang Barat", "79115", "0.9200", "108.9720"),
            arrayOf("Jl. Gn. Sari", "Jalan", "Pasiran", "Singkawang Barat", "79123", "0.8870", "108.9780"),
            arrayOf("Jl. Sedau", "Jalan", "Sedau", "Singkawang Selatan", "79151", "0.8400", "108.9100"),
            arrayOf("Jl. Pajintan", "Jalan", "Pajintan", "Singkawang Timur", "79152", "0.9020", "109.0250"),
            arrayOf("Jl. Nyarumkop", "Jalan", "Nyarumkop", "Singkawang Timur", "79152", "0.9050", "109.0500"),
            arrayOf("Jl. Bagak Sahwa", "Jalan", "Bagak Sahwa", "Singkawang Timur", "79152", "0.9150", "109.0800"),
            arrayOf("Jl. Sanggau Kulor", "Jalan", "Sanggau Kulor", "Singkawang Timur", "79152", "0.8950", "109.0600"),
            arrayOf("Jl. Setapuk Besar", "Jalan", "Setapuk Besar", "Singkawang Utara", "79161", "0.9550", "108.9600"),
            arrayOf("Jl. Semelagi", "Jalan", "Semelagi Kecil", "Singkawang Utara", "79161", "0.9900", "108.9950"),
            arrayOf("Jl. Naram", "Jalan", "Naram", "Singkawang Utara", "79161", "0.9400", "108.9800"),
            arrayOf("Jl. Sungai Garam", "Jalan", "Sungai Garam", "Singkawang Utara", "79161", "0.9320", "108.9820"),
            arrayOf("Jl. Kuala", "Jalan", "Kuala", "Singkawang Barat", "79115", "0.9200", "108.9750"),
            
            // Gang Data
            arrayOf("Gang Merpati", "Gang", "Melayu", "Singkawang Barat", "79111", "0.9065", "108.9840"),
            arrayOf("Gang Pipit", "Gang", "Melayu", "Singkawang Barat", "79111", "0.9085", "108.9860"),
            arrayOf("Gang Rukun", "Gang", "Roban", "Singkawang Tengah", "79112", "0.9105", "108.9925"),
            arrayOf("Gang Damai", "Gang", "Roban", "Singkawang Tengah", "79112", "0.9135", "108.9930"),
            arrayOf("Gang Sejahtera", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.9035", "108.9960"),
            arrayOf("Gang Nusantara", "Gang", "Jawa", "Singkawang Tengah", "79113", "0.9220", "108.9890"),
            arrayOf("Gang Melati", "Gang", "Condong", "Singkawang Tengah", "79111", "0.9015", "108.9730"),
            arrayOf("Gang Kenanga", "Gang", "Condong", "Singkawang Tengah", "79111", "0.9025", "108.9740"),
            arrayOf("Gang Baru", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.9050", "108.9970"),
            arrayOf("Gang Bakti", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.8960", "108.9830"),
            arrayOf("Gang H. Mursid", "Gang", "Melayu", "Singkawang Barat", "79111", "0.9070", "108.9850"),
            arrayOf("Gang Bersama", "Gang", "Roban", "Singkawang Tengah", "79112", "0.9095", "108.9915"),
            arrayOf("Gang Keluarga", "Gang", "Roban", "Singkawang Tengah", "79112", "0.9110", "108.9920"),
            arrayOf("Gang H. Muksin", "Gang", "Melayu", "Singkawang Barat", "79111", "0.9060", "108.9835"),
            arrayOf("Gang H. Salih", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.9045", "108.9940"),
            arrayOf("Gang Karya", "Gang", "Jawa", "Singkawang Tengah", "79113", "0.9180", "108.9870"),
            arrayOf("Gang Masjid", "Gang", "Condong", "Singkawang Tengah", "79111", "0.9010", "108.9720"),
            arrayOf("Gang Gereja", "Gang", "Condong", "Singkawang Tengah", "79111", "0.9030", "108.9760"),
            arrayOf("Gang Pendidikan", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.9060", "108.9965"),
            arrayOf("Gang Haji", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.8970", "108.9810"),
            arrayOf("Gang Swadaya", "Gang", "Sekip Lama", "Singkawang Tengah", "79113", "0.9030", "108.9875"),
            arrayOf("Gang Pelangi", "Gang", "Condong", "Singkawang Tengah", "79111", "0.9040", "108.9785"),
            arrayOf("Gang Bunga", "Gang", "Jawa", "Singkawang Tengah", "79113", "0.9230", "108.9860"),
            arrayOf("Gang Anggrek", "Gang", "Jawa", "Singkawang Tengah", "79113", "0.9240", "108.9850"),
            arrayOf("Gang Cempaka", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.9055", "108.9955"),
            arrayOf("Gang Mawar", "Gang", "Pasiran", "Singkawang Barat", "79123", "0.9065", "108.9945"),
            arrayOf("Gang Dahlia", "Gang", "Sedau", "Singkawang Selatan", "79151", "0.8520", "108.9220"),
            arrayOf("Gang Flamboyan", "Gang", "Sedau", "Singkawang Selatan", "79151", "0.8480", "108.9180"),
            arrayOf("Gang Kenari", "Gang", "Melayu", "Singkawang Barat", "79111", "0.9080", "108.9870"),
            arrayOf("Gang Kutilang", "Gang", "Melayu", "Singkawang Barat", "79111", "0.9090", "108.9865")
        )

        // Each array is positional: 0 name, 1 type, 2 kelurahan, 3 kecamatan, 4 postal code, 5
        // latitude, 6 longitude. A row with fewer than seven entries throws
        // ArrayIndexOutOfBoundsException. The list has 30 Jalan rows followed by 30 Gang rows, so
        // a fresh table gets ids 1 to 60 in list order.
        for (addr in addresses) {
            val values = ContentValues()
            values.put(COLUMN_NAME, addr[0])
            values.put(COLUMN_TYPE, addr[1])
            values.put(COLUMN_KELURAHAN, addr[2])
            values.put(COLUMN_KECAMATAN, addr[3])
            values.put(COLUMN_POSTAL_CODE, addr[4])
            // Coordinates are strings in the seed and are parsed here; for example "0.9055"
            // becomes the REAL 0.9055. A malformed string throws NumberFormatException, which
            // aborts onCreate.
            values.put(COLUMN_LATITUDE, addr[5].toDouble())
            values.put(COLUMN_LONGITUDE, addr[6].toDouble())
            db.insert(TABLE_NAME, null, values)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Dropping first is required because onCreate uses a plain CREATE TABLE without IF NOT
        // EXISTS, which fails if the table already exists. As a result, every row, including any
        // written after seeding, is lost on each version bump.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }
}
