/*
 * Local persistence layer over a greenDAO session, opened once through a lazily created singleton,
 * for contacts, group info, conversations, new-friend requests, cached news, search history and
 * push messages. Every method goes through the one shared daoSession, and most updates are
 * find-by-field, change, then update or delete-and-insert. Push messages form a three-level tree:
 * a MessageDataBean parent per platform, MsgListBean children linked by MsgListID, and text or
 * news body rows linked back by the child's id. saveMessages, insertMessages and saveMessageData
 * write that tree and mark which child shows its time; getMsgListPage reads it back a page at a
 * time.
 */
package app.cytetra.db;

import android.database.sqlite.SQLiteDatabase;

import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.dao.DaoMaster;
import com.quavelio.quavelio.dao.DaoSession;
import com.quavelio.quavelio.dao.GroupInfoVoDao;
import com.quavelio.quavelio.dao.ImVoDao;
import com.quavelio.quavelio.dao.MessageDataBeanDao;
import com.quavelio.quavelio.dao.MsgListBeanDao;
import com.quavelio.quavelio.dao.NewFriendVoDao;
import com.quavelio.quavelio.dao.NewsListBeanDao;
import com.quavelio.quavelio.dao.NewsPushBodyBeanDao;
import com.quavelio.quavelio.dao.SearchHistoryVoDao;
import com.quavelio.quavelio.dao.TextPushBodyBeanDao;
import com.quavelio.quavelio.module.greendaos.entity.BookUserVo;
import com.quavelio.quavelio.module.greendaos.entity.EntityIml;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;
import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.greendaos.entity.NewsPushBodyBean;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;
import com.quavelio.quavelio.module.greendaos.entity.TextPushBodyBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.cytetra.core.helper.CyteTraOpenHelper;
import app.config.util.DateUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class CyteTraDatabase {

    /**
     * Volatile so that, with the double-checked lock in getInstance, no thread can see a reference
     * to an object whose constructor has not finished.
     */
    public static volatile CyteTraDatabase instance;
    /**
     * Passed to the open helper as the name of the SQLite database.
     */
    public final String dbName = "order_pend_db";
    /**
     * The single session every method in this class reads and writes through; it is set once in
     * the constructor.
     */
    public DaoSession daoSession;
    public DaoMaster.DevOpenHelper openHelper;

    /**
     * Opens or creates the database as writable and builds the session right away, so the first
     * getInstance call does disk work on the calling thread.
     */
    public CyteTraDatabase() {
        openHelper = new CyteTraOpenHelper(WrapperApplication.getAppContext(), dbName);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }


    /**
     * 单例
     *
     * @return CyteTraDatabase
     */
    public static CyteTraDatabase getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (CyteTraDatabase.class) {
                if (instance == null) {
                    instance = new CyteTraDatabase();
                }
            }
        }
        return instance;
    }




    /**
     * 保存通讯录
     * @param mData
     */
    public void insertBookUsers(List<BookUserVo> mData) {
        //批量新增通讯录
        daoSession.getBookUserVoDao().insertInTx(mData);
    }

    /**
     * Returns every contact row with no filter or ordering.
     */
    public List<BookUserVo> getBookUserList() {
        return daoSession.getBookUserVoDao().queryBuilder().list();
    }
    /**
     * 保存群信息
     * @param groupInfoVo
     */
    public void saveGroupInfo(GroupInfoVo groupInfoVo){
        // Replaces by group id: any row with the same groupId is deleted before the new one is
        // inserted. unique() returns null when none match and throws if more than one does.
        QueryBuilder<GroupInfoVo> queryBuilder = daoSession.getGroupInfoVoDao().queryBuilder();
        queryBuilder.where(GroupInfoVoDao.Properties.GroupId.eq(groupInfoVo.groupId));

        GroupInfoVo groupInfoVo1 = queryBuilder.unique();
        if(groupInfoVo1 != null)
            daoSession.getGroupInfoVoDao().delete(groupInfoVo1);
        // Inserted as a new row, so the stored key is whatever groupInfoVo carries, not the key of
        // the deleted row.
        daoSession.getGroupInfoVoDao().insert(groupInfoVo);
    }


    /**
     * Exposes the shared session so callers can reach DAOs that have no helper here.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取群信息列表
     * @return
     */
    public List<GroupInfoVo> getGroupInfoList() {
        // Returns all group rows with no ordering.
        return daoSession.getGroupInfoVoDao().queryBuilder().list();
    }
    /**
     * 保存会话列表中的会话
     * @param imVo
     */
    public void insertImVo(ImVo imVo) {
        // Plain insert with no duplicate check; the getImVoBy lookups below use unique(), which
        // throws if two rows share the same group, user or platform value.
        daoSession.getImVoDao().insert(imVo);
    }

    /**
     * Returns all conversation rows with no ordering.
     */
    public List<ImVo> getImVoList() {
        return daoSession.getImVoDao().queryBuilder().list();
    }

    /**
     * Returns null when no conversation has this group id.
     */
    public ImVo getImVoByGroupId(String groupId){
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.GroupId.eq(groupId));
        return queryBuilder.unique();
    }
    /**
     * Returns null when no conversation has this user id.
     */
    public ImVo getImVoByUser(String userId){
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.UserId.eq(userId));
        return queryBuilder.unique();
    }

    /**
     * Returns null when no conversation has this platform number.
     */
    public ImVo getImVoByPlatform(String platformId){
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.Platform_num.eq(platformId));
        return queryBuilder.unique();
    }
    /**
     * 是否已有群信息
     * @param groupId
     * @return
     */
    public boolean hasGroupInfo(String groupId){
        // Same group-id lookup as saveGroupInfo, reduced to whether a row exists.
        QueryBuilder<GroupInfoVo> queryBuilder = daoSession.getGroupInfoVoDao().queryBuilder();
        queryBuilder.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));

        GroupInfoVo groupInfoVo = queryBuilder.unique();

        return groupInfoVo != null;
    }

    /**
     * 获取群组头像
     * @param groupId
     * @return
     */
    public String[] getGroupUrls(String groupId){
        // Reads the avatar URLs stored in URL-encoded form by updateGroupUrls and turns them back
        // into plain strings.
        QueryBuilder<GroupInfoVo> queryBuilder = daoSession.getGroupInfoVoDao().queryBuilder();
        queryBuilder.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        if(queryBuilder == null)
            return null;

        GroupInfoVo groupInfoVo = queryBuilder.unique();
        // Returns null both when the group is unknown and when it has no URL list; an empty list
        // gives an empty array.
        if(groupInfoVo == null || groupInfoVo.groupUrl == null)
            return null;

        int size = groupInfoVo.groupUrl.size();
        String[] groupUrl = new String[size];
        for(int i = 0; i < size; i++){
            try {
                // Example: a stored "a+b%2Fc" decodes to "a b/c". UTF-8 is a charset every Java
                // platform must support, so the catch is not expected to run; if it did, the loop
                // would stop and later slots would stay null.
                groupUrl[i] = URLDecoder.decode(groupInfoVo.groupUrl.get(i), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                break;
            }
        }
       return groupUrl;
    }

    /**
     * Returns true only if a row was found and deleted; an unknown group id leaves the table
     * unchanged and returns false.
     */
    public boolean deleteGroupInfo(String groupId){
        QueryBuilder<GroupInfoVo> queryBuilder = daoSession.getGroupInfoVoDao().queryBuilder();
        queryBuilder.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        GroupInfoVo groupInfoVo = queryBuilder.unique();
        if(groupInfoVo != null){
            daoSession.getGroupInfoVoDao().delete(groupInfoVo);
            return true;
        }else
            return false;
    }

    /**
     * 更新群信息配置
     * @param imVo
     */
    public void updateImVoByGroup(ImVo imVo){
        // The caller must make sure a conversation row exists for this group; unique() returns
        // null when none matches, and the field writes below would then throw.
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.GroupId.eq(imVo.groupId));
        ImVo imVoDB = queryBuilder.unique();
        // Copies just the three settings from the argument onto the stored row, so all other
        // stored fields stay as they are.
        imVoDB.messageNoDisturb = imVo.messageNoDisturb;
        imVoDB.saveBook = imVo.saveBook;
        imVoDB.placedTop = imVo.placedTop;

        daoSession.getImVoDao().update(imVoDB);
    }

    /**
     * 更新群置顶状态
     * @param imVo
     */
    public void updateImVoGroupTop(ImVo imVo) {
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.GroupId.eq(imVo.groupId));
        ImVo imVoDB = queryBuilder.unique();
        imVoDB.messageNoDisturb = imVo.messageNoDisturb;
        imVoDB.saveBook = imVo.saveBook;
        imVoDB.placedTop = imVo.placedTop;
        // Pinning stamps the current epoch milliseconds and unpinning resets the value to 0. For
        // example, placedTop true at 1,000,000 ms stores 1,000,000, and placedTop false stores 0.
        imVoDB.placedTopTime = imVoDB.placedTop ? System.currentTimeMillis() : 0;

        daoSession.getImVoDao().update(imVoDB);
    }

    /**
     * 更新群组头像地址
     * @param groupId
     * @param groupUrl
     */
    public void updateGroupUrls(String groupId, List<String> groupUrl){
        // Each URL is URL-encoded before storage, for example "a b/c" becomes "a+b%2Fc", and
        // getGroupUrls decodes it again.
        List<String> encodeGroupUrl = new ArrayList<>();
        try {
            for (int i = 0; i < groupUrl.size(); i++) {
                encodeGroupUrl.add(URLEncoder.encode(groupUrl.get(i), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The encoded list replaces the stored list as a whole; when no row has this group id, the
        // method changes nothing.
        QueryBuilder<GroupInfoVo> queryBuilder = daoSession.getGroupInfoVoDao().queryBuilder();
        queryBuilder.where(GroupInfoVoDao.Properties.GroupId.eq(groupId));
        GroupInfoVo groupInfoVo = queryBuilder.unique();
        if(groupInfoVo != null){
            groupInfoVo.groupUrl = encodeGroupUrl;
            daoSession.getGroupInfoVoDao().update(groupInfoVo);
        }
    }


    /**
     * 通过平台号更新置顶状态
     * @param imVo
     */
    public void updatePlacedTopByPlatform(ImVo imVo){
        // Changes only placedTop, unlike updateImVoGroupTop, so placedTopTime keeps its old value.
        // A missing platform row makes imVoDB null.
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.Platform_num.eq(imVo.platform_num));
        ImVo imVoDB = queryBuilder.unique();

        imVoDB.placedTop = imVo.placedTop;

        daoSession.getImVoDao().update(imVoDB);
    }

    /**
     * 更新用户配置
     * @param imVo
     */
    public void updateImVoByUser(ImVo imVo){
        // Copies saveBook and placedTop only; messageNoDisturb is not touched here, unlike
        // updateImVoByGroup. The user's row must exist.
        QueryBuilder<ImVo> queryBuilder = daoSession.getImVoDao().queryBuilder();
        queryBuilder.where(ImVoDao.Properties.UserId.eq(imVo.userId));
        ImVo imVoDB = queryBuilder.unique();
        imVoDB.saveBook = imVo.saveBook;
        imVoDB.placedTop = imVo.placedTop;

        daoSession.getImVoDao().update(imVoDB);
    }

    /**
     * 获取缓存新闻列表
     * @param newsCategory
     * @return
     */
    public List<NewsListBean> getNewsListByCategory(String newsCategory) {
        // Exact string match on the category_ids value that replaceNewsList stamps on each cached
        // item.
        QueryBuilder<NewsListBean> queryBuilder = daoSession.getNewsListBeanDao().queryBuilder();
        queryBuilder.where(NewsListBeanDao.Properties.Category_ids.eq(newsCategory));
        return queryBuilder.list();
    }

    /**
     * 保存推送消息
     * @param messageDataBean
     * @return 1表示成功，0表示该平台在消息列表中不存在
     */
    public int saveMessageData(MessageDataBean messageDataBean){
        // Looks up the one parent row for this platform; unique() throws if more than one row has
        // the same platform number.
        QueryBuilder<MessageDataBean> queryBuilder = daoSession.getMessageDataBeanDao().queryBuilder();
        queryBuilder.where(MessageDataBeanDao.Properties.Platform_num.eq(messageDataBean.platform_num));

        MessageDataBean messageDataBeanDB = queryBuilder.unique();
        // A new platform goes through insertMessages, which writes the parent and all its
        // children, and the method returns 0 instead of 1.
        if(messageDataBeanDB == null){//不存在该平台，立即创建
            List<MessageDataBean> list = new ArrayList<>();
            list.add(messageDataBean);
            insertMessages(list);
            return 0;
        }else {
            // isNewMeg is incremented once per saved push, whatever the number of messages in it,
            // so it counts unread pushes rather than messages.
            messageDataBeanDB.setIsNewMeg(messageDataBeanDB.getIsNewMeg()+1);
            messageDataBeanDB.platform_picture = messageDataBean.platform_picture;
            messageDataBeanDB.platform_name = messageDataBean.platform_name;
            messageDataBeanDB.title = messageDataBean.title;
            messageDataBeanDB.create_time = messageDataBean.create_time;
            // create_time is parsed, and the result is divided by 1000 to keep the parent
            // timestamp at the ten-digit precision noted in saveMessages; for example 12,345,678
            // becomes 12,345.
            messageDataBeanDB.time = DateUtils.parseTimestamp(messageDataBean.create_time)/1000;

            // The parent row is saved before its child list is loaded, so the stored list is read
            // fresh.
            daoSession.getMessageDataBeanDao().updateInTx(messageDataBeanDB);

            // The platform's stored messages are loaded only to find the last one, which sets
            // whether the first new message shows its time. The list comes back in whatever order
            // the unordered query returns.
            List<MsgListBean> msg_list = getMsgListByPlatform(messageDataBeanDB.platform_num);
            messageDataBeanDB.msg_list = msg_list;
            MsgListBean lastOne = null;
            if(messageDataBeanDB.msg_list == null || messageDataBeanDB.msg_list.size() == 0)
                lastOne = null;
            else
                lastOne = messageDataBeanDB.msg_list.get(messageDataBeanDB.msg_list.size()-1);
            for(int i = 0; i < messageDataBean.msg_list.size(); i ++) {
                MsgListBean msgListBean = messageDataBean.msg_list.get(i);
                // Links each new child to the existing parent's key; the children keep their own
                // ids, unlike in insertMessages.
                msgListBean.setMsgListID(messageDataBeanDB.getId());
                // Children keep the full parsed value without the division by 1000, which
                // getMsgListPage orders by.
                msgListBean.time = DateUtils.parseTimestamp(msgListBean.create_time);

                // Compares the first new message with the last stored one; greater than 5 shows
                // its own time, otherwise its time string is emptied.
                if(lastOne != null && i == 0){//如果第一条推送消息与上一条推送的时间差大于5，显示该时间，否则不显示
                    if(DateUtils.timeDifference(lastOne.create_time, messageDataBean.msg_list.get(i).create_time) > 5){
                        messageDataBean.msg_list.get(i).show_create_time = messageDataBean.msg_list.get(i).create_time;
                    }else {
                        messageDataBean.msg_list.get(i).show_create_time = "";
                    }
                }
                // Each message decides whether the next one shows its time, before that next one
                // is inserted in the following pass. The last message always shows its own time,
                // unless it is also the first and a stored message exists, in which case the check
                // above already decided.
                if((i+1)<messageDataBean.msg_list.size()){
                    if(DateUtils.timeDifference(msgListBean.create_time, messageDataBean.msg_list.get(i+1).create_time) > 5){
                        messageDataBean.msg_list.get(i+1).show_create_time = messageDataBean.msg_list.get(i+1).create_time;
                    }else
                        messageDataBean.msg_list.get(i+1).show_create_time = "";
                }else if(lastOne == null || i != 0)
                    messageDataBean.msg_list.get(i).show_create_time = messageDataBean.msg_list.get(i).create_time;
                // After this insert, msgListBean.id is read as the parent key for its text and
                // news body rows, so this insert has to come before the two loops below.
                daoSession.getMsgListBeanDao().insert(msgListBean);
                for (int j = 0; j < msgListBean.text_push_body.size();j ++) {
                    TextPushBodyBean textPushBodyBean = msgListBean.text_push_body.get(j);
                    textPushBodyBean.TextPushBodyID = msgListBean.id;

                    daoSession.getTextPushBodyBeanDao().insert(textPushBodyBean);
                }
                for(int j = 0; j < msgListBean.news_push_body.size(); j ++){
                    NewsPushBodyBean newsPushBodyBean = msgListBean.news_push_body.get(j);
                    newsPushBodyBean.NewsPushBodyID = msgListBean.id;

                    daoSession.getNewsPushBodyBeanDao().insert(newsPushBodyBean);
                }
            }

        }
        // Reached only on the path that appends to an existing platform.
        return 1;
    }

    /**
     * 保存推送消息
     * @param messageData
     */
    public void insertMessages(List<MessageDataBean> messageData){
        // Writes each parent as a new row and then each of its messages and bodies under it. Every
        // entity's id is cleared first so the database assigns a fresh key, even for objects
        // loaded from an earlier save.
        for (int i = 0; i < messageData.size(); i ++) {
            MessageDataBean messageDataBean  = messageData.get(i);
            // Starts or bumps the unread count, so a fresh bean with a count of 0 is stored with
            // 1.
            messageDataBean.setIsNewMeg(messageDataBean.getIsNewMeg()+1);
            messageDataBean.time = DateUtils.parseTimestamp(messageDataBean.create_time)/1000;

            // The key returned by the parent insert becomes each child's MsgListID.
            long parentID = daoSession.getMessageDataBeanDao().insert(messageDataBean);
            for(int j = 0; j < messageDataBean.msg_list.size(); j ++) {
                MsgListBean msgListBean = messageDataBean.msg_list.get(j);
                msgListBean.setMsgListID(parentID);
                msgListBean.setId(null);
                msgListBean.time = DateUtils.parseTimestamp(msgListBean.create_time);
                // Same time rule as in saveMessageData, but with no stored message to compare
                // against. The first message keeps whatever show_create_time it already had,
                // unless it is also the last, and the last always shows its time. Example: for a,
                // b, c, pass 0 sets b's value from the gap between a and b, pass 1 sets c's from
                // the gap between b and c, and pass 2 overwrites c with its own time.
                if((j+1)<messageDataBean.msg_list.size()){
                    if(DateUtils.timeDifference(msgListBean.create_time, messageDataBean.msg_list.get(j+1).create_time) > 5){
                        messageDataBean.msg_list.get(j+1).show_create_time = messageDataBean.msg_list.get(j+1).create_time;
                    }else
                        messageDataBean.msg_list.get(j+1).show_create_time = "";
                }else
                    messageDataBean.msg_list.get(j).show_create_time = messageDataBean.msg_list.get(j).create_time;

                daoSession.getMsgListBeanDao().insert(msgListBean);
                for (int k = 0; k < msgListBean.text_push_body.size();k ++) {
                    TextPushBodyBean textPushBodyBean = msgListBean.text_push_body.get(k);
                    textPushBodyBean.TextPushBodyID = msgListBean.id;
                    textPushBodyBean.setId(null);

                    daoSession.getTextPushBodyBeanDao().insert(textPushBodyBean);
                }
                for(int k = 0; k < msgListBean.news_push_body.size(); k ++){
                    NewsPushBodyBean newsPushBodyBean = msgListBean.news_push_body.get(k);
                    newsPushBodyBean.NewsPushBodyID = msgListBean.id;
                    newsPushBodyBean.setId(null);

                    // Goes through the singleton rather than this.daoSession; the two are the same
                    // session whenever this object is the singleton instance.
                    CyteTraDatabase.getInstance().getDaoSession().getNewsPushBodyBeanDao().insert(newsPushBodyBean);
                }
            }
        }
    }

    /**
     * 保存推送消息
     * @param messageData
     */
    public void saveMessages(List<MessageDataBean> messageData){
        // Only the first bean in the list is inserted as a new parent; every later bean goes
        // through saveMessageData, which appends to its platform's row or creates one.
        for (int i = 0; i < messageData.size(); i ++) {
            MessageDataBean messageDataBean = messageData.get(i);
            if (i == 0){
                messageDataBean.setIsNewMeg(messageDataBean.getIsNewMeg() + 1);
                messageDataBean.time = DateUtils.parseTimestamp(messageDataBean.create_time)/1000;//数据库中存储的时间戳是10位的
                long parentID = daoSession.getMessageDataBeanDao().insert(messageDataBean);
                for (int j = 0; j < messageDataBean.msg_list.size(); j++) {
                    MsgListBean msgListBean = messageDataBean.msg_list.get(j);
                    msgListBean.setMsgListID(parentID);
                    msgListBean.setId(null);
                    msgListBean.time = DateUtils.parseTimestamp(messageDataBean.msg_list.get(j).create_time);//消息列表时间戳是使用13位

                    // A single message always shows its time; for longer lists the same
                    // next-message rule as insertMessages applies.
                    if(messageDataBean.msg_list.size() == 1 && j == 0){//单条推送消息
                        messageDataBean.msg_list.get(j).show_create_time = messageDataBean.msg_list.get(j).create_time;
                    }else {
                        if ((j + 1) < messageDataBean.msg_list.size()) {
                            if(DateUtils.timeDifference(msgListBean.create_time, messageDataBean.msg_list.get(j+1).create_time) > 5){
                                messageDataBean.msg_list.get(j+1).show_create_time = messageDataBean.msg_list.get(j+1).create_time;
                            }else
                                messageDataBean.msg_list.get(j+1).show_create_time = "";
                        } else
                            messageDataBean.msg_list.get(j).show_create_time = messageDataBean.msg_list.get(j).create_time;
                    }
                    daoSession.getMsgListBeanDao().insert(msgListBean);
                    for (int k = 0; k < msgListBean.text_push_body.size(); k++) {
                        TextPushBodyBean textPushBodyBean = msgListBean.text_push_body.get(k);
                        textPushBodyBean.TextPushBodyID = msgListBean.id;
                        textPushBodyBean.setId(null);//主键置空后重新插入

                        daoSession.getTextPushBodyBeanDao().insert(textPushBodyBean);
                    }
                    for (int k = 0; k < msgListBean.news_push_body.size(); k++) {
                        NewsPushBodyBean newsPushBodyBean = msgListBean.news_push_body.get(k);
                        newsPushBodyBean.NewsPushBodyID = msgListBean.id;
                        newsPushBodyBean.setId(null);//主键置空后重新插入

                        CyteTraDatabase.getInstance().getDaoSession().getNewsPushBodyBeanDao().insert(newsPushBodyBean);
                    }
                }

            }else {
                // Return code ignored; either outcome leaves the bean stored.
                saveMessageData(messageDataBean);
            }
        }
    }

    /**
     * Loads the text body rows whose back-reference equals the given message id, in the order the
     * query returns them.
     */
    private List<TextPushBodyBean> queryTextPushBodies(Long msgId){
        QueryBuilder<TextPushBodyBean> queryBuilder = daoSession.getTextPushBodyBeanDao().queryBuilder();
        queryBuilder.where(TextPushBodyBeanDao.Properties.TextPushBodyID.eq(msgId));

        return queryBuilder.list();
    }

    /**
     * 获取MessageDataBean，按时间倒序排列
     * @return
     */
    public List<MessageDataBean> getMessageDataList(){

        // Newest first by the seconds-precision time written in the save methods.
        QueryBuilder<MessageDataBean> queryBuilder = daoSession.getMessageDataBeanDao().queryBuilder();
        queryBuilder.orderDesc(MessageDataBeanDao.Properties.Time);

        return queryBuilder.list();
    }

    /**
     * Loads the news body rows whose back-reference equals the given message id.
     */
    private List<NewsPushBodyBean> queryNewsPushBodies(Long msgId){
        QueryBuilder<NewsPushBodyBean> queryBuilder = daoSession.getNewsPushBodyBeanDao().queryBuilder();
        queryBuilder.where(NewsPushBodyBeanDao.Properties.NewsPushBodyID.eq(msgId));

        return queryBuilder.list();
    }

    /**
     * 获取消息列表中对应平台的消息
     * @param platform_num
     * @return
     */
    public List<MsgListBean> getMsgListByPlatform(String platform_num){

        // Filters by the child's own platform number, not through the parent link, so only
        // children that carry platform_num are found.
        QueryBuilder<MsgListBean> queryBuilder = daoSession.getMsgListBeanDao().queryBuilder();
        queryBuilder.where(MsgListBeanDao.Properties.Platform_num.eq(platform_num));
        return queryBuilder.list();
    }

    public void deleteMessageData(Long idDeleteMsgData){
        // Removes only the MessageDataBean row with this primary key; no message or body rows are
        // touched here.
        daoSession.getMessageDataBeanDao().deleteByKey(idDeleteMsgData);
    }

    /**
     * 根据平台号更新是否有未读消息标记
     * @param platform_num
     * @param isNewMag
     *
     */
    public void updateMessageNewFlag(String platform_num, int isNewMag) {
        // Only the first matching parent is changed; passing 0 sets the unread count to 0, and an
        // unknown platform changes nothing.
        QueryBuilder<MessageDataBean> queryBuilder = daoSession.getMessageDataBeanDao().queryBuilder();
        queryBuilder.where(MessageDataBeanDao.Properties.Platform_num.eq(platform_num));

        List<MessageDataBean> messageDataBeans = queryBuilder.list();
        if(messageDataBeans != null && messageDataBeans.size() != 0) {
            messageDataBeans.get(0).isNewMeg = isNewMag;
            daoSession.getMessageDataBeanDao().updateInTx(messageDataBeans.get(0));
        }
    }

    /**
     * 保存新好友信息
     * @param newFriendVo
     */
    public void saveNewFriend(NewFriendVo newFriendVo){
        // Deletes every earlier row for this user before inserting, so this method leaves at most
        // one row per user id, which keeps the unique() lookups below working.
        QueryBuilder<NewFriendVo> queryBuilder = daoSession.getNewFriendVoDao().queryBuilder();
        queryBuilder.where(NewFriendVoDao.Properties.User_id.eq(newFriendVo.user_id));

        List<NewFriendVo> newFriendVoDB = queryBuilder.list();
        if(newFriendVoDB.size() != 0)
            daoSession.getNewFriendVoDao().deleteInTx(newFriendVoDB);

        daoSession.getNewFriendVoDao().insert(newFriendVo);
    }

    /**
     * Returns every request row with no ordering.
     */
    public List<NewFriendVo> getNewFriendList() {
        return daoSession.getNewFriendVoDao().queryBuilder().list();
    }

    /**
     * 好友添加成功后，更新好友状态
     * @param user_id
     */
    public void markFriendAdded(String user_id) {
        // Sets both flags to 1; an unknown user id is ignored.
        QueryBuilder<NewFriendVo> queryBuilder = daoSession.getNewFriendVoDao().queryBuilder();
        queryBuilder.where(NewFriendVoDao.Properties.User_id.eq(user_id));

        NewFriendVo newFriendVoDB = queryBuilder.unique();
        if (newFriendVoDB != null) {
            newFriendVoDB.isAdd = 1;
            newFriendVoDB.isFriend = 1;
            daoSession.getNewFriendVoDao().update(newFriendVoDB);
        }
    }

    /**
     * Deletes the single row for the user if there is one; duplicates would make unique() throw.
     */
    public void deleteNewFriend(String user_id) {
        QueryBuilder<NewFriendVo> queryBuilder = daoSession.getNewFriendVoDao().queryBuilder();
        queryBuilder.where(NewFriendVoDao.Properties.User_id.eq(user_id));

        NewFriendVo newFriendVo = queryBuilder.unique();
        if(newFriendVo != null)
            daoSession.getNewFriendVoDao().delete(newFriendVo);
    }

    /**
     * Clears all cached items for the category and then inserts the new list, so an empty list
     * leaves the category with no cached items at all.
     */
    public void replaceNewsList(String newsCategory, List<NewsListBean> list, String maxNewsID) {

        NewsListBeanDao newsListBeanDao = daoSession.getNewsListBeanDao();
        QueryBuilder<NewsListBean> queryBuilder = newsListBeanDao.queryBuilder();
        queryBuilder.where(NewsListBeanDao.Properties.Category_ids.eq(newsCategory));

        List<NewsListBean> newsListBeans = queryBuilder.list();

        newsListBeanDao.deleteInTx(newsListBeans);

        for(int i = 0; i < list.size(); i ++){
            NewsListBean oneNews =list.get(i);
            // Each item is tagged with the category and the paging marker, so
            // getNewsListByCategory can find it and the marker can be read back from any item.
            oneNews.category_ids = newsCategory;
            oneNews.max_news_id = maxNewsID;
            newsListBeanDao.insert(oneNews);
        }
    }

    /**
     * 获取搜索历史
     * @return 按主键倒序排列
     */
    public List<SearchHistoryVo> getSearchHistoryList() {
        // Highest HistoryId first.
        QueryBuilder<SearchHistoryVo> queryBuilder = daoSession.getSearchHistoryVoDao().queryBuilder();
        queryBuilder.orderDesc(SearchHistoryVoDao.Properties.HistoryId);

        return queryBuilder.list();
    }

    /**
     * Pages through the same descending order. Example: offset 20 and limit 10 return the 21st to
     * 30th rows. greenDAO only accepts an offset when a limit is also set.
     */
    public List<SearchHistoryVo> getSearchHistoryPage(int offset, int limit){
        QueryBuilder<SearchHistoryVo> queryBuilder = daoSession.getSearchHistoryVoDao().queryBuilder();
        queryBuilder.orderDesc(SearchHistoryVoDao.Properties.HistoryId);
        queryBuilder.offset(offset);
        queryBuilder.limit(limit);

        return queryBuilder.list();
    }

    /**
     * Exact match on the name, so the result can hold more than one row if the same text was
     * stored more than once.
     */
    public List<SearchHistoryVo> getSearchHistoryByName(String historyName) {
        QueryBuilder<SearchHistoryVo> queryBuilder = daoSession.getSearchHistoryVoDao().queryBuilder();
        queryBuilder.where(SearchHistoryVoDao.Properties.HistoryName.eq(historyName));

        return queryBuilder.list();
    }

    /**
     * 分页获取MsgListBean，按时间升序排列
     * @param platform_num
     * @param pageIndex
     * @param MAX_NEWS
     * @return
     */
    public List<MsgListBean> getMsgListPage(String platform_num, int pageIndex, int MAX_NEWS){
        // Oldest first within the platform. Page n starts at n*MAX_NEWS; for example pageIndex 2
        // with MAX_NEWS 15 skips 30 rows and returns up to 15.
        QueryBuilder<MsgListBean> queryBuilder = daoSession.getMsgListBeanDao().queryBuilder();
        queryBuilder.where(MsgListBeanDao.Properties.Platform_num.eq(platform_num));
        queryBuilder.orderAsc(MsgListBeanDao.Properties.Time);
        queryBuilder.offset(pageIndex*MAX_NEWS);
        queryBuilder.limit(MAX_NEWS);

        List<MsgListBean> msgListBean = queryBuilder.list();
        for(int i = 0; i < msgListBean.size(); i ++){
            MsgListBean oneMessageBean = msgListBean.get(i);
            // Body lists are not filled in by the query, so each is reloaded by the message id. An
            // existing list is cleared and refilled in place, keeping the same list object for
            // anyone who already holds it; a null list is replaced by the query's own list.
            if(oneMessageBean.news_push_body == null){
                List<NewsPushBodyBean> body = queryNewsPushBodies(msgListBean.get(i).id);
                msgListBean.get(i).news_push_body = body;
            }else{
                msgListBean.get(i).news_push_body.clear();
                List<NewsPushBodyBean> body = queryNewsPushBodies(msgListBean.get(i).id);
                msgListBean.get(i).news_push_body.addAll(body);
            }

            if(oneMessageBean.text_push_body == null){
                List<TextPushBodyBean> body = queryTextPushBodies(msgListBean.get(i).id);
                msgListBean.get(i).text_push_body = body;
            }else{
                msgListBean.get(i).text_push_body.clear();
                List<TextPushBodyBean> body = queryTextPushBodies(msgListBean.get(i).id);
                msgListBean.get(i).text_push_body.addAll(body);
            }
        }
        return msgListBean;
    }

    /**
     * Looks up the DAO registered for the entity class and returns a fresh query builder, or null
     * when the lookup gives no DAO. The cast to a Long-keyed DAO is unchecked, so T must match
     * clazz, or a ClassCastException will show up later where the results are used.
     */
    public <T extends EntityIml> QueryBuilder<T> getQueryBuilder(Class<? extends EntityIml> clazz) {
        AbstractDao<T, Long> entityDao = (AbstractDao<T, Long>) daoSession.getDao(clazz);
        return entityDao == null ? null : entityDao.queryBuilder();
    }
}
