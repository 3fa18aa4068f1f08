package com.zaldetec.scoop.models;

/**
 * A stored row as change events and the persistors see it: the uuid it is known by on the server
 * and the name of its table, which is also the entity name of its change events.
 */
public interface BaseModel {
    String getUuid();

    String getEntityName();
}
