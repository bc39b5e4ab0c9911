/* Stand-in for Google Play services (sign-in and Fit are not rebuilt; nobody is signed in here). */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;

/** Every call fails: without a signed-in account there is no history to read or write. */
public class HistoryClient {
    public Task<DataReadResponse> readData(DataReadRequest request) {
        return new Task<>(null, new IllegalStateException("not signed in"));
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        return new Task<>(null, new IllegalStateException("not signed in"));
    }
}
