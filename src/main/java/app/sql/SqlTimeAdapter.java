/*
 * Converts java.sql.Time to and from JSON text with the pattern hh:mm:ss a, a 12-hour clock with
 * an AM/PM marker, so hour 15 is written as 03 with PM. FACTORY answers only for the exact raw
 * type java.sql.Time and returns null for anything else.
 */
package app.sql;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.Gson;
import json.JsonParseException;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };
    /**
     * The formatter is shared and not thread-safe, so write and read both hold the adapter's lock
     * while using it. Its text depends on the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override public void write(JsonWriter out, Object value) throws IOException {
        Time time = (Time) value;
        if (time == null) {
            out.writeNull();
            return;
        }
        String timeString;
        synchronized (this) {
            timeString = format.format(time);
        }
        out.writeText(timeString);
    }

    @Override public Object read(JsonReader in) throws IOException {
        // 9 is the null token
        if (in.peekType() == 9) {
            in.skipNull();
            return null;
        }
        String s = in.nextText();
        try {
            synchronized (this) {
                // The pattern has no date fields, so only the clock part of the resulting Time
                // comes from the text.
                Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonParseException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
        }
    }
}
