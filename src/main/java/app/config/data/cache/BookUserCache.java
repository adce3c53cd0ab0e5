/*
 * A static facade over the CyteTraDatabase singleton covering the address book, groups,
 * conversation settings, friend applications, news and platform messages, and search history.
 * Every method delegates to the database or one of its DAOs, directly or through another method
 * here, so ordering and duplicate handling are decided there. Many methods are aliases with
 * identical behaviour.
 */
package app.config.data.cache;

import com.quavelio.quavelio.module.greendaos.entity.BookUserVo;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;
import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;

import java.util.List;

import app.cytetra.db.CyteTraDatabase;

/** The screens' way into the local database (CyteTraDatabase); several names are synonyms. */
public class BookUserCache {
    /**
     * The instance is looked up on each call rather than cached, so this class holds no state of
     * its own.
     */
    private static CyteTraDatabase db() {
        return CyteTraDatabase.getInstance();
    }

    // Address book
    public static List<BookUserVo> load() { return db().getBookUserList(); }
    public static void save(List<BookUserVo> list) { db().insertBookUsers(list); }
    /**
     * Goes straight to the DAO's deleteAll and removes every stored address-book row.
     */
    public static void clear() { db().getDaoSession().getBookUserVoDao().deleteAll(); }

    // Groups
    public static boolean hasGroup(String groupId) { return db().hasGroupInfo(groupId); }
    /**
     * saveGroup and insertGroupInfo make the same call.
     */
    public static void saveGroup(GroupInfoVo vo) { db().saveGroupInfo(vo); }
    public static void insertGroupInfo(GroupInfoVo vo) { db().saveGroupInfo(vo); }
    public static List<GroupInfoVo> getGroupList() { return db().getGroupInfoList(); }
    /**
     * Returns whatever deleteGroupInfo reports; this is unrelated to deleteAll, which clears
     * search history.
     */
    public static boolean delete(String groupId) { return db().deleteGroupInfo(groupId); }
    /** Keeps the avatar URLs of the group's first members. */
    public static void saveGroupMembers(String groupId, List<String> faceUrls) { db().updateGroupUrls(groupId, faceUrls); }
    /**
     * getAvatarUrls, getGroupFaceUrls and getIds all return the same stored array that
     * saveGroupMembers writes, so getIds also yields URLs.
     */
    public static String[] getAvatarUrls(String groupId) { return db().getGroupUrls(groupId); }
    public static String[] getGroupFaceUrls(String groupId) { return db().getGroupUrls(groupId); }
    public static String[] getIds(String groupId) { return db().getGroupUrls(groupId); }

    // Conversation settings
    public static List<ImVo> getImVoList() { return db().getImVoList(); }
    /**
     * insert and saveImVo make the same call.
     */
    public static void insert(ImVo imVo) { db().insertImVo(imVo); }
    public static void saveImVo(ImVo imVo) { db().insertImVo(imVo); }
    public static ImVo findByGroupId(String groupId) { return db().getImVoByGroupId(groupId); }
    /**
     * findByGroupId and query look up by group id; getImVo and getByUserId look up by user id.
     */
    public static ImVo query(String groupId) { return db().getImVoByGroupId(groupId); }
    /** A group's record by its group id, a friend's by the user id. */
    public static void update(ImVo imVo) {
        // The branch tests only for a non-null groupId, so a friend record must keep groupId null
        // or it is updated as a group; an empty string still counts as a group.
        if (imVo.groupId != null) db().updateImVoByGroup(imVo); else db().updateImVoByUser(imVo);
    }
    /**
     * Passes any record, group or friend, to updateImVoGroupTop.
     */
    public static void updateTop(ImVo imVo) { db().updateImVoGroupTop(imVo); }
    public static ImVo getImVo(String userId) { return db().getImVoByUser(userId); }
    public static ImVo getByUserId(String userId) { return db().getImVoByUser(userId); }
    /**
     * Unlike update, this always updates by user id, even when groupId is set.
     */
    public static void updateImVo(ImVo imVo) { db().updateImVoByUser(imVo); }

    // Friend applications
    public static void saveNewFriend(NewFriendVo vo) { db().saveNewFriend(vo); }
    /**
     * Returns friend applications, not address-book users.
     */
    public static List<NewFriendVo> getAll() { return db().getNewFriendList(); }
    public static void onFriendAdded(String userId) { db().markFriendAdded(userId); }
    /**
     * deleteBookUser and deleteByUserId both delete a friend application through deleteNewFriend.
     */
    public static void deleteBookUser(String userId) { db().deleteNewFriend(userId); }
    public static void deleteByUserId(String userId) { db().deleteNewFriend(userId); }

    // News pages and platform messages
    public static void saveNewsList(String category, List<NewsListBean> list, String maxNewsId) { db().replaceNewsList(category, list, maxNewsId); }
    public static List<NewsListBean> getNewsList(String category) { return db().getNewsListByCategory(category); }
    public static List<MsgListBean> getMsgListByPlatform(String platformNum) { return db().getMsgListByPlatform(platformNum); }
    /**
     * page and size pass through unchanged, so getMsgListPage decides where paging starts.
     */
    public static List<MsgListBean> getMsgListPage(String platformNum, int page, int size) { return db().getMsgListPage(platformNum, page, size); }

    // Search history, newest first
    public static List<SearchHistoryVo> getSearchHistoryList() { return db().getSearchHistoryList(); }
    public static List<SearchHistoryVo> queryAll() { return db().getSearchHistoryList(); }
    /**
     * Paged by row offset and limit, unlike getMsgListPage, which takes page and size.
     */
    public static List<SearchHistoryVo> getSearchHistoryPage(int offset, int limit) { return db().getSearchHistoryPage(offset, limit); }
    public static List<SearchHistoryVo> queryPage(int offset, int limit) { return db().getSearchHistoryPage(offset, limit); }
    public static List<SearchHistoryVo> getSearchHistoryByName(String name) { return db().getSearchHistoryByName(name); }
    public static List<SearchHistoryVo> queryByName(String name) { return db().getSearchHistoryByName(name); }
    /**
     * queryByKeyword matches exactly as queryByName and getSearchHistoryByName do.
     */
    public static List<SearchHistoryVo> queryByKeyword(String name) { return db().getSearchHistoryByName(name); }
    /**
     * Counted on the DAO directly, so the total includes every stored search-history row.
     */
    public static long getSearchHistoryCount() { return db().getDaoSession().getSearchHistoryVoDao().count(); }
    public static long count() { return getSearchHistoryCount(); }
    public static long queryCount() { return getSearchHistoryCount(); }
    /**
     * clearSearchHistory and deleteAll both empty the search-history table only.
     */
    public static void clearSearchHistory() { db().getDaoSession().getSearchHistoryVoDao().deleteAll(); }
    public static void deleteAll() { clearSearchHistory(); }
}
