package com.vallevo.anemocheckmobile.roomdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.vallevo.anemocheckmobile.roomdb.dao.CountryDao;
import com.vallevo.anemocheckmobile.roomdb.entity.CountryEntityModel;

/**
 * The app's Room database. Its implementation, AppDatabase_Impl, is written by hand in Room's
 * generated form, like CountryDao_Impl, so no annotation processor runs.
 */
@Database(entities = {CountryEntityModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "anemocheck_db";

    private static volatile AppDatabase instance;

    public abstract CountryDao countryDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
