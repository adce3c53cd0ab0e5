/*
 * Stores one search-history entry, made of an id, a numeric history id and the searched text,
 * behind accessors over public fields.
 */
package com.quavelio.quavelio.module.greendaos.entity;

/**
 * 查询历史
 */
public class SearchHistoryVo implements EntityIml{
    public Long id;

    /**
     * A primitive long, so it defaults to 0 rather than null, unlike id.
     */
    public long historyId;

    //查询历史名称
    public String historyName;

    public SearchHistoryVo(){};

    public SearchHistoryVo(Long id, long historyId, String historyName) {
        this.id = id;
        this.historyId = historyId;
        this.historyName = historyName;
    }

    public long getHistoryId() {
        return historyId;
    }

    public String getHistoryName() {
        return historyName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Widens its int argument to long. An int argument resolves here and a long one to the
     * overload below, and both store the same value.
     */
    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }
}
