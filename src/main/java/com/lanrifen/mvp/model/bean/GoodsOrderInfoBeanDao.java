/*
 * Maps GoodsOrderInfoBean objects to rows of the GOODS_ORDER_INFO_BEAN SQLite table through
 * greenDAO's AbstractDao, keyed by goodsId stored in the _id column. The Properties ordinals 0 to
 * 2 fix the column order that every other method relies on: bind positions are ordinal plus one,
 * and cursor reads are offset plus ordinal. createTable and dropTable manage the table itself. The
 * AbstractDao base calls the per-entity methods during inserts, updates and loads.
 */
package com.lanrifen.mvp.model.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GoodsOrderInfoBeanDao extends AbstractDao<GoodsOrderInfoBean, Long> {

    public static final String TABLENAME = "GOODS_ORDER_INFO_BEAN";

    /**
     * Properties of entity GoodsOrderInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key and maps goodsId onto _id, which SQLite treats
         * as the row id because it is declared INTEGER PRIMARY KEY.
         */
        public final static org.greenrobot.greendao.Property GoodsId = new org.greenrobot.greendao.Property(0, long.class, "goodsId", true, "_id");
        public final static org.greenrobot.greendao.Property Count = new org.greenrobot.greendao.Property(1, int.class, "count", false, "COUNT");
        /**
         * This is the only nullable column, so a missing property is stored as SQL NULL.
         */
        public final static org.greenrobot.greendao.Property Property = new org.greenrobot.greendao.Property(2, String.class, "property", false, "PROPERTY");
    }


    public GoodsOrderInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public GoodsOrderInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_ORDER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: goodsId
                "\"COUNT\" INTEGER NOT NULL ," + // 1: count
                "\"PROPERTY\" TEXT);"); // 2: property
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_ORDER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first matters on a reused statement: without it, a null property would keep the
     * string bound for the previous entity instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsOrderInfoBean entity) {
        stmt.clearBindings();

        // Bind positions are 1-based, so ordinal n binds at n+1. goodsId is always bound, so an
        // entity whose goodsId is 0 is inserted under key 0 and gets no generated id.
        stmt.bindLong(1, entity.getGoodsId());
        stmt.bindLong(2, entity.getCount());

        String property = entity.getProperty();
        // A null property is left unbound, so the column gets NULL.
        if (property != null) {
            stmt.bindString(3, property);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for the raw Android
     * SQLiteStatement. Any column change has to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsOrderInfoBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getGoodsId());
        stmt.bindLong(2, entity.getCount());

        String property = entity.getProperty();
        if (property != null) {
            stmt.bindString(3, property);
        }
    }

    /**
     * The key is the first column of the entity's block in the cursor, so it is read at offset
     * plus 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodsOrderInfoBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal. With offset 3, goodsId comes from index
        // 3, count from 4 and property from 5. The isNull check turns a NULL property into null.
        GoodsOrderInfoBean entity = new GoodsOrderInfoBean( //
            cursor.getLong(offset + 0), // goodsId
            cursor.getInt(offset + 1), // count
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // property
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodsOrderInfoBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column layout as the
        // constructing readEntity.
        entity.setGoodsId(cursor.getLong(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
        entity.setProperty(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GoodsOrderInfoBean entity, long rowId) {
        // After an insert, the row id SQLite assigned, which here is the _id value, is written
        // back into goodsId.
        entity.setGoodsId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public Long getKey(GoodsOrderInfoBean entity) {
        if(entity != null) {
            return entity.getGoodsId();
        } else {
            return null;
        }
    }

    /**
     * goodsId is a primitive long, so it cannot mark an entity as unsaved. Calls to this method
     * throw instead of answering.
     */
    @Override 
    public boolean hasKey(GoodsOrderInfoBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets entities loaded through this DAO be updated and refreshed.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
