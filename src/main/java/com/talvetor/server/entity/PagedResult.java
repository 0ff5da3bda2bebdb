package com.talvetor.server.entity;

import java.util.List;

/**
 * One page of a list the server pages, with the number of pages the whole list fills.
 */
public class PagedResult<T> {

    private final List<T> list;
    private final int totalPageNumber;

    public PagedResult(List<T> list, int totalPageNumber) {
        this.list = list;
        this.totalPageNumber = totalPageNumber;
    }

    public List<T> getList() {
        return list;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }
}
