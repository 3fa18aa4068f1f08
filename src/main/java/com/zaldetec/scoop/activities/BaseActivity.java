/*
 * Shared base for the app's activities, bundling up-button handling, runtime permission requests
 * with deferred callbacks, fused location updates and several themed dialogs. runWithPermissions
 * stores its callbacks, and onRequestPermissionsResult consumes them once, so only one pending
 * pair is remembered at a time. Location tracking expects createLocationRequest, then
 * buildLocationSettingsRequest, then createLocationCallback before startLocationUpdates.
 * mFusedLocationClient and mSettingsClient are never assigned in this class, so they must be set
 * before location updates start or stop. Each location result replaces mCurrentLocation, and
 * updateLocationCoordinates copies it into mLatitude and mLongitude.
 */
package com.zaldetec.scoop.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DialogListAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity
{
	/**
	 * Request code for the generic runWithPermissions flow; it differs from the location code so
	 * onRequestPermissionsResult can tell the two results apart.
	 */
	private static final int REQUEST_CODE_PERMISSIONS = 66;
	/**
	 * Passed to startResolutionForResult when location settings need the user's change; the
	 * outcome comes back to onActivityResult with this code.
	 */
	protected static final int REQUEST_CHECK_SETTINGS = 1;
	private static final int REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE = 34;
	/**
	 * Set only by setDisplayHomeAsUp; while it is false, onOptionsItemSelected leaves the home
	 * item to the superclass.
	 */
	private boolean isDisplayingHomeAsUp;

	/**
	 * Callbacks saved by runWithPermissions while the system dialog is open; each one is cleared
	 * after it runs, so it fires at most once.
	 */
	private Runnable onPermissionDeniedListener;
	private Runnable onPermissionGrantedListener;
	/**
	 * Kept only for getMenu and setMenu; nothing else in this class reads it.
	 */
	private Menu menu;
	//Fused location providerAPI prep
	protected FusedLocationProviderClient mFusedLocationClient;
	protected SettingsClient mSettingsClient;
	protected LocationRequest mLocationRequest;
	private LocationSettingsRequest mLocationSettingsRequest;
	private LocationCallback mLocationCallback;
	/**
	 * Latest fix delivered to mLocationCallback; mLatitude and mLongitude mirror it and stay null
	 * until the first non-null fix.
	 */
	protected Location mCurrentLocation;
	protected Double mLatitude;
	protected Double mLongitude;
	protected Location mLastLocation;
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Hides the soft keyboard using the field's application window token, then clears focus from
	 * the field.
	 */
	protected void closeKeyboard(EditText editText)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
		editText.clearFocus();
	}

	public Menu getMenu()
	{
		return this.menu;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The home check is gated on isDisplayingHomeAsUp, so activities that never enabled the up
		// arrow keep default handling; returning true consumes the event.
		if (isDisplayingHomeAsUp && item.getItemId() == android.R.id.home)
		{
			onUpButtonClicked();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults)
	{
		switch (requestCode)
		{
			// Every result must be granted. The first denial runs the denied callback once and
			// returns, leaving the granted callback stored. An empty result array, which happens
			// when the request is interrupted, runs neither callback.
			case REQUEST_CODE_PERMISSIONS:
				if (grantResults.length > 0)
				{
					for (int grantResult : grantResults)
					{
						if (grantResult != PackageManager.PERMISSION_GRANTED)
						{
							if (onPermissionDeniedListener != null)
							{
								onPermissionDeniedListener.run();
								onPermissionDeniedListener = null;
							}
							return;
						}
					}
					if (onPermissionGrantedListener != null)
					{
						onPermissionGrantedListener.run();
						onPermissionGrantedListener = null;
					}
				}
				break;
			// Only the first entry is checked because requestLocationPermissions asks for the
			// single fine-location permission; on a grant, updates start using this activity.
			case REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Request location updates again.
					startLocationUpdates(this);
				}
				break;
		}
	}

	/**
	 * Must run before startLocationUpdates and stopLocationUpdates, since both use
	 * mLocationCallback; each result keeps only the most recent fix in the batch.
	 */
	protected void createLocationCallback()
	{
		mLocationCallback = new LocationCallback()
		{
			@Override
			public void onLocationResult(LocationResult locationResult)
			{
				super.onLocationResult(locationResult);
				mCurrentLocation = locationResult.getLastLocation();
				updateLocationCoordinates();
			}
		};
	}

	/**
	 * Tests the device's location settings against mLocationSettingsRequest first and requests
	 * updates only after that check succeeds; both listeners are bound to this activity's
	 * lifecycle.
	 */
	protected void startLocationUpdates(Activity activity)
	{
		try
		{
			mSettingsClient.checkLocationSettings(mLocationSettingsRequest).addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>()
			{
				@Override
				public void onSuccess(LocationSettingsResponse locationSettingsResponse)
				{
					// Updates are delivered on the looper of the thread running this listener; the
					// call right after copies any fix already held into the coordinate fields.
					mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
					updateLocationCoordinates();
				}
			}).addOnFailureListener(this, new OnFailureListener()
			{
				@Override
				public void onFailure(Exception e)
				{
					int statusCode = ((ApiException) e).getStatusCode();
					// RESOLUTION_REQUIRED lets the user fix settings through a system dialog,
					// SETTINGS_CHANGE_UNAVAILABLE only shows a toast, and any other status code is
					// ignored.
					switch (statusCode)
					{
						case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
							try
							{
								// Show the dialog by calling startResolutionForResult().
								if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
								{
									ResolvableApiException rae = (ResolvableApiException)e;
									rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
								}
							}
							catch (IntentSender.SendIntentException sie)
							{
								Log.i("scoop", "PendingIntent unable to execute request.");
							}
							break;
						case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
							String errorMessage = "Location settings are inadequate, and cannot be " +
								"fixed here. Fix in Settings.";
							Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		catch (SecurityException se)
		{

		}
	}

	/**
	 * Sets up the location request with a five-minute update interval and
	 * balanced power accuracy.
	 */
	protected void createLocationRequest()
	{
		mLocationRequest = new LocationRequest();
		// Both the normal and fastest intervals are 300000 ms, so fixes requested by other apps
		// are not delivered here more often than every five minutes.
		mLocationRequest.setInterval(300000);
		mLocationRequest.setFastestInterval(300000);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
	}

	/**
	 * Leaves the previous coordinates untouched when no fix is available, so mLatitude and
	 * mLongitude may lag behind or stay null.
	 */
	private void updateLocationCoordinates()
	{
		if (mCurrentLocation != null)
		{
			mLatitude = mCurrentLocation.getLatitude();
			mLongitude = mCurrentLocation.getLongitude();
		}
	}

	/**
	 * Requires createLocationRequest first, because the settings check in startLocationUpdates
	 * tests the device against this request's priority.
	 */
	protected void buildLocationSettingsRequest()
	{
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(mLocationRequest);
		mLocationSettingsRequest = builder.build();
	}

	/**
	 * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for fine location, and
	 * callers compare the int themselves.
	 */
	protected int checkLocationPermissions()
	{
		int permissionState = ActivityCompat.checkSelfPermission(this,
			Manifest.permission.ACCESS_FINE_LOCATION);
		return permissionState;
	}

	protected void requestLocationPermissions()
	{
		boolean shouldProvideRationale =
			ActivityCompat.shouldShowRequestPermissionRationale(this,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// Asks only for fine location, under the location request code, so the result is handled
		// by the second branch of onRequestPermissionsResult.
		ActivityCompat.requestPermissions(this,
			new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
			REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE);
	}

	protected void stopLocationUpdates()
	{
		// Does nothing if createLocationCallback was never called.
		if (mLocationCallback != null)
		{
			mFusedLocationClient.removeLocationUpdates(mLocationCallback);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * The default up action closes this activity, and subclasses can override it to navigate
	 * elsewhere.
	 */
	protected void onUpButtonClicked()
	{
		finish();
	}

	protected void openKeyboard(final EditText editText)
	{
		// Posting defers the focus and keyboard request until the view's message queue processes
		// it; the flag value 1 matches InputMethodManager.SHOW_IMPLICIT.
		editText.post(new Runnable()
		{
			@Override
			public void run()
			{
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 1);
			}
		});
	}

	/**
	 * Overload with no denial callback, so a refusal triggers nothing.
	 */
	protected void runWithPermissions(final Runnable onPermissionGranted, final String[] permissions, Context context)
	{
		runWithPermissions(onPermissionGranted, null, permissions, context);
	}

	/**
	 * Only permissions not yet granted are requested. For example, with {CAMERA, RECORD_AUDIO}
	 * where CAMERA is already held, only RECORD_AUDIO is asked for. If every permission is held,
	 * the granted callback runs at once and nothing is stored.
	 */
	protected void runWithPermissions(final Runnable onPermissionGranted, final Runnable onPermissionDenied, final String[] permissions, Context context)
	{
		List<String> permissionsToRequest = new ArrayList<>();
		for (String permission : permissions)
		{
			if (ContextCompat.checkSelfPermission(context, permission)
				!= PackageManager.PERMISSION_GRANTED)
			{
				permissionsToRequest.add(permission);
			}
		}

		if (permissionsToRequest.isEmpty())
		{
			if (onPermissionGranted != null)
			{
				onPermissionGranted.run();
			}
		}
		else
		{
			// Storing both callbacks replaces any earlier pending pair; context must be an
			// Activity for the cast below.
			onPermissionDeniedListener = onPermissionDenied;
			onPermissionGrantedListener = onPermissionGranted;
			ActivityCompat
				.requestPermissions(
					(Activity) context,
					permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
					REQUEST_CODE_PERMISSIONS);
		}
	}

	public void setDisplayHomeAsUp()
	{
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null)
		{
			// The flag is set only when an action bar exists, so activities without one keep
			// default home handling.
			isDisplayingHomeAsUp = true;
			supportActionBar.setDisplayShowHomeEnabled(true);
			supportActionBar.setHomeButtonEnabled(true);
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public void setMenu(Menu menu)
	{
		this.menu = menu;
	}

	public void showCustomDialog(OnCreateDialogListener listener)
	{
		showCustomDialog(listener, null);
	}

	/**
	 * The first listener fills in the builder before create(); the optional second one receives
	 * the built dialog before show(), for changes that need the dialog object itself.
	 */
	public void showCustomDialog(OnCreateDialogListener listener, OnDialogCreatedListener listener2)
	{
		Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		listener.onCreateDialog(builder);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		if (listener2 != null)
		{
			listener2.onDialogCreated(dialog);
		}
		dialog.show();
	}

	public void showCustomActionsDialog(final int titleResId, final List<DialogListAction> actions, final DialogInterface.OnClickListener onActionClickListener)
	{
		showCustomDialog(new OnCreateDialogListener()
		{
			@Override
			public void onCreateDialog(AlertDialog.Builder builder)
			{
				// Each row comes from DialogListAdapter over actions, and the click listener
				// receives the tapped row's position as which.
				builder.setTitle(titleResId)
					.setAdapter(new DialogListAdapter(BaseActivity.this, actions), onActionClickListener);
			}
		});
	}

	public boolean isLocationEnabled(Context context)
	{
		boolean resp = false;
		try
		{
			// Any location mode other than off counts as enabled, and a missing setting is treated
			// as disabled.
			resp = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
		}
		catch (Settings.SettingNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		return resp;
	}

	public void showNoInternetAlert(Activity activity, boolean finish)
	{
		// The dialog is themed from this activity, while the activity argument is the one finished
		// when finish is true and the user taps yes.
		Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.NewCustomDialogTheme);
		androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(contextThemeWrapper)
			.setTitle(getString(R.string.no_internet_title))
			.setMessage(getString(R.string.no_internet_to_download_media))
			.setPositiveButton(android.R.string.yes, (dialog, which) ->
			{
				dialog.dismiss();
				if (finish)
				{
					activity.finish();
				}
			}
			).create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * Opens a multi-line editor prefilled with the section name. On OK, it saves the name without
	 * trailing whitespace through the DAO and records an update change event for the name field.
	 */
	public void editSectionName(ScoopSectionEntity section, int position)
	{
		Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		builder.setTitle(getResources()
			.getString(R.string.popup_edit_title));

		final EditText input = new EditText(this);
		// Two newlines follow the name, and the cursor sits right after the name; for "Kitchen"
		// the text is "Kitchen\n\n" with the selection at 7.
		input.setText(section.sectionName() + "\n\n");
		input.setSelection(section.sectionName()
			.length());
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		InputFilter[] FilterArray = new InputFilter[1];
		// Input is capped at 256 characters, counting the two appended newlines.
		FilterArray[0] = new InputFilter.LengthFilter(256);
		input.setFilters(FilterArray);

		ScrollView scrollView = new ScrollView(this);
		scrollView.setPadding(10,10,10,0);
		scrollView.addView(input);
		builder.setView(scrollView);

		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				String newValue = input.getText()
					.toString();
				// Strips only trailing whitespace: "Kitchen \n\n" becomes "Kitchen", and leading
				// spaces stay.
				String cleanString = newValue.replaceFirst("\\s+$", "");
				section.setName(cleanString);
				DataUtil.iso8601StringFromDate(new Date());
				DaoSession session = DBHelper.getDaoSession();
				// The entity is written before the change event is created, and the event lists
				// only "name" as changed.
				session.getScoopSectionEntityDao()
					.update(section);
				ChangeEventHelper.createAndSaveChangeEvent(section, ChangeEventHelper.ChangeType.UPDATE, null,
					DataUtil.createHashSetWithSingleString("name"), section.getScoopId());
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.cancel_string), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

			}
		});

		final AlertDialog dialog = builder.create();


		// OK is disabled whenever the text is empty after trailing whitespace is removed; this
		// runs only on edits, so the button starts out enabled.
		input.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged (CharSequence s, int start, int before,int count){
				String newValue = s.toString();
				String cleanString = newValue.replaceFirst("\\s+$", "");
				if (cleanString.isEmpty()){
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				} else {
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after){
			}

			@Override
			public void afterTextChanged (Editable s){
			}
		});
		// Keeps the keyboard visible as soon as the dialog opens; the window exists because
		// create() has already run.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Lets callers set the title, items or buttons on the builder before showCustomDialog creates
	 * the dialog.
	 */
	public interface OnCreateDialogListener
	{
		void onCreateDialog(AlertDialog.Builder builder);
	}

	public interface OnDialogCreatedListener
	{
		void onDialogCreated(AlertDialog alertDialog);
	}

}
