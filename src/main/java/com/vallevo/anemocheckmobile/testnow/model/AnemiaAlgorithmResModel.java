package com.vallevo.anemocheckmobile.testnow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of anemia-algorithm: the test's result under "result".
 */
public class AnemiaAlgorithmResModel {

    @SerializedName("result")
    @Expose
    private AnemiaAlgorithmResultModel result;

    public AnemiaAlgorithmResultModel getResult() {
        return result;
    }
}
