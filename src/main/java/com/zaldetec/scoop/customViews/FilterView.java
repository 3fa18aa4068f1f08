/*
 * Shows the label of the currently selected option and, when tapped, opens a dialog that lists
 * every option label. Options come from a string-array resource, given either as the view's first
 * styleable attribute or through setActions, and each label becomes a DialogListAction. Picking an
 * item in the dialog updates the shown label and selectedPosition, then reports the action and
 * index to the registered listener.
 */
package com.zaldetec.scoop.customViews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.util.DialogListAction;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends FrameLayout {
    /**
     * Index into actions of the option whose label is shown; it starts at 0.
     */
    private int selectedPosition;
    private OnActionSelectedListener onActionSelectedListener;
    private List<DialogListAction> actions = new ArrayList<>();
    private TextView text;
    public FilterView(Context context) {
        super(context);
        init(null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public FilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_filter, this);

        text = (TextView) findViewById(R.id.text);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FilterView);

            // Index 0 is the first attribute in the FilterView styleable; 0 means no array was
            // set, so no options are loaded.
            int actionsResId = a.getResourceId(0, 0);

            if (actionsResId > 0) {
                setActions(actionsResId);
            }

            // TypedArray instances must be recycled after use.
            a.recycle();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                CharSequence[] filterArray = new CharSequence[actions.size()];

                for (int i = 0; i < actions.size(); i++) {
                    filterArray[i] = actions.get(i).getLabel();
                }

                boolean[] mChecked;

                // The dialog opens only with exactly two or three options; any other count returns
                // without showing anything.
                if (actions.size() == 2) {
                    mChecked = new boolean[]{false, false};

                } else if (actions.size() == 3) {
                    mChecked = new boolean[]{false, false, false};
                } else {
                    return;
                }

                // Marks the current option as checked and falls back to the first one. For
                // example, position 2 with only two options checks index 0.
                if (getSelectedPosition() == 0) {
                    mChecked[0] = true;
                } else if (getSelectedPosition() == 1) {
                    mChecked[1] = true;
                } else if (getSelectedPosition() == 2 && (actions.size() == 3)) {
                    mChecked[2] = true;
                } else {
                    mChecked[0] = true;
                }

                Context context = new ContextThemeWrapper(getContext(), R.style.CustomDialogTheme);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(getContext().getResources().getString(R.string.select_an_option))
                        .setMultiChoiceItems(filterArray, mChecked, null)
                        .setItems(filterArray, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Without a listener the choice is not applied: the label and
                                // position stay as they were, and the dialog just closes.
                                if (onActionSelectedListener != null) {

                                    setSelectedPosition(which);
                                    DialogListAction action = actions.get(which);
                                    onActionSelectedListener.onActionSelected(action, which);
                                }

                                dialog.dismiss();
                            }
                        }
                );

                AlertDialog ad = builder.create();
                // Tapping outside the dialog closes it without changing the selection.
                ad.setCanceledOnTouchOutside(true);
                ad.show();
            }
        });
    }

    public void setActions(@ArrayRes int actionsResourceId) {

        // The old list is replaced. If the new array is empty, the label and position are left
        // unchanged and point into a list that has no entries.
        actions = new ArrayList<>();
        String[] actionsArray = getResources().getStringArray(actionsResourceId);
        for (String label : actionsArray) {
            DialogListAction action = new DialogListAction(label);
            actions.add(action);
        }

        if (actions.size() > 0) {

            setSelectedPosition(0);
        }

    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.selectedPosition = mSelectedPosition;
        // The index must be valid for actions; an out-of-range value makes actions.get throw
        // IndexOutOfBoundsException.
        text.setText(actions.get(mSelectedPosition).getLabel());
    }

    public void setOnActionSelectedListener(OnActionSelectedListener onActionSelectedListener) {
        this.onActionSelectedListener = onActionSelectedListener;
    }

    public interface OnActionSelectedListener {
        void onActionSelected(DialogListAction action, int position);
    }
}
