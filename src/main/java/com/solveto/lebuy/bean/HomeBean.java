/*
 * Holds one page of activity records together with its paging counters, all as plain values with
 * getters and setters.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * One page of activity records. current and total are page counters from the server; records is
 * null when the reply has none.
 */
public class HomeBean {
    private List<RecordsBean> records;
    private int total;
    /**
     * size and pages, like total and current, read 0 when the reply omits them, so a page count of
     * 0 looks the same as an empty reply.
     */
    private int size;
    private int current;
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
