package com.zaldetec.scoop.ui;

/**
 * A report template row of the export screen. A null id stands for the standard template.
 */
public class TemplateListItem {
    private final String id;
    private final String name;
    private boolean selected;

    public TemplateListItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
