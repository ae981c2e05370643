/*
 * Holds the GoodsOrderInfoBean DAO for one session. The constructor clones the shared config from
 * the master's map, so the identity scope set here belongs to this session alone. It then builds
 * the DAO and registers it. clear empties that identity scope.
 */
package com.lanrifen.mvp.model.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig goodsOrderInfoBeanDaoConfig;

    private final GoodsOrderInfoBeanDao goodsOrderInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null and the clone call throws if the map lacks the GoodsOrderInfoBeanDao
        // entry that DaoMaster registers.
        goodsOrderInfoBeanDaoConfig = daoConfigMap.get(GoodsOrderInfoBeanDao.class).clone();
        goodsOrderInfoBeanDaoConfig.initIdentityScope(type);

        goodsOrderInfoBeanDao = new GoodsOrderInfoBeanDao(goodsOrderInfoBeanDaoConfig, this);

        registerDao(GoodsOrderInfoBean.class, goodsOrderInfoBeanDao);
    }
    
    public void clear() {
        goodsOrderInfoBeanDaoConfig.clearIdentityScope();
    }

    public GoodsOrderInfoBeanDao getGoodsOrderInfoBeanDao() {
        return goodsOrderInfoBeanDao;
    }

}
