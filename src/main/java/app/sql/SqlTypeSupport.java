/*
 * Detects at class load whether java.sql.Date is available and, if so, publishes the three SQL
 * type adapter factories. When it is missing, all three factories are null, so callers must check
 * SUPPORTS_SQL_TYPES or null before registering them.
 */
package app.sql;

import json.TypeAdapterFactory;

public final class SqlTypeSupport {
    public static final boolean SUPPORTS_SQL_TYPES;

    static {
        boolean v;
        try {
            Class.forName("java.sql.Date");
            v = true;
        } catch (ClassNotFoundException e) {
            v = false;
        }
        SUPPORTS_SQL_TYPES = v;
    }

    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;

    static {
        if (SUPPORTS_SQL_TYPES) {
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}
