/*
 * Lets the user view and edit one address-type form field of a scoop, held as a ScoopFieldAddress
 * that can carry text, coordinates or both. Online, onCreate shows a map and a Places autocomplete
 * box, and each input path runs through saveNewAddress, which replaces mScoopFieldAddress: picking
 * a suggestion, long-pressing the map (reverse-geocoded by FetchAddressIntentService and returned
 * through AddressResultReceiver) or plain typing. Offline, the map is hidden and the user can
 * record the current GPS coordinates instead. onResume loads the field, its scoop, permission
 * flags and related counts from the DAO session, and the save menu item persists
 * mScoopFieldAddress. Location work starts only from onMapReady, once location permission is
 * handled.
 */
package com.zaldetec.scoop.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.IconTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.adapters.PlaceArrayAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.MediaFileDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldAddress;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.persistors.ScoopFieldPersistor;
import com.zaldetec.scoop.services.FetchAddressIntentService;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.ScoopIcon;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FormFieldAddressActivity extends AttachMediaActivity implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks  {
  private static final int GOOGLE_API_CLIENT_ID = 0;
  private static final String LOG_TAG = "FormFieldAddress";

  private String fieldType;
  private boolean isEditable;
  /**
   * Working value of the field. Every input path replaces it through saveNewAddress, onResume
   * loads it from the stored field, and the save action persists whatever it holds at that moment.
   */
  private ScoopFieldAddress mScoopFieldAddress;
  private ScoopFieldEntity scoopField;
  private String scoopFieldId;
  /**
   * Zero-area box around the last known location, built in getCurrentLocation and handed to each
   * new autocomplete adapter.
   */
  private LatLngBounds mLatLonBounds;

  private PlaceArrayAdapter mPlaceArrayAdapter;
  private AutoCompleteTextView mAutocompleteTextView;
  private GoogleMap mMap;

  /**
   * Permission flags read from the scoop in onResume; they decide which add and view actions are
   * shown.
   */
  private boolean canCreateComment = false;
  private boolean canCreateMedia = false;
  private boolean canViewComment = false;
  private boolean canViewMedia = false;
  private boolean canCreateTask = false;
  private boolean canViewTask = false;
  private Scoop scoop = null;
  private DaoSession session = DBHelper.getInstance().getSession();
  /**
   * Lets the anonymous listeners below refer to the activity without the
   * FormFieldAddressActivity.this qualifier.
   */
  private Activity activity = this;
  private Location mLastLocation;
  private AddressResultReceiver mResultReceiver;
  protected String mAddressOutput;
  protected RelativeLayout offlineArea;
  protected TextView offlineText;
  protected IconTextView record_gps;
  /**
   * Point of the last map long-press, kept so that the address arriving later from the geocoding
   * service is saved together with these coordinates.
   */
  protected LatLng longHoldLatLng;
  /**
   * Held so that onDestroy can cancel the one-shot location request if it is still waiting for a
   * fix.
   */
  private LocationCallback mLocationCallback;

  @Override
  public void onDestroy() {
    // The callback exists only when _getLocation found no cached location; removing it stops
    // location updates from outliving the activity.
    if (mLocationCallback != null) {
      LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
    }
    super.onDestroy();
  }

  private AdapterView.OnItemClickListener mAutocompleteClickListener
      = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      final String placeId = String.valueOf(mPlaceArrayAdapter.getItem(i).placeId);

      // A suggestion carries only a place id, so the address and coordinates are fetched
      // asynchronously. Passing the activity to the listener registration ties the callbacks to
      // the activity's lifecycle.
      Task<PlaceBufferResponse> placeResult = Places.getGeoDataClient(FormFieldAddressActivity.this).
          getPlaceById(placeId);
      placeResult.addOnSuccessListener(FormFieldAddressActivity.this, mUpdatePlaceDetailsCallback);
      placeResult.addOnFailureListener(FormFieldAddressActivity.this, updatePlaceDetailsFailCallback);
      InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hides the soft keyboard once a suggestion is chosen, using the window token of the
      // currently focused view.
      in.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  };

  private View.OnFocusChangeListener mAutocompleteOnFocusChangeListner
      = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View view, boolean b) {
      // On focus loss the text is kept only if it exactly matches one of the adapter's
      // suggestions. Otherwise the box is cleared, which fires the text watcher and so
      // saveNewAddress with empty text. While no adapter is set, before the first location fix,
      // the loop does not run and any text is cleared.
      if (!b) {
        String text = mAutocompleteTextView.getText().toString();
        ListAdapter adapt = mAutocompleteTextView.getAdapter();
        boolean found = false;
        for (int i = 0; adapt != null && i < adapt.getCount(); i++) {
          if (text.compareTo(adapt.getItem(i).toString()) == 0) {
            found = true;
            break;
          }
        }
        if (!found) {
          mAutocompleteTextView.setText("");
        }
      }
    }
  };

  private OnFailureListener updatePlaceDetailsFailCallback = new OnFailureListener() {
    @Override
    public void onFailure(Exception e) {
      Log.e(LOG_TAG, "Place query did not complete. Error: " + e.getMessage());
    }
  };

  private OnSuccessListener<PlaceBufferResponse> mUpdatePlaceDetailsCallback
      = new OnSuccessListener<PlaceBufferResponse>() {
    @Override
    public void onSuccess(PlaceBufferResponse places) {
      // Uses the first place in the buffer. The text is set before addMarker so that the marker
      // title shows the address. setText also fires the text watcher, which stores a text-only
      // value, so saveNewAddress must run afterwards to overwrite it with the coordinates. The
      // buffer is released once read.
      final Place place = places.get(0);
      final CharSequence thirdPartyAttributions = places.getAttributions();
      mAutocompleteTextView.setText(place.getAddress());
      addMarker(place.getLatLng());
      saveNewAddress(place.getLatLng(), place.getAddress().toString());
      places.release();
    }
  };

  private View.OnClickListener mRecord_gps_ClickListner
      = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Offline path only: stores the device position in mLatitude and mLongitude, when one is
      // known, as a coordinate-only value and shows it as "lat,lng", e.g. "40.4,-3.7". No text
      // watcher is attached offline, so the setText here does not replace the saved coordinates.
      if (mLatitude != null && mLongitude != null) {
        LatLng latlong = new LatLng(mLatitude, mLongitude);
        saveNewAddress(latlong, "");
        mAutocompleteTextView.setText(mLatitude.toString() +","+ mLongitude.toString());
      }
    }
  };

  @Override
  protected String getScoopId() {
    // Depends on scoopField, which is assigned only in onResume.
    return scoopField.getScoopId();
  }

  @Override
  public String getScoopFieldId() {
    return scoopFieldId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Builds the layout in one of two modes, chosen once here from ScoopApp.isOnline.
    super.onCreate(savedInstanceState);
    setDisplayHomeAsUp();
    setContentView(R.layout.activity_form_field_address);
    // The task icon is drawn from the bundled icon font rather than an image.
    Typeface iconFont = Typeface.createFromAsset(getAssets(), "scoop-icon-set.ttf");
    TextView taskTextView = (TextView)findViewById(R.id.add_task_icon);
    taskTextView.setTypeface(iconFont);
    taskTextView.setText(ScoopIcon.getIconString("scoop-reserved-tasks"));
    offlineText = (TextView)findViewById(R.id.offline_text);
    IconTextView record_gps_coordinates = (IconTextView)findViewById(R.id.record_gps_coordinates);
    offlineArea = (RelativeLayout)findViewById(R.id.offline_area_text);
    LinearLayout record_gps_container = (LinearLayout) findViewById(R.id.record_gps_container);
    TextView record_gps_text = (TextView)findViewById(R.id.record_gps_text);
    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
        .findFragmentById(R.id.map);
    mAutocompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);

    if (ScoopApp.isOnline()) {
      // The map loads asynchronously, and onMapReady continues the setup, including location and
      // autocomplete.
      mapFragment.getMapAsync(this);
      offlineArea.setVisibility(View.GONE);
      mapFragment.getView().setVisibility(View.VISIBLE);
      mAutocompleteTextView.setHint(R.string.address_field_hint);
      mAutocompleteTextView.setEnabled(true);
      // Suggestions start after three typed characters.
      mAutocompleteTextView.setThreshold(3);
      mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
      mAutocompleteTextView.setOnFocusChangeListener(mAutocompleteOnFocusChangeListner);
      mAutocompleteTextView.setLongClickable(false);

      // A clear icon at the end of the box; the touch listener below makes it clickable.
      Drawable im = ContextCompat.getDrawable(activity, R.drawable.places_ic_clear);
      mAutocompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, im, null);

      mAutocompleteTextView.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          if (mAutocompleteTextView.isPerformingCompletion()) {
            // An item has been selected from the list. Ignore updates that
            // result from selection.
            return;
          }

          // A typed change that differs from the stored address replaces the working value with a
          // text-only address (null coordinates). Because of the equality check, onResume can set
          // the stored address text without discarding the loaded value.
          if (mScoopFieldAddress == null || !charSequence.toString().equals(mScoopFieldAddress.getAdddress())) {
            saveNewAddress(null, charSequence.toString());
          }
        }
        @Override
        public void afterTextChanged(Editable editable) {
        }
      });
      mAutocompleteTextView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          // Index 2 is the right slot in the left, top, right, bottom array returned by
          // getCompoundDrawables. A touch released within the icon's width of the box's right edge
          // clears the text and consumes the event; other touches get normal handling.
          final int DRAWABLE_RIGHT = 2;
          if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if(motionEvent.getRawX() >= (mAutocompleteTextView.getRight() - mAutocompleteTextView.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
              mAutocompleteTextView.setText("");
              return true;
            }
          }
          return false;
        }
      });
    } else {
      // Offline mode: no map, no text watcher, no focus check and no clear icon. The GPS icon and
      // its label both record coordinates.
      mapFragment.getView().setVisibility(View.GONE);
      mAutocompleteTextView.setHint(R.string.address_field_hint_no_connection);
      offlineArea.setVisibility(View.VISIBLE);
      record_gps_coordinates.setOnClickListener(mRecord_gps_ClickListner);
      record_gps_text.setOnClickListener(mRecord_gps_ClickListner);
      offlineText.setText(R.string.map_offline);
      Drawable im = null;
      mAutocompleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, im, null);
    }
  }

  @Override
  public void onResume() {
    // Reloads everything from the intent and database on every resume, so counts refresh after
    // returning from a comment or media screen. Each extra is read only when present; otherwise
    // the value from an earlier resume is kept.
    Intent intent = getIntent();
    if (intent.getSerializableExtra("field_type") != null)
      fieldType = intent.getSerializableExtra("field_type").toString();
    if (intent.getSerializableExtra("scoop_field_id") != null)
      scoopFieldId = intent.getSerializableExtra("scoop_field_id").toString();
    if (intent.hasExtra("editable"))
      isEditable = intent.getBooleanExtra("editable",false);
    if (intent.getSerializableExtra("title") != null) {
      String title = intent.getSerializableExtra("title").toString();
      // A read-only field gets the read-only label appended to its title.
      if (! isEditable) {
        title = title + "(" + getString(R.string.read_only) + ")";
      }
      setTitle(title);
    }
    scoopField = ScoopFieldEntity.scoopFieldById(scoopFieldId);
    // Comment type 0 counts as a text comment and type 1 as a voice comment. Together with media
    // they form the badge total, e.g. 2 + 3 media + 1 voice gives 6.
    long numComments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopFieldId.eq(scoopField.getUuid()), CommentDao.Properties.CommentType.eq(0)).count();
    long numVoiceComments = session.getCommentDao().queryBuilder().where(CommentDao.Properties.ScoopFieldId.eq(scoopField.getUuid()), CommentDao.Properties.CommentType.eq(1)).count();
    long numMedia = session.getMediaFileDao().queryBuilder().where(MediaFileDao.Properties.ScoopFieldId.eq(scoopField.getUuid())).count();
    long cumulative = numComments + numMedia +  numVoiceComments;
    String scoopId = scoopField.getScoopId();
    if (scoopId != null) {
      // The scoop is looked up by uuid, and the first match is used.
      List<Scoop> scoops = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).list();
      if (scoops.size() > 0) {
        scoop = scoops.get(0);
      }
    }
    canCreateComment = scoop.getPermissions().optBoolean("comment_create");
    canCreateMedia = scoop.getPermissions().optBoolean("media_create");
    canViewComment = scoop.getPermissions().optBoolean("comment_view");
    canViewMedia = scoop.getPermissions().optBoolean("media_view");
    canCreateTask = scoop.getPermissions().optBoolean("task_create");
    canViewTask = scoop.getPermissions().optBoolean("task_view");

    final TextView add_instruction = (TextView) findViewById(R.id.field_instruction);
    final RelativeLayout add_comment_nav = (RelativeLayout) findViewById(R.id.add_comment_nav);
    final RelativeLayout add_media_nav = (RelativeLayout) findViewById(R.id.add_media_nav);
    final RelativeLayout add_task_nav = (RelativeLayout) findViewById(R.id.add_task_nav);
    final RelativeLayout related_count_bubble = (RelativeLayout) findViewById(R.id.related_count_bubble);
    final TextView related_icon = (TextView) findViewById(R.id.related_icon);
    final TextView num_related = (TextView) findViewById(R.id.num_related);
    final TextView related_count = (TextView) findViewById(R.id.related_count);
    final RelativeLayout related_nav = (RelativeLayout) findViewById(R.id.related_nav);
    // When anything is related, the badge shows the total in teal and the related button is
    // enabled; otherwise it is grey and disabled.
    if (cumulative > 0) {
      related_count_bubble.setVisibility(View.VISIBLE);
      related_count.setText(String.valueOf(cumulative));
      related_icon.setTextColor(getResources().getColor(R.color.teal));
      num_related.setTextColor(getResources().getColor(R.color.teal));
      related_nav.setEnabled(true);
    } else {
      related_count_bubble.setVisibility(View.GONE);
      related_icon.setTextColor(getResources().getColor(R.color.grey));
      num_related.setTextColor(getResources().getColor(R.color.grey));
      related_nav.setEnabled(false);
    }
    // Each add action is shown only when the scoop grants its create permission.
    if (canCreateComment) {
      add_comment_nav.setVisibility(View.VISIBLE);
    } else {
      add_comment_nav.setVisibility(View.GONE);
    }

    if (canCreateTask) {
      add_task_nav.setVisibility(View.VISIBLE);
    } else {
      add_task_nav.setVisibility(View.GONE);
    }

    if (canCreateMedia) {
      add_media_nav.setVisibility(View.VISIBLE);
    } else {
      add_media_nav.setVisibility(View.GONE);
    }
    add_comment_nav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        List<DialogListAction> listActions = new ArrayList<>();
        listActions.add(new DialogListAction(getString(R.string.write_text_comment), Iconify.IconValue.fa_comment_o.formattedName()));
        listActions.add(new DialogListAction(getString(R.string.record_voice_comment), Iconify.IconValue.fa_microphone.formattedName()));
        showCustomActionsDialog(R.string.add_comment, listActions, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Positions follow the order the actions were added: 0 opens the text comment editor,
            // 1 the voice recorder.
            switch (which) {
              case 0:
                Intent intent = new Intent((activity), TextMarkupActivity.class);
                intent.putExtra("scoop_id", scoopId);
                intent.putExtra("scoop_field_id", scoopFieldId);
                activity.startActivity(intent);
                break;
              case 1:
                Intent intent1 = new Intent((activity), VoiceIntroActivity.class);
                intent1.putExtra("scoop_id", scoopId);
                intent1.putExtra("scoop_field_id", scoopFieldId);
                intent1.putExtra("is_voice_comment", "");
                activity.startActivity(intent1);
                break;
            }
          }
        });
      }
    });

    add_task_nav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tasks reuse the text editor, switched into task mode by the is_task extra.
        Intent intent = new Intent((activity), TextMarkupActivity.class);
        intent.putExtra("scoop_id", scoopId);
        intent.putExtra("scoop_field_id", scoopFieldId);
        intent.putExtra("is_task", true);
        activity.startActivity(intent);
      }
    });

    add_media_nav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       addMediaFile(fieldType);
      }
    });

    // The related dialog is wired only when something exists and at least one view permission is
    // held; otherwise this method sets no click listener on related_nav.
    if ((numComments > 0 || numMedia > 0 || numVoiceComments > 0) && (canViewComment || canViewMedia || canViewTask)) {
      String _tmp_related_comments = getResources().getString(R.string.view_related_comments);
      String _tmp_related_media = getResources().getString(R.string.view_related_media);
      String _tmp_related_tasks = getResources().getString(R.string.view_related_tasks);
      // A count is appended in parentheses, e.g. " (3)", only when it is non-zero.
      if (numComments > 0) {
        _tmp_related_comments += " ("+numComments+")";
      }
      if (numMedia > 0) {
        _tmp_related_media += " ("+numMedia+")";
      }
      if (numVoiceComments > 0) {
        _tmp_related_tasks += " ("+numVoiceComments+")";
      }
      final String relatedComments = _tmp_related_comments;
      final String relatedMedia = _tmp_related_media;
      final String relatedTasks = _tmp_related_tasks;
      related_nav.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Items are added in a fixed order (comments, tasks, media), skipping any the user may
          // not view, so a dialog position does not map directly to an item.
          List<DialogListAction> listActions = new ArrayList<>();
          if (canViewComment) {
            listActions.add(new DialogListAction(relatedComments, Iconify.IconValue.fa_comment_o.formattedName()));
          }
          if (canViewTask) {
            listActions.add(new DialogListAction(relatedTasks, "scoop-reserved-tasks"));
          }
          if (canViewMedia) {
            listActions.add(new DialogListAction(relatedMedia, Iconify.IconValue.fa_camera_retro.formattedName()));
          }
          showCustomActionsDialog(R.string.view_related, listActions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent intent1;
              // Maps the dialog position back to the fixed order 0 comments, 1 tasks, 2 media by
              // stepping over hidden items. With comments hidden and tasks shown, position 0
              // becomes 1 (tasks) and 1 becomes 2 (media). With comments shown and tasks hidden,
              // position 1 becomes 2 (media).
              int action = which;
              if (!canViewComment) action++;
              if (action >= 1 && !canViewTask) action++;
              switch (action) {
                case 0:
                  intent1 = new Intent((activity), CommentListActivity.class);
                  intent1.putExtra("scoop_id", scoopField.getScoopId());
                  intent1.putExtra("scoop_field_id", scoopField.getUuid());
                  intent1.putExtra("filter_by", "comments");
                  activity.startActivity(intent1);
                  break;
                case 1:
                  intent1 = new Intent((activity), CommentListActivity.class);
                  intent1.putExtra("scoop_id", scoopField.getScoopId());
                  intent1.putExtra("scoop_field_id", scoopField.getUuid());
                  intent1.putExtra("filter_by", "tasks");
                  activity.startActivity(intent1);
                  break;
                case 2:
                  intent1 = new Intent((activity), MediaActivity.class);
                  intent1.putExtra("scoop_id", scoopField.getScoopId());
                  intent1.putExtra("scoop_field_id", scoopField.getUuid());
                  activity.startActivity(intent1);
                  break;
              }
            }
          });
        }
      });
    }

    // Loads the stored value as text and parses it. A null string keeps the current working value,
    // while a parse that returns null sets it to null.
    String fieldData = scoopField.getFieldValue(this, scoopField.getFormField().getFieldType(), false, scoop.getGroupId());
    if (fieldData != null) {
      mScoopFieldAddress = ScoopFieldAddress.toScoopFieldAddress(fieldData);
      if (mScoopFieldAddress != null) {
        // The text address is shown when present; a coordinate-only value is shown as "lat,lng".
        // That setText fires the text watcher, which would replace the value with a text-only one,
        // so the parsed value is put back afterwards to keep its coordinates.
        if (!DataUtil.isStringEmpty(mScoopFieldAddress.getAdddress())) {
          mAutocompleteTextView.setText(mScoopFieldAddress.getAdddress());
        } else if (mScoopFieldAddress.getLattitude() != null && mScoopFieldAddress.getLongitude() != null) {
          String ll = mScoopFieldAddress.getLattitude() + "," + mScoopFieldAddress.getLongitude();
          ScoopFieldAddress storedAddress = mScoopFieldAddress;
          mAutocompleteTextView.setText(ll);
          mScoopFieldAddress = storedAddress;
        }
      }
    }
    // Read-only mode disables the input box, and the instruction line shows the read-only label.
    if (!isEditable) {
      mAutocompleteTextView.setEnabled(false);
      add_instruction.setText(getResources().getString(R.string.read_only));
    }
    super.onResume();
  }



  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // Logs the error code and also shows it to the user in a toast.
    Log.e(LOG_TAG, "Google Places API connection failed with error code: " + connectionResult.getErrorCode());
    Toast.makeText(this, "Google Places API connection failed with error code:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
  }

  @Override public void onConnectionSuspended(int i) {
    Log.e(LOG_TAG, "Google Places API connection suspended.");
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Uses the normal map type when online and no base map otherwise.
    if (ScoopApp.isOnline()) {
      googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    } else {
      googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
    }
    mMap = googleMap;
    // Centres at zoom 15 on a stored point. The marker is added whenever both coordinates are
    // non-null, and addMarker moves the camera again.
    if (mScoopFieldAddress != null && mScoopFieldAddress.hasCoordinates()) {
      mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mScoopFieldAddress.getLattitude(), mScoopFieldAddress.getLongitude()), 15));
    }
    if (mScoopFieldAddress != null && mScoopFieldAddress.getLattitude() != null && mScoopFieldAddress .getLongitude() != null) {
      addMarker(new LatLng(mScoopFieldAddress.getLattitude(), mScoopFieldAddress.getLongitude()));
    }

    // The long-press listener is always registered; it checks isEditable itself.
    setMapLongClick(mMap);
    if (mMap != null) {
      // Location needs fine-location permission. The first runnable starts the location request by
      // calling onConnected directly and turns on the my-location layer; the second runnable only
      // shows a toast.
      runWithPermissions(new Runnable() {
        @Override public void run() {
          buildGoogleApiClient();
          onConnected(null);
          mMap.setMyLocationEnabled(true);
        }
      }, new Runnable() {
        @Override public void run() {
          Toast.makeText(FormFieldAddressActivity.this, R.string.media_permission_never_ask, Toast.LENGTH_LONG).show();
        }
      }, new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION
      },this);
    }
  }

  protected synchronized void buildGoogleApiClient() {
  }


  private void setMapLongClick(final GoogleMap map) {
    map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
      @Override
      public void onMapLongClick(LatLng latLng) {
        // Only in editable mode: a long-press moves the single marker and remembers the point. The
        // address arrives later through AddressResultReceiver. When no Geocoder backend exists,
        // only the marker moves and the working value is unchanged.
        if (isEditable) {
          addMarker(latLng);
          longHoldLatLng = latLng;
          if (Geocoder.isPresent()) {
            // Start service and update UI to reflect new location
            startIntentService(latLng);
          }
        }
      }
    });
  }

  @Override public void onConnected(Bundle bundle) {
    // Request settings are a 1000 ms interval and fastest interval at balanced power. They are
    // used only when no cached location exists. The method returns early when neither fine nor
    // coarse location permission is granted.
    mLocationRequest = new LocationRequest();
    //location is updated every second
    mLocationRequest.setInterval(1000);
    mLocationRequest.setFastestInterval(1000);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    _getLocation();
  }

  private void _getLocation() {
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    // Tries the cached last location first, which also zooms the camera. When there is none, it
    // requests updates and removes the callback after the first non-null fix, so exactly one live
    // fix is used, and that fix does not zoom.
    final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
    client.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
      @Override public void onSuccess(Location location) {
        if (location == null) {

          if (ActivityCompat.checkSelfPermission(FormFieldAddressActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(FormFieldAddressActivity.this,
              Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
          }
          client.requestLocationUpdates(mLocationRequest, mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
              super.onLocationResult(locationResult);
              if (locationResult.getLastLocation() == null) {
                return;
              }
              _updateLocation(locationResult.getLastLocation(), false);
              client.removeLocationUpdates(this);
            }
          }, Looper.getMainLooper());
        } else {
          _updateLocation(location, true);
        }
      }
    }).addOnFailureListener(this, new OnFailureListener() {
      @Override public void onFailure(Exception e) {
        // On failure the location is only logged, so no autocomplete adapter is attached.
        Timber.e("location fail address");
      }
    });
  }

  private void _updateLocation(Location location, boolean zoom) {
    // Stores the fix, rebuilds the bounds and replaces the autocomplete adapter with one built on
    // those bounds; this is where the box first gets an adapter. Relies on mMap, which is set
    // because this runs only after onMapReady.
    mLastLocation = location;
    getCurrentLocation();
    mPlaceArrayAdapter = new PlaceArrayAdapter(activity, android.R.layout.simple_list_item_1, null, mLatLonBounds);
    mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);
    LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
    mMap.getUiSettings().setMyLocationButtonEnabled(true);
    if (zoom) {
      // Zooms to the fix at level 15 only when asked to, and only if no stored latitude already
      // set the view.
      if (mScoopFieldAddress == null || mScoopFieldAddress.getLattitude() == null) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.save_action_menu, menu);
    return true;
  }

  private void addMarker(LatLng latLng) {
    // Clearing the map first keeps a single marker. The title is the box's current text, so
    // callers set the text before calling.
    mMap.clear();
    mMap.addMarker(new MarkerOptions().position(latLng)
        .title(mAutocompleteTextView.getText().toString()));
    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.save) {
      // Blank text clears the field value. Offline, the value is rebuilt from the trimmed text,
      // replacing any value set by the GPS button. Online, the value last set by saveNewAddress is
      // saved as it is.
      if (mAutocompleteTextView.getText().toString().trim().isEmpty()) {
        mScoopFieldAddress = null;
      } else if (!ScoopApp.isOnline()) {
        mScoopFieldAddress = new ScoopFieldAddress(mAutocompleteTextView.getText().toString().trim(), null, mAutocompleteTextView.getText().toString().trim());
      }
      // Writes the value into the field, persists it under "textValue" with the scoop's group,
      // then closes the screen.
      scoopField.setFieldValue(mScoopFieldAddress, scoopField.getFormField().getFieldType(), scoop.getGroupId());
      ScoopFieldPersistor.saveScoopField(scoopField, "textValue", scoop.getGroupId());
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void startIntentService(LatLng location) {
    Intent intent = new Intent(this, FetchAddressIntentService.class);
    // Each request gets a fresh receiver. Handler() binds it to the looper of the calling thread,
    // here the main thread, so onReceiveResult can update views.
    intent.putExtra("com.zaldetec.scoop.RECEIVER", mResultReceiver = new AddressResultReceiver(new Handler()));
    intent.putExtra("com.zaldetec.scoop.LOCATION_DATA_EXTRA", location);
    startService(intent);
  }

  /**
   * Receiver for data sent from FetchAddressIntentService.
   */
  public class AddressResultReceiver extends ResultReceiver {
    public AddressResultReceiver(Handler handler) {
      super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

      // Display the address string
      // or an error message sent from the intent service.
      if (resultData == null) {
        return;
      }
      mAddressOutput = resultData.getString("com.zaldetec.scoop.RESULT_DATA_KEY");
      if (mAddressOutput == null) {
        mAddressOutput = "";
      }
      // Result code 1 is shown as a toast message. Any other code with a non-empty string fills
      // the box and saves it with the long-pressed point. setText runs first because it fires the
      // text watcher, which stores a text-only value that saveNewAddress then replaces.
      if (resultCode == 1) {
        Toast.makeText(getApplicationContext(), resultData.getString("com.zaldetec.scoop.RESULT_DATA_KEY"), Toast.LENGTH_LONG).show();
      } else {
        if(!mAddressOutput.isEmpty()){
          mAutocompleteTextView.setText(mAddressOutput);
          saveNewAddress(longHoldLatLng, mAddressOutput);
        }
      }
    }
  }

  protected void saveNewAddress(LatLng latlng, String address) {
    // Every change to the working value goes through here, which also closes any open suggestion
    // list. latlng may be null for text-only input, and address may be empty for coordinate-only
    // input.
    mAutocompleteTextView.dismissDropDown();
    mScoopFieldAddress = ScoopFieldAddress.toScoopFieldAddress(latlng, address);
  }

  public boolean gpsEnabled() {
    // Reports true once any location fix has been stored by _updateLocation.
    if (mLastLocation != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Builds the autocomplete bounds from the last known location.
   */
  private void getCurrentLocation() {
    // Both corners are the same point. For example, a fix at 40.0, -3.0 gives northeast and
    // southwest both at (40.0, -3.0). Nothing changes while no fix is stored.
    if (mLastLocation != null) {
      double latitude = mLastLocation.getLatitude();
      double longitude = mLastLocation.getLongitude();
      mLatLonBounds = new LatLngBounds(new LatLng(latitude, longitude), new LatLng(latitude, longitude));
      Log.d("myTag", "lat = " + mLatLonBounds.northeast.latitude + " ,lon = " + mLatLonBounds.northeast.longitude);
    }
  }

}
