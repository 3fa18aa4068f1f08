package com.zaldetec.scoop.entities;

import org.json.JSONObject;

/**
 * Deserializes objects from JSON.
 */
public interface JSONSerializableNew {

    /**
     * Uses a JSONObject object for deserialization.
     *
     * @param jsonObject JSONObject to read the data from.
     */
    void setDataFromJson(JSONObject jsonObject);

}
