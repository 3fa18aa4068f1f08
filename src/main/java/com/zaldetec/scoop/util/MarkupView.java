/*
 * A FrameLayout over an image on which touches place, drag and remove numbered markers, and which
 * redraws saved markers and reveals them over time. Each marker's number is the key in three maps
 * kept in step: dataMap holds its JSON (show_at in seconds, i, and x and y as fractions of the
 * frame size), pointersMap its icon and pointersLayoutMap the layout holding icon and label. In
 * onTouchEvent, a press selects a marker or shows a crosshair, a move drags one of them, and a
 * release saves the drag or creates a marker. setStartTime and stopRecording bracket timed
 * recording, and setCurrentTime later shows markers according to their show_at.
 */
package com.zaldetec.scoop.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkupView extends FrameLayout {
    private Context context;
    /**
     * Frame size in pixels, captured in onWindowFocusChanged while it is still 0. Touch bounds and
     * the stored x and y fractions are computed from it.
     */
    public int imageFrameWidth = 0;
    public int imageFrameHeight = 0;
    /**
     * Set to true by every edit and by stopRecording; nothing in this class sets it back to false.
     */
    public boolean hasChanges = false;
    /**
     * When false, onTouchEvent returns false without handling the event. stopRecording clears it
     * and setStartTime sets it.
     */
    public boolean isTouchEnabled = true;
    private IconTextView crosshair;
    private ViewGroup.MarginLayoutParams crosshairParams;
    public HashMap<Integer, JSONObject> dataMap = new HashMap<>();
    public HashMap<Integer, TextView> pointersMap = new HashMap<>();
    public HashMap<Integer, RelativeLayout> pointersLayoutMap = new HashMap<>();
    /**
     * The view with id comment_image_frame found under this view. removeLast and removeSelected
     * remove marker layouts from it, so onWindowFocusChanged must have run before they are called.
     */
    private MarkupView imageFrame;
    /**
     * Number for the next new marker, recomputed on every release as the largest stored i plus
     * one.
     */
    private int markerOrder = 1;
    /**
     * True from a press that hits an existing marker until the release, so moves drag that marker
     * instead of the crosshair.
     */
    private boolean isSelecting = false;
    private boolean startedRecording = false;
    /**
     * Key of the marker last created or selected; dragging and removeSelected act on it.
     */
    private int currSelectedIndex = 0;
    /**
     * Seconds saved as show_at on new markers; it stays 0 unless recording has updated it.
     */
    private double currTime = 0;
    private long startTime = 0;
    /**
     * Bottom-bar controls looked up in the hosting Activity by enableAllBottomBarButtons or
     * setRemoveSelected. setRemoveLast and setClearAll read these fields, so one of those lookups
     * must run first.
     */
    private RelativeLayout removeLast, removeSelected, clearAll;
    private IconTextView removeLastIcon, removeSelectedIcon, clearAllIcon;
    private TextView removeLastText, removeSelectedText, clearAllText;
    private int grey, teal;

    /**
     * A single crosshair view is created here and reused for every press.
     */
    public MarkupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        crosshair = new IconTextView(context);
        crosshair.setText("{fa-crosshairs}");
        crosshair.setTextColor(context.getResources().getColor(R.color.orange));
        crosshair.setTextSize(30);
        this.context = context;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // findViewById also matches this view itself. The sizes are kept once set, so later focus
        // changes leave them unchanged.
        imageFrame = (MarkupView) this.findViewById(R.id.comment_image_frame);
        if (imageFrameWidth == 0) {
            imageFrameWidth = imageFrame.getWidth();
        }
        if (imageFrameHeight == 0) {
            imageFrameHeight = imageFrame.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Here the crosshair must appear at the same place of the hand
        // The crosshair is vertical aligned with fingers under it
        if (!isTouchEnabled) {
            return false;
        }
        // raw coordinates
        double rawx = event.getX();
        double rawy = event.getY();
        // for crosshair
        double croshairy = event.getY() - 2.2*crosshair.getHeight();

        // here, bond positions
        double currx = rawx;
        double curry = rawy;
        // The crosshair sits 2.2 of its own heights above the finger, which is 88 px for a
        // crosshair 40 px tall.
        double crosshaircurry = croshairy;

        // All bounds come from the frame width, even those for y. A 1000x800 frame gives x from 50
        // to 918 and y from 10 to 700, so a touch at (1200, 5) is clamped to (918, 10).
        double width = 0.082*imageFrameWidth;
        double xmax = imageFrameWidth - width;
        double xmin = 0.05*imageFrameWidth;

        double ymax = (double)imageFrameHeight - 0.1*imageFrameWidth;
        double ymin = 0.01*imageFrameWidth;

        if (currx < xmin) {
            currx = xmin;
        } else if (currx > xmax) {
            currx = xmax;
        }
        if (curry < ymin) {
            curry = ymin;
        } else if (curry > ymax) {
            curry = ymax;
        }

        // The crosshair y is clamped separately, so a new marker placed at it can differ from the
        // clamped finger y.
        if (crosshaircurry < ymin) {
            crosshaircurry = ymin;
        } else if (crosshaircurry > ymax) {
            crosshaircurry = ymax;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press near a marker selects it and turns it orange. Any other press resets
                // every marker to teal and shows the crosshair.
                boolean isSelectingPointer = isSelectingExistingPointer(currx, curry);
                if (isSelectingPointer) {
                    isSelecting = true;
                } else {
                    resetPointerColors();
                    // Removing before adding keeps only one crosshair child and makes it the last
                    // one, so it draws above the markers.
                    removeView(crosshair);
                    addView(crosshair);
                    crosshairParams = (ViewGroup.MarginLayoutParams) crosshair.getLayoutParams();
                    crosshairParams.leftMargin = (int) currx;
                    crosshairParams.topMargin = (int) crosshaircurry;
                    crosshair.setLayoutParams(crosshairParams);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSelecting) {
                    // moving existing pointer around
                    RelativeLayout pointerLayout = pointersLayoutMap.get(currSelectedIndex);
                    ViewGroup.MarginLayoutParams pointerParams =
                            (ViewGroup.MarginLayoutParams) pointerLayout.getLayoutParams();
                    // These are the same offsets used when the marker was created: 5% of the width
                    // to the left and 2% of the height up from the point.
                    pointerParams.leftMargin = (int) ((int) currx - 0.05*imageFrameWidth);
                    pointerParams.topMargin = (int) ((int) curry - 0.02*imageFrameHeight);
                    pointerLayout.setLayoutParams(pointerParams);
                } else {
                    // Uses the crosshairParams set by the latest press that did not hit a marker.
                    crosshairParams.leftMargin = (int) currx;
                    crosshairParams.topMargin = (int) crosshaircurry;
                    crosshair.setLayoutParams(crosshairParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                hasChanges = true;
                // Recomputed before either branch, so numbering follows the markers still present:
                // with markers 1 and 3 left, the next one is 4.
                markerOrder = findLargestIndex() + 1;
                if (isSelecting) {
                    // finish moving existing pointer, save new state
                    isSelecting = false;
                    JSONObject obj = dataMap.get(currSelectedIndex);
                    obj.remove("x");
                    obj.remove("y");
                    try {
                        // Stored as fractions of the frame, so x 500 in a 1000-wide frame becomes
                        // 0.5. A dragged marker takes the finger y, not the crosshair y.
                        obj.put("x", currx/imageFrameWidth);
                        obj.put("y", curry/imageFrameHeight);
                    } catch (JSONException e) {
                        System.out.println("logcat " + e);
                    }
                    // After a drag, re-enables the remove-selected button if the bar was found
                    // earlier.
                    if (removeSelected != null) {
                        setRemoveSelected(true);
                    }
                } else {
                    removeView(crosshair);

                    // start to draw pointer layout
                    RelativeLayout pointerLayout = new RelativeLayout(context);

                    addView(pointerLayout);
                    pointerLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pointerLayout.getLayoutParams();
                    params.leftMargin = (int) ((int) currx - 0.05*imageFrameWidth);
                    params.topMargin = (int) ((int) crosshaircurry - 0.02*imageFrameHeight);
                    pointerLayout.setLayoutParams(params);

                    // pointing icon
                    IconTextView crossIcon = new IconTextView(context);
                    crossIcon.setText("{fa-play}");
                    crossIcon.setTextSize(40);
                    crossIcon.setTextColor(getResources().getColor(R.color.orange));
                    pointerLayout.addView(crossIcon);

                    // order number
                    TextView pointerNumber = new TextView(context);
                    pointerNumber.setText(String.valueOf(markerOrder) + "  ");
                    pointerNumber.setTextColor(getResources().getColor(R.color.holo_grey));
                    pointerNumber.setTypeface(Typeface.DEFAULT_BOLD);
                    pointerLayout.addView(pointerNumber);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointerNumber.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);  // -1 = true
                    pointerNumber.setLayoutParams(layoutParams);

                    // add data
                    JSONObject marker = new JSONObject();
                    try {
                        if (startedRecording) {
                            // Elapsed seconds since setStartTime, so 3,500 ms gives 3.5. When not
                            // recording, currTime keeps its current value.
                            currTime = (System.currentTimeMillis() - startTime)/1000.0;
                        }
                        marker.put("show_at", currTime);
                        marker.put("i", markerOrder);
                        marker.put("x", currx/imageFrameWidth);
                        marker.put("y", crosshaircurry/imageFrameHeight);
                    } catch (JSONException e) {
                        System.out.println("logcat " + e);
                    }
                    // The marker number serves as the map key, the i value and the label, and the
                    // new marker becomes the selected one.
                    currSelectedIndex = markerOrder;
                    dataMap.put(markerOrder, marker);
                    pointersMap.put(markerOrder, crossIcon);
                    pointersLayoutMap.put(markerOrder, pointerLayout);

                    // The context must be an Activity. The bar buttons are enabled only when it
                    // has remove_selected_nav.
                    removeSelected = (RelativeLayout) ((Activity) context).findViewById(R.id.remove_selected_nav);
                    if (removeSelected != null) {
                        enableAllBottomBarButtons();
                    }
                }
                break;
            default:
        }
        return true;
    }

    /**
     * Converts each stored x and y back to pixels and tests a box of ±1.2 icon widths and ±1 icon
     * height around that point. An icon 60 by 50 at (300, 200) is hit by x in (228, 372) and y in
     * (150, 250). The first hit in HashMap order wins, and that order is not defined among
     * overlapping markers.
     */
    private boolean isSelectingExistingPointer(double currx, double curry) {
        for (HashMap.Entry<Integer, TextView> entry : pointersMap.entrySet()) {
            TextView pointer = entry.getValue();
            // the bond is 20% larger than real image width
            int bondwidth = (int) (1.2 * pointer.getWidth());
            int bondheight = (int) (1 * pointer.getHeight());
            int index = entry.getKey().intValue();
            double px = (Double) dataMap.get(index).opt("x") * imageFrameWidth;
            double py = (Double) dataMap.get(index).opt("y") * imageFrameHeight;
            if (currx < px + bondwidth && currx > px - bondwidth) {
                if (curry < py + bondheight && curry > py - bondheight) {
                    // set color
                    resetPointerColors();
                    entry.getValue().setTextColor(getResources().getColor(R.color.orange));
                    currSelectedIndex = index;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets every marker icon back to teal, the unselected color.
     */
    public void resetPointerColors() {
        for (HashMap.Entry<Integer, TextView> pointerIter : pointersMap.entrySet()) {
            pointerIter.getValue().setTextColor(getResources().getColor(R.color.teal));
        }
    }

    /**
     * Removes the marker with the largest i from the frame and from all three maps.
     */
    public void removeLast() {
        hasChanges = true;
        int index = findLargestIndex();
        imageFrame.removeView(pointersLayoutMap.get(index));
        dataMap.remove(index);
        pointersMap.remove(index);
        pointersLayoutMap.remove(index);
    }

    /**
     * Resets the maps, the selection, the time and the numbering, so the next marker is numbered
     * 1.
     */
    public void clearAll(Context context) {
        hasChanges = true;
        dataMap.clear();
        pointersMap.clear();
        pointersLayoutMap.clear();
        isSelecting = false;
        currSelectedIndex = 0;
        currTime = 0;
        markerOrder = 1;
    }

    /**
     * Removes the selected marker, meaning the last one created or touched, from the frame and the
     * maps.
     */
    public void removeSelected() {
        hasChanges = true;
        imageFrame.removeView(pointersLayoutMap.get(currSelectedIndex));
        dataMap.remove(currSelectedIndex);
        pointersMap.remove(currSelectedIndex);
        pointersLayoutMap.remove(currSelectedIndex);
    }

    /**
     * The time is in wall-clock milliseconds and is compared with System.currentTimeMillis to
     * timestamp new markers.
     */
    public void setStartTime(long time) {
        isTouchEnabled = true;
        startTime = time;
        startedRecording = true;
    }

    /**
     * Ends recording, blocks further touches and zeroes the timing state.
     */
    public void stopRecording() {
        hasChanges = true;
        isTouchEnabled = false;
        startedRecording = false;
        currTime = 0;
        startTime = 0;
    }

    /**
     * Hides markers whose show_at is at or after time and shows earlier ones, so show_at 2.0 is
     * hidden at time 2.0 and visible at 2.1. A missing show_at reads as NaN, which never compares
     * >=, so that marker stays visible.
     */
    public void setCurrentTime(double time) {
        for (HashMap.Entry<Integer, RelativeLayout> pointerLayout : pointersLayoutMap.entrySet()) {
            int index = pointerLayout.getKey().intValue();
            double ts = dataMap.get(index).optDouble("show_at");
            if (ts >= time) {
                pointerLayout.getValue().setVisibility(View.GONE);
            } else {
                pointerLayout.getValue().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Parses a JSON array of markers, each with fractional x and y and a number i, and draws each
     * at its pixel position for the given size. Null or unparseable input draws nothing. An x of
     * 0.5 with width 800 gives 400 and so a left margin of 360, and the top margin is the pixel y
     * minus 30. Entries are stored under their i, so a later duplicate replaces the earlier one in
     * the maps.
     */
    public void drawAllMarkups(String markupData, int actualWidth, int actualHeight) {
        if (markupData != null) {
            JSONArray markupArray = null;
            try {
                markupArray = new JSONArray(markupData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (markupArray == null) {
                return;
            }
            for (int i = 0; i < markupArray.length(); i++) {
                double px = markupArray.optJSONObject(i).optDouble("x") * actualWidth;
                double py = markupArray.optJSONObject(i).optDouble("y") * actualHeight;
                int index = markupArray.optJSONObject(i).optInt("i");
                // start to draw pointer layout
                RelativeLayout pointerLayout = new RelativeLayout(context);
                pointerLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                addView(pointerLayout);
                ViewGroup.MarginLayoutParams playLayoutParams =
                        (ViewGroup.MarginLayoutParams) pointerLayout.getLayoutParams();
                playLayoutParams.leftMargin = (int) px - 40 ;
                playLayoutParams.topMargin = (int) py - 40 + 10;
                pointerLayout.setLayoutParams(playLayoutParams);

                // pointing icon
                IconTextView playIcon = new IconTextView(context);
                playIcon.setText("{fa-play}");
                playIcon.setTextSize(40);
                playIcon.setTextColor(getResources().getColor(R.color.teal));

                // order number
                TextView pointerNumber = new TextView(context);
                pointerNumber.setText(String.valueOf(index));
                pointerNumber.setTextColor(getResources().getColor(R.color.holo_grey));

                pointerLayout.addView(playIcon);
                pointerLayout.addView(pointerNumber);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointerNumber.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);  // -1 = true
                pointerNumber.setLayoutParams(layoutParams);

                pointersLayoutMap.put(index, pointerLayout);
                pointersMap.put(index, playIcon);
                dataMap.put(index, markupArray.optJSONObject(i));
            }
        }
    }

    /**
     * Hides every marker layout without removing it.
     */
    public void hideAllMarkups() {
        for (HashMap.Entry<Integer, RelativeLayout> pointerLayout : pointersLayoutMap.entrySet()) {
            pointerLayout.getValue().setVisibility(View.GONE);
        }
    }

    /**
     * Returns the largest i among stored markers, or 0 when there are none.
     */
    private int findLargestIndex() {
        int index = 0;
        for (HashMap.Entry<Integer, JSONObject> entry : dataMap.entrySet()) {
            int currentIndex = entry.getValue().optInt("i");
            if (currentIndex > index) {
                index = entry.getValue().optInt("i");
            }
        }
        return index;
    }

    private void disableAllBottomBarButtons() {
        setRemoveLast(false);
        setRemoveSelected(false);
        setClearAll(false);
    }

    /**
     * Looks up the bar's three buttons, icons and labels in the hosting Activity, then enables
     * them and colors them teal.
     */
    private void enableAllBottomBarButtons() {
        removeLast = (RelativeLayout) ((Activity) this.context).findViewById(R.id.remove_last_nav);
        removeSelected = (RelativeLayout) ((Activity) this.context).findViewById(R.id.remove_selected_nav);
        clearAll = (RelativeLayout) ((Activity) this.context).findViewById(R.id.clear_all_nav);

        removeLastIcon = (IconTextView) ((Activity) this.context).findViewById(R.id.remove_last_icon);
        removeSelectedIcon = (IconTextView) ((Activity) this.context).findViewById(R.id.remove_selected_nav_icon);
        clearAllIcon = (IconTextView) ((Activity) this.context).findViewById(R.id.clear_all_icon);

        removeLastText = (TextView) ((Activity) this.context).findViewById(R.id.remove_last_text);
        removeSelectedText = (TextView) ((Activity) this.context).findViewById(R.id.remove_selected_nav_text);
        clearAllText = (TextView) ((Activity) this.context).findViewById(R.id.clear_all_text);
        grey = this.getResources().getColor(R.color.grey);
        teal = this.getResources().getColor(R.color.teal);

        setRemoveLast(true);
        setRemoveSelected(true);
        setClearAll(true);
    }

    /**
     * Does its own lookup of every bar view, so it works without an earlier lookup. Disabling
     * greys out the icon and the label.
     */
    private void setRemoveSelected(boolean enable) {
        removeLast = (RelativeLayout) ((Activity) this.context).findViewById(R.id.remove_last_nav);
        removeSelected = (RelativeLayout) ((Activity) this.context).findViewById(R.id.remove_selected_nav);
        clearAll = (RelativeLayout) ((Activity) this.context).findViewById(R.id.clear_all_nav);

        removeLastIcon = (IconTextView) ((Activity) this.context).findViewById(R.id.remove_last_icon);
        removeSelectedIcon = (IconTextView) ((Activity) this.context).findViewById(R.id.remove_selected_nav_icon);
        clearAllIcon = (IconTextView) ((Activity) this.context).findViewById(R.id.clear_all_icon);

        removeLastText = (TextView) ((Activity) this.context).findViewById(R.id.remove_last_text);
        removeSelectedText = (TextView) ((Activity) this.context).findViewById(R.id.remove_selected_nav_text);
        clearAllText = (TextView) ((Activity) this.context).findViewById(R.id.clear_all_text);
        grey = this.getResources().getColor(R.color.grey);
        teal = this.getResources().getColor(R.color.teal);

        if (enable) {
            removeSelected.setEnabled(true);
            removeSelectedIcon.setTextColor(teal);
            removeSelectedText.setTextColor(teal);
        } else {
            removeSelected.setEnabled(false);
            removeSelectedIcon.setTextColor(grey);
            removeSelectedText.setTextColor(grey);
        }
    }

    private void setRemoveLast(boolean enable) {
        if (enable) {
            removeLast.setEnabled(true);
            removeLastIcon.setTextColor(teal);
            removeLastText.setTextColor(teal);
        } else {
            removeLast.setEnabled(false);
            removeLastIcon.setTextColor(grey);
            removeLastText.setTextColor(grey);
        }
    }

    private void setClearAll(boolean enable) {
        if (enable) {
            clearAll.setEnabled(true);
            clearAllIcon.setTextColor(teal);
            clearAllText.setTextColor(teal);
        } else {
            clearAll.setEnabled(false);
            clearAllIcon.setTextColor(grey);
            clearAllText.setTextColor(grey);
        }
    }

}
