/*
 * Maps Company objects to rows of the Companies SQLite table through greenDAO's AbstractDao hooks.
 * createTable and dropTable manage the schema, the bindValues pair writes an entity into a
 * prepared statement, and readKey and readEntity rebuild one from a cursor. Positions must agree
 * everywhere: a statement parameter is the Properties ordinal plus one, and a cursor column is
 * offset plus the ordinal. The Long id is the SQLite rowid and is filled in after insert, and the
 * uuid is unique across rows.
 */
package com.zaldetec.scoop.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Companies".
 */
public class CompanyDao extends AbstractDao<Company, Long> {

    /**
     * The SQL in createTable and dropTable writes "Companies" literally, so renaming the table
     * needs both changed.
     */
    public static final String TABLENAME = "Companies";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, in column _id, is the only primary-key property; every other column is TEXT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        public final static Property PostalCode = new Property(6, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        /**
         * Ordinal 8 is the last one, so a row has 9 columns and binds use parameters 1 to 9.
         */
        public final static Property LogoFileName = new Property(8, String.class, "logoFileName", false, "LOGO_FILE_NAME");
    }


    /**
     * Creates a DAO without a session.
     */
    public CompanyDao(DaoConfig config) {
        super(config);
    }

    /**
     * Creates a DAO tied to the given DaoSession.
     */
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is reused for the index, so calling this with true on an existing schema does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, and UUID is the only other NOT NULL
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"Companies\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UUID\" TEXT NOT NULL ," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"ADDRESS\" TEXT," + // 3: address
                "\"COUNTRY\" TEXT," + // 4: country
                "\"STATE\" TEXT," + // 5: state
                "\"POSTAL_CODE\" TEXT," + // 6: postalCode
                "\"CITY\" TEXT," + // 7: city
                "\"LOGO_FILE_NAME\" TEXT);"); // 8: logoFileName
        // A unique index on UUID, so inserting a second company with the same uuid fails with a
        // constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Companies_UUID ON \"Companies\"" +
                " (\"UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's UUID index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Companies\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Company entity) {
        // Prepared statements are reused, so clearing first makes each unset nullable field bind
        // as NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uuid is bound without a null check and must be set before saving; Android's bindString
        // rejects null.
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(7, postalCode);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String logoFileName = entity.getLogoFileName();
        if (logoFileName != null) {
            // Parameter 9 is ordinal 8 plus one.
            stmt.bindString(9, logoFileName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Company entity) {
        // Same bindings as the DatabaseStatement overload; keep the two in step when columns
        // change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUuid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(7, postalCode);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String logoFileName = entity.getLogoFileName();
        if (logoFileName != null) {
            stmt.bindString(9, logoFileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at this entity's starting column; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of Company's full constructor. uuid is read without an isNull
        // check because its column is NOT NULL.
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // postalCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // logoFileName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // Refreshes an existing instance in place from the row, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPostalCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogoFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Company entity, long rowId) {
        // Copies the new rowid into the entity, so a company inserted with a null id can be
        // updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Company entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Company entity) {
        // False means the company has no id yet and has not been inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update Companies rows in place.
        return true;
    }
    
}
