/*
 * Declares the country table operations: single-row insert, delete and update, a delete of every
 * row, and two observable reads for all rows and the row count.
 */
package com.vallevo.anemocheckmobile.roomdb.dao;

import androidx.lifecycle.LiveData;

import com.vallevo.anemocheckmobile.roomdb.entity.CountryEntityModel;

import java.util.List;

public interface CountryDao {
    void insert(CountryEntityModel country);

    void delete(CountryEntityModel country);

    void update(CountryEntityModel country);

    void deleteAll();

    LiveData<List<CountryEntityModel>> getAllCountries();

    LiveData<Integer> getCount();
}
