/*
 * Holds a custom event's id and its data, either as a JSON object or as an array, and compares
 * instances by their string form.
 */
package com.tencent.android.tpush.stat.event;

import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventParams {
    public JSONObject jsonMap = null;
    public String eventId;
    public JSONArray arrayValues;
    public boolean useKv2 = false;

    /**
     * Properties take precedence over the array, and with neither an empty JSON object is used, so
     * exactly one of jsonMap and arrayValues ends up set.
     */
    public EventParams(String _eventId, String[] array_values, Properties properties) {
        this.eventId = _eventId;
        if (properties != null) {
            this.jsonMap = new JSONObject(properties);
        } else if (array_values != null) {
            this.arrayValues = new JSONArray();
            for (String value : array_values) {
                this.arrayValues.put(value);
            }
        } else {
            this.jsonMap = new JSONObject();
        }
    }

    /**
     * Leaves every field at its default; CustomEvent fills them in directly.
     */
    public EventParams() {
    }

    @Override
    public String toString() {
        // Appends the id, a comma, then the array and the map; e.g. id "a" with map {"k":"v"}
        // gives a,{"k":"v"}.
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.eventId).append(",");
        if (this.arrayValues != null) {
            sb.append(this.arrayValues.toString());
        }
        if (this.jsonMap != null) {
            sb.append(this.jsonMap.toString());
        }
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal instances hash alike.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (this == o) {
                return true;
            }
            if (o instanceof EventParams) {
                return toString().equals(((EventParams) o).toString());
            }
        }
        return false;
    }
}
