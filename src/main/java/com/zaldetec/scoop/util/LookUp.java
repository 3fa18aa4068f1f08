/*
 * Holds a lookup entry's name, description and type behind getter and setter pairs named after
 * each field, and exposes two shared constants.
 */
package com.zaldetec.scoop.util;

public class LookUp {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000.
     */
    public static final int DAY                         = 86400000;

    public static int MEDIA_TYPE_VIDEO                  = 2001;

    private int _lookupId;

    private String _name;
    private String _description;
    private String _type;

    public String name() {
        return _name;
    }

    public void name(String name) {
        _name = name;
    }

    public String description() {
        return _description;
    }

    public void description(String description) {
        _description = description;
    }

    public String type() {
        return _type;
    }

    public void type(String type) {
        _type = type;
    }
}
