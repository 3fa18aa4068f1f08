/*
 * Turns a list of media file records into list rows, one row per record, reusing recycled row
 * views. Each row shows the caption, the creator's full name, a creation date and either a stored
 * thumbnail image or an icon text. A ViewHolder kept in each row view's tag carries its child
 * views, so a recycled row is refilled without searching its layout again. The thumbnail is picked
 * per row by checking for a file on external storage.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.MediaFileObject;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.NameFinder;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class ChooseMediaListAdapter extends ArrayAdapter<MediaFileObject> {
  private final Activity context;
  private final List<MediaFileObject> mediaFiles;
  private DaoSession session;

  public ChooseMediaListAdapter(Activity context, List<MediaFileObject> mediaFiles) {
    super(context, R.layout.choose_media_list_single, mediaFiles);
    this.context = context;
    this.mediaFiles = mediaFiles;
    session = DBHelper.getInstance().getSession();
  }

  // Build the list row for a media object with some additional info.
  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ViewHolder viewHolder;
    // Only a row that is not recycled is inflated and has its child views looked up; the holder is
    // stored as the view's tag for later reuse.
    if (view == null) {
      LayoutInflater inflater = context.getLayoutInflater();
      view = inflater.inflate(R.layout.choose_media_list_single, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.mediaTitle = (TextView) view.findViewById(R.id.media_title);
      viewHolder.author = (TextView) view.findViewById(R.id.media_author);
      viewHolder.updatedAt = (TextView) view.findViewById(R.id.media_updated_at);
      viewHolder.thumbnailIcon = (TextView) view.findViewById(R.id.thumbnail_icon);
      viewHolder.thumbnailImage = (ImageView) view.findViewById(R.id.thumbnail_image);
      view.setTag(viewHolder);
    }

    // Reads this adapter's own list, the one its count comes from.
    MediaFileObject media = mediaFiles.get(position);
    // The holder is read back from the tag for new and recycled rows alike, so both paths fill the
    // row the same way.
    viewHolder = (ViewHolder) view.getTag();

    // The row's date field shows the record's creation time, parsed from an ISO 8601 string and
    // formatted in the default locale's medium date style.
    Date date = DataUtil.iso8601DateFromString(media.getCreatedAt());
    String createAt = DateFormat.getDateInstance(DateFormat.MEDIUM ).format(date);

    viewHolder.mediaTitle.setText(media.getCaption());
    viewHolder.author.setText(NameFinder.getUserFullName(media.getCreatedByUserId()));
    viewHolder.updatedAt.setText(createAt);
    viewHolder.thumbnailIcon.setText(media.getFAIcon());
    // Set the thumbnail image if we have it.
    String thumbnailPath = context.getExternalFilesDir(null) + "/" + media.fileStoreDirectory() + "/thumb.png";
    File thumbIf = new File(thumbnailPath);

    // Both views get their visibility set in each branch, because a recycled row may still show
    // the previous item's thumbnail or icon.
    if (thumbIf.exists()) {
      viewHolder.thumbnailIcon.setVisibility(View.GONE);
      Bitmap bmp = BitmapFactory.decodeFile(thumbIf.getAbsolutePath());
      viewHolder.thumbnailImage.setImageBitmap(bmp);
      viewHolder.thumbnailImage.setVisibility(View.VISIBLE);
    } else {
      viewHolder.thumbnailImage.setVisibility(View.GONE);
      viewHolder.thumbnailIcon.setVisibility(View.VISIBLE);
    }
    return view;
  }

  /**
   * Holds one row's child views so getView can fill a recycled row without calling findViewById
   * again.
   */
  static class ViewHolder {
    TextView mediaTitle;
    TextView author;
    TextView updatedAt;
    TextView thumbnailIcon;
    ImageView thumbnailImage;
  }
}
