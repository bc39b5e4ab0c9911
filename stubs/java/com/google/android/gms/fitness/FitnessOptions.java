/* Stand-in for Google Play services (sign-in and Fit are not rebuilt; nobody is signed in here). */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public class FitnessOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder addDataType(DataType type, int accessType) {
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions();
        }
    }
}
