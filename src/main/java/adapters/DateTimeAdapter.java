/*
 * Gson calls serialize and deserialize as a pair, so a DateTime written to JSON can be read back.
 * The JSON form is the string from Joda's toString, and reading goes through Joda's ISO parser.
 */
package adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Gson adapter that writes a Joda DateTime as its ISO-8601 string and reads it back.
 */
public class DateTimeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // DateTime.parse keeps the offset written in the string, so a value comes back with the
        // same offset it was serialized with, whatever the device zone.
        return DateTime.parse(json.getAsString());
    }
}
