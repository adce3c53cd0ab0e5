/*
 * Holds one group: its groupId, groupName and a list of groupUrl strings, with an id and an
 * isSelected flag that has no accessors.
 */
package com.quavelio.quavelio.module.greendaos.entity;

import java.util.List;

/**
 * 群信息
 */
public class GroupInfoVo implements EntityIml {
    public Long id;
    public String groupId;
    public String groupName;
    /**
     * The constructor and setter keep the caller's list reference, so later changes to that list
     * show up here.
     */
    public List<String> groupUrl;

    // Not stored: filled from the chat service or computed for display.
    public boolean isSelected;

    public GroupInfoVo() {
    }

    /**
     * Takes no isSelected argument, so that flag starts false.
     */
    public GroupInfoVo(Long id, String groupId, String groupName, List<String> groupUrl) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupUrl = groupUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(List<String> groupUrl) {
        this.groupUrl = groupUrl;
    }
}
