/*
 * Wraps one page of addresses from the reply. records is null when the reply has no such list, so
 * callers check before iterating.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of addresses. The rows are read as AddressBean; RecordsBean is the same shape
 * under the name some callers declare.
 */
public class AddressListBean {
    private List<AddressBean> records;

    public List<AddressBean> getRecords() {
        return records;
    }

    public void setRecords(List<AddressBean> records) {
        this.records = records;
    }

    /**
     * Same fields as AddressBean.
     */
    public static class RecordsBean extends AddressBean {
    }
}
