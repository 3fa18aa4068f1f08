/*
 * Common base for fragments that share the host BaseActivity's options menu and need consistent
 * toolbar icons and search fields. Menu creation registers the menu with the activity. Item
 * selection goes to the activity when it is a BaseActivity. Helpers style menu items with Iconify
 * icons and set up a SearchView action view.
 */
package com.zaldetec.scoop.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    ((BaseActivity) getActivity()).setMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Sending the selection to the activity keeps handling of shared items in one place; other
    // hosts fall back to the default Fragment handling, which returns false.
    if (getActivity() instanceof BaseActivity) {
      return getActivity().onOptionsItemSelected(item);
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Enabled and visible are tied together, so a disabled item is hidden rather than greyed out.
   */
  protected void setMenuItemEnabled(MenuItem menuItem, boolean isEnabled) {
    menuItem.setEnabled(isEnabled);
    menuItem.setVisible(isEnabled);
  }

  protected void setupMenuIcon(MenuItem item, Iconify.IconValue iconValue, int iconSize) {
    // Draws the icon in the holo_grey colour at iconSize density-independent pixels.
    IconDrawable drawable =
        new IconDrawable(getActivity(), iconValue).colorRes(R.color.holo_grey).sizeDp(iconSize);
    item.setIcon(drawable);
  }

    protected void setupSearchMenuItem(MenuItem menuItem, SearchView.OnQueryTextListener queryListener) {
        // Overload that registers no close listener.
        setupSearchMenuItem(menuItem, queryListener, null);
    }

    protected void setupSearchMenuItem(MenuItem menuItem, SearchView.OnQueryTextListener queryListener, SearchView.OnCloseListener closeListener) {
        setupMenuIcon(menuItem, Iconify.IconValue.fa_search, 20);
        final SearchManager sm = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        final SearchView sv = (SearchView) menuItem.getActionView();

        // Links the SearchView to the host activity's searchable configuration. The
        // search_src_text and search_plate ids below are looked up inside the SearchView's own
        // view tree.
        sv.setSearchableInfo(sm.getSearchableInfo(getActivity().getComponentName()));
        sv.setIconifiedByDefault(true);
        sv.setOnQueryTextListener(queryListener);
        sv.setOnCloseListener(closeListener);

        SearchView.SearchAutoComplete searchEditText =
            sv.findViewById(R.id.search_src_text);
        // Three leading spaces indent the hint text from the start of the field.
        SpannableStringBuilder ssb = new SpannableStringBuilder("   ");
        ssb.append(getString(R.string.search_string));
        searchEditText.setHint(ssb);

        //change search underline color
        View searchPlate = sv.findViewById(R.id.search_plate);
        searchPlate.setBackgroundResource(R.drawable.abc_textfield_search_activated_mtrl_alpha);

        //Search cursor color
        try {
            // Uses reflection to set TextView's private mCursorDrawableRes to 0 on the search
            // field. If the field is missing or not accessible, the exception is only printed and
            // the rest of the setup above still applies.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(searchEditText, 0);
        } catch (NoSuchFieldException e) {
            System.out.println("logcat change cursor color " + e);
        } catch (IllegalAccessException e) {
            System.out.println("logcat change cursor color " + e);
        }


    }

}
