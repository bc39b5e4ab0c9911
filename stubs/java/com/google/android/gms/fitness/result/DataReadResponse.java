/* Stand-in for Google Play services (sign-in and Fit are not rebuilt; nobody is signed in here). */
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class DataReadResponse {
    public List<Bucket> getBuckets() {
        return new ArrayList<>();
    }

    public List<DataSet> getDataSets() {
        return new ArrayList<>();
    }
}
