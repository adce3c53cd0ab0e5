/*
 * Builds one greenDAO session over a database. For each of the ten entity types it clones the
 * shared DaoConfig and gives the clone an identity scope of the requested type. It then builds the
 * DAO on that clone with a back-reference to this session and registers it by entity class, so
 * generic session calls reach it. Because each session works on its own clones, identity caches
 * stay separate between sessions made from the same config map. clear() empties those caches
 * without touching the database.
 */
package com.quavelio.quavelio.dao;

import com.quavelio.quavelio.module.greendaos.entity.BookUserVo;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.greendaos.entity.MsgListBean;
import com.quavelio.quavelio.module.greendaos.entity.NewFriendVo;
import com.quavelio.quavelio.module.greendaos.entity.NewsListBean;
import com.quavelio.quavelio.module.greendaos.entity.NewsPushBodyBean;
import com.quavelio.quavelio.module.greendaos.entity.SearchHistoryVo;
import com.quavelio.quavelio.module.greendaos.entity.TextPushBodyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the entries in daoConfigMap; clear() reaches the identity caches
     * through them.
     */
    private final DaoConfig bookUserVoDaoConfig;
    private final DaoConfig groupInfoVoDaoConfig;
    private final DaoConfig imVoDaoConfig;
    private final DaoConfig messageDataBeanDaoConfig;
    private final DaoConfig msgListBeanDaoConfig;
    private final DaoConfig newFriendVoDaoConfig;
    private final DaoConfig newsListBeanDaoConfig;
    private final DaoConfig newsPushBodyBeanDaoConfig;
    private final DaoConfig searchHistoryVoDaoConfig;
    private final DaoConfig textPushBodyBeanDaoConfig;

    /**
     * Built once in the constructor; the getters hand out these same instances for the whole life
     * of the session.
     */
    private final BookUserVoDao bookUserVoDao;
    private final GroupInfoVoDao groupInfoVoDao;
    private final ImVoDao imVoDao;
    private final MessageDataBeanDao messageDataBeanDao;
    private final MsgListBeanDao msgListBeanDao;
    private final NewFriendVoDao newFriendVoDao;
    private final NewsListBeanDao newsListBeanDao;
    private final NewsPushBodyBeanDao newsPushBodyBeanDao;
    private final SearchHistoryVoDao searchHistoryVoDao;
    private final TextPushBodyBeanDao textPushBodyBeanDao;

    /**
     * daoConfigMap needs an entry for each of the ten DAO classes. A missing key makes get return
     * null and the following clone throw a NullPointerException. The same scope type is applied to
     * every clone.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first attaches the identity scope below to this session's copy, leaving the
        // shared map entry untouched for other sessions.
        bookUserVoDaoConfig = daoConfigMap.get(BookUserVoDao.class).clone();
        bookUserVoDaoConfig.initIdentityScope(type);

        groupInfoVoDaoConfig = daoConfigMap.get(GroupInfoVoDao.class).clone();
        groupInfoVoDaoConfig.initIdentityScope(type);

        imVoDaoConfig = daoConfigMap.get(ImVoDao.class).clone();
        imVoDaoConfig.initIdentityScope(type);

        messageDataBeanDaoConfig = daoConfigMap.get(MessageDataBeanDao.class).clone();
        messageDataBeanDaoConfig.initIdentityScope(type);

        msgListBeanDaoConfig = daoConfigMap.get(MsgListBeanDao.class).clone();
        msgListBeanDaoConfig.initIdentityScope(type);

        newFriendVoDaoConfig = daoConfigMap.get(NewFriendVoDao.class).clone();
        newFriendVoDaoConfig.initIdentityScope(type);

        newsListBeanDaoConfig = daoConfigMap.get(NewsListBeanDao.class).clone();
        newsListBeanDaoConfig.initIdentityScope(type);

        newsPushBodyBeanDaoConfig = daoConfigMap.get(NewsPushBodyBeanDao.class).clone();
        newsPushBodyBeanDaoConfig.initIdentityScope(type);

        searchHistoryVoDaoConfig = daoConfigMap.get(SearchHistoryVoDao.class).clone();
        searchHistoryVoDaoConfig.initIdentityScope(type);

        textPushBodyBeanDaoConfig = daoConfigMap.get(TextPushBodyBeanDao.class).clone();
        textPushBodyBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after all configs are ready, on its own cloned config, with a
        // reference back to this session.
        bookUserVoDao = new BookUserVoDao(bookUserVoDaoConfig, this);
        groupInfoVoDao = new GroupInfoVoDao(groupInfoVoDaoConfig, this);
        imVoDao = new ImVoDao(imVoDaoConfig, this);
        messageDataBeanDao = new MessageDataBeanDao(messageDataBeanDaoConfig, this);
        msgListBeanDao = new MsgListBeanDao(msgListBeanDaoConfig, this);
        newFriendVoDao = new NewFriendVoDao(newFriendVoDaoConfig, this);
        newsListBeanDao = new NewsListBeanDao(newsListBeanDaoConfig, this);
        newsPushBodyBeanDao = new NewsPushBodyBeanDao(newsPushBodyBeanDaoConfig, this);
        searchHistoryVoDao = new SearchHistoryVoDao(searchHistoryVoDaoConfig, this);
        textPushBodyBeanDao = new TextPushBodyBeanDao(textPushBodyBeanDaoConfig, this);

        // Maps each entity class to its DAO, so session-level calls that take an entity object
        // find the DAO by that object's class.
        registerDao(BookUserVo.class, bookUserVoDao);
        registerDao(GroupInfoVo.class, groupInfoVoDao);
        registerDao(ImVo.class, imVoDao);
        registerDao(MessageDataBean.class, messageDataBeanDao);
        registerDao(MsgListBean.class, msgListBeanDao);
        registerDao(NewFriendVo.class, newFriendVoDao);
        registerDao(NewsListBean.class, newsListBeanDao);
        registerDao(NewsPushBodyBean.class, newsPushBodyBeanDao);
        registerDao(SearchHistoryVo.class, searchHistoryVoDao);
        registerDao(TextPushBodyBean.class, textPushBodyBeanDao);
    }

    /**
     * Empties each DAO's identity cache so later loads build objects from the database again;
     * stored rows are not changed.
     */
    public void clear() {
        bookUserVoDaoConfig.clearIdentityScope();
        groupInfoVoDaoConfig.clearIdentityScope();
        imVoDaoConfig.clearIdentityScope();
        messageDataBeanDaoConfig.clearIdentityScope();
        msgListBeanDaoConfig.clearIdentityScope();
        newFriendVoDaoConfig.clearIdentityScope();
        newsListBeanDaoConfig.clearIdentityScope();
        newsPushBodyBeanDaoConfig.clearIdentityScope();
        searchHistoryVoDaoConfig.clearIdentityScope();
        textPushBodyBeanDaoConfig.clearIdentityScope();
    }

    public BookUserVoDao getBookUserVoDao() {
        return bookUserVoDao;
    }

    public GroupInfoVoDao getGroupInfoVoDao() {
        return groupInfoVoDao;
    }

    public ImVoDao getImVoDao() {
        return imVoDao;
    }

    public MessageDataBeanDao getMessageDataBeanDao() {
        return messageDataBeanDao;
    }

    public MsgListBeanDao getMsgListBeanDao() {
        return msgListBeanDao;
    }

    public NewFriendVoDao getNewFriendVoDao() {
        return newFriendVoDao;
    }

    public NewsListBeanDao getNewsListBeanDao() {
        return newsListBeanDao;
    }

    public NewsPushBodyBeanDao getNewsPushBodyBeanDao() {
        return newsPushBodyBeanDao;
    }

    public SearchHistoryVoDao getSearchHistoryVoDao() {
        return searchHistoryVoDao;
    }

    public TextPushBodyBeanDao getTextPushBodyBeanDao() {
        return textPushBodyBeanDao;
    }

}
