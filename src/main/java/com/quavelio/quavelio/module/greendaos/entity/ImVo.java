/*
 * Holds per-conversation settings in ten public fields: id, groupId, userId, platform_num, type,
 * messageNoDisturb, saveBook, placedTop, placedTopTime and blackList. Each field also has a
 * getter/setter pair, and the boolean accessors use the get prefix. The full constructor sets
 * every field in declaration order. The empty one leaves id and strings null, numbers 0 and flags
 * false.
 */
package com.quavelio.quavelio.module.greendaos.entity;

/**
 * 会话设置
 */
public class ImVo implements EntityIml {
    public Long id;
    public String groupId;
    public String userId;
    public String platform_num;
    public int type;
    /**
     * An int, unlike the boolean flags around it, so it can carry more than two states.
     */
    public int messageNoDisturb;
    public boolean saveBook;
    public boolean placedTop;
    /**
     * Kept apart from placedTop; setting one does not change the other.
     */
    public long placedTopTime;
    public boolean blackList;

    public ImVo() {
    }

    /**
     * Positional arguments: three adjacent booleans and two adjacent Strings can be swapped
     * without a compile error.
     */
    public ImVo(Long id, String groupId, String userId, String platform_num, int type, int messageNoDisturb, boolean saveBook, boolean placedTop, long placedTopTime, boolean blackList) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.platform_num = platform_num;
        this.type = type;
        this.messageNoDisturb = messageNoDisturb;
        this.saveBook = saveBook;
        this.placedTop = placedTop;
        this.placedTopTime = placedTopTime;
        this.blackList = blackList;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlatform_num() {
        return platform_num;
    }

    public void setPlatform_num(String platform_num) {
        this.platform_num = platform_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessageNoDisturb() {
        return messageNoDisturb;
    }

    public void setMessageNoDisturb(int messageNoDisturb) {
        this.messageNoDisturb = messageNoDisturb;
    }

    public boolean getSaveBook() {
        return saveBook;
    }

    public void setSaveBook(boolean saveBook) {
        this.saveBook = saveBook;
    }

    public boolean getPlacedTop() {
        return placedTop;
    }

    public void setPlacedTop(boolean placedTop) {
        this.placedTop = placedTop;
    }

    public long getPlacedTopTime() {
        return placedTopTime;
    }

    public void setPlacedTopTime(long placedTopTime) {
        this.placedTopTime = placedTopTime;
    }

    public boolean getBlackList() {
        return blackList;
    }

    public void setBlackList(boolean blackList) {
        this.blackList = blackList;
    }
}
