/*
 * Converts java.sql.Date to and from JSON text in the pattern MMM d, yyyy for the json library.
 * FACTORY hands out a new adapter only when the requested raw type is exactly java.sql.Date, and
 * returns null otherwise so that other factories can answer.
 */
package app.sql;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.Gson;
import json.JsonParseException;
import json.TypeAdapter;
import json.TypeAdapterFactory;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, so every format and parse call locks on this adapter.
     * The format also uses the default locale and time zone.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override public void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            out.writeNull();
            return;
        }
        String dateString;

        synchronized (this) {
            dateString = format.format(date);
        }
        out.writeText(dateString);
    }

    @Override public Object read(JsonReader in) throws IOException {
        // 9 is the null token
        if (in.peekType() == 9) {
            in.skipNull();
            return null;
        }
        String s = in.nextText();
        try {

            java.util.Date date;
            synchronized (this) {
                date = format.parse(s);
            }
            // Only the millisecond value is kept. Unparseable text becomes a JsonParseException
            // naming the text and the reader path.
            return new Date(date.getTime());
        } catch (ParseException e) {
            throw new JsonParseException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
        }
    }
}
