package com.vallevo.anemocheckmobile.roomdb.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the CountryEntityModel table: a country's name, dial code and ISO code. An id of 0
 * lets the database assign the key on insert.
 */
@Entity
public class CountryEntityModel {

    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String dialCode;
    private String code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
