package com.zaldetec.scoop.entities;

import org.json.JSONArray;

/**
 * Deserializes objects from JSON.
 */
public interface JSONSerializable {

    /**
     * Uses a JSONArray object for deserialization.
     *
     * @param objArray JSONArray to read the data from.
     */
    void saveFromJSON(JSONArray objArray);

}
