/*
 * Each form list row reports its RowType ordinal and builds or rebinds its own view.
 */
package com.zaldetec.scoop.ui.form;

import android.view.LayoutInflater;
import android.view.View;

public interface ScoopFormSectionAndFieldInterface {
    public abstract int getViewType();

    public abstract View getView(LayoutInflater inf, View convertView, final int position);
}
