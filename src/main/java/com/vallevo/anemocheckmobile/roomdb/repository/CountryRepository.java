package com.vallevo.anemocheckmobile.roomdb.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.vallevo.anemocheckmobile.roomdb.AppDatabase;
import com.vallevo.anemocheckmobile.roomdb.dao.CountryDao;
import com.vallevo.anemocheckmobile.roomdb.entity.CountryEntityModel;
import com.vallevo.anemocheckmobile.signup.model.CountryCodeListModel;

import java.util.List;

/**
 * The country list kept in Room. Reads are LiveData; writes run on Room's background executor,
 * since callers are on the main thread.
 */
public class CountryRepository {

    private AppDatabase appDatabase;
    private CountryDao countryDao;

    public CountryRepository(Context context) {
        appDatabase = AppDatabase.getInstance(context);
        countryDao = appDatabase.countryDao();
    }

    public LiveData<Integer> getCount() {
        return countryDao.getCount();
    }

    public LiveData<List<CountryEntityModel>> getCountries() {
        return countryDao.getAllCountries();
    }

    /**
     * Stores each country as a new row (id 0, so the database assigns it), all in one
     * transaction. A null list stores nothing.
     */
    public void insertCountry(List<CountryCodeListModel> countryList) {
        if (countryList == null) {
            return;
        }
        appDatabase.getQueryExecutor().execute(() -> appDatabase.runInTransaction(() -> {
            for (CountryCodeListModel country : countryList) {
                CountryEntityModel countryEntityModel = new CountryEntityModel();
                countryEntityModel.setName(country.getName());
                countryEntityModel.setDialCode(country.getDialCode());
                countryEntityModel.setCode(country.getCode());
                countryDao.insert(countryEntityModel);
            }
        }));
    }
}
