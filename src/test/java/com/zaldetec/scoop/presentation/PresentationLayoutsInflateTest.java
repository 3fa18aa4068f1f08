package com.zaldetec.scoop.presentation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zaldetec.scoop.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of the newer screens (presentation/, domain/groups) inflates with the app's theme:
 * each view class it names exists and takes its attributes, each custom view finds the views it
 * looks up in its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationLayoutsInflateTest {

    private static final int[] LAYOUTS = {
            R.layout.actionbar, R.layout.activity_add_group, R.layout.activity_date_time_field,
            R.layout.activity_existing_group_found, R.layout.activity_form_section_expanded,
            R.layout.activity_form_section_fields, R.layout.activity_login,
            R.layout.activity_scoop_field_selection, R.layout.activity_scoops,
            R.layout.activity_section_list, R.layout.activity_text_input, R.layout.dialog_login,
            R.layout.form_field_selection_list_single, R.layout.fragment_calendar_host,
            R.layout.fragment_calendar_month, R.layout.fragment_calendar_timeline,
            R.layout.fragment_scoop_list, R.layout.item_calendar_scoop,
            R.layout.item_existing_group, R.layout.item_form_clickable_backgroundless,
            R.layout.item_form_instructional_field, R.layout.item_form_media_field,
            R.layout.item_form_media_info_item, R.layout.item_form_media_item,
            R.layout.item_form_section, R.layout.item_form_subsection, R.layout.item_loader,
            R.layout.item_main_section, R.layout.item_scoop_signature_field,
            R.layout.item_scoop_text_field, R.layout.item_search_scoop,
            R.layout.menu_action_calendar_month, R.layout.menu_action_calendar_today,
            R.layout.menu_action_calendar_week, R.layout.view_field_title_bar,
            R.layout.view_scoop_field_bottom_bar, R.layout.viewpager_item,
    };

    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        Context context = new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        List<String> failures = new ArrayList<>();
        for (int layout : LAYOUTS) {
            String name = context.getResources().getResourceEntryName(layout);
            try {
                FrameLayout parent = new FrameLayout(context);
                inflater.inflate(layout, parent, true);
                if (parent.getChildCount() == 0) {
                    failures.add(name + ": nothing inflated");
                }
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
    }
}
