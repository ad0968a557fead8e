// Stand-in for the Play billing helper's Purchase on this machine.
package com.lorrilor.util;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
