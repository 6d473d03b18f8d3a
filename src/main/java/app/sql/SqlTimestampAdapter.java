/*
 * Handles java.sql.Timestamp by delegating to the json library's adapter for java.util.Date, which
 * Timestamp extends. FACTORY looks that adapter up from the Gson instance and wraps it, returning
 * null for any other raw type.
 */
package app.sql;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import json.Gson;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }

            final TypeAdapter<Date> dateTypeAdapter = gson.adapterFor(TypeToken.get(Date.class));
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<Date> dateTypeAdapter;

    public SqlTimestampAdapter(final TypeAdapter dateTypeAdapter) {
        this.dateTypeAdapter = dateTypeAdapter;
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // Writes the timestamp as a plain Date through the delegate, so the delegate's format
        // decides the text.
        dateTypeAdapter.write(out, timestamp);
    }

    @Override public Object read(JsonReader in) throws IOException {
        Date date = dateTypeAdapter.read(in);
        // A null from the delegate stays null; otherwise the Date's milliseconds become a new
        // Timestamp.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
