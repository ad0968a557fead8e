// Stand-in for the Play billing helper's IabResult on this machine.
package com.lorrilor.util;

public class IabResult {
    static final int OK = 0, USER_CANCELLED = -1005;
    private final int response;

    IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
