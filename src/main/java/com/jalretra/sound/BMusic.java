/*
 * Shows a list of sound clips read from a Firebase Realtime Database node, and lets the user
 * preview or save each clip through Firebase Storage. The list is read once at start-up and read
 * again in full whenever a child is added or changed, and each read rebuilds the adapter. Tapping
 * a row's text or its linear4 area downloads the clip into a cache folder, then writes a small
 * HTML page with an autoplaying audio element and loads it in the WebView. Tapping the row image
 * saves the clip under Music/sound Effect and shows an interstitial ad when one is loaded. All
 * downloads share one set of progress, success and failure listeners, which coordinate through the
 * fields check and take_name.
 */
package com.jalretra.sound;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class BMusic extends AppCompatActivity {
	
	private final static String TAG = "SoundEActivity";
	
	
	
	/**
	 * Default Firebase instances; key_store_c and b_music below are built from them while the
	 * field initialisers run, before onCreate.
	 */
	FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	FirebaseStorage _firebase_storage = FirebaseStorage.getInstance();
	
	/**
	 * Set to "y" by the two preview click handlers and reset to "" after a successful or failed
	 * download; the success listener builds and plays the player page only while it equals "y".
	 */
	String check = "";
	String data_str = "";
	/**
	 * Last download percentage from 0 to 100; progress_true and prog_cancel are set to 1 while
	 * progress is reported, and prog_cancel becomes 2 on success.
	 */
	double prog = 0;
	int ccc = 0;
	/**
	 * File name of the clip being previewed, such as "boom.mp3"; the success listener reads it to
	 * point the player page at the cached file.
	 */
	String take_name;
	double progress_true;
	double prog_cancel;
	
	/**
	 * Holds one map per database child, with the keys "name", "details" and "link" that the
	 * adapter reads; each refresh replaces it with a new list rather than clearing it.
	 */
	ArrayList<HashMap<String, Object>> take_key = new ArrayList<>();
	
	WebView webview1;
	TextView textview1;
	ListView listview1;
	AlertDialog.Builder dialog;
	SharedPreferences save_data;
	/**
	 * Database node listed by this screen; the child listener attached in initialize stays on it
	 * until onDestroy removes it.
	 */
	DatabaseReference key_store_c = _firebase.getReference("key_m_l");
	ChildEventListener _key_store_c_child_listener;
	StorageReference b_music = _firebase_storage.getReference("b_music");
	OnSuccessListener _b_music_delete_success_listener;
	OnFailureListener _b_music_failure_listner;
	OnProgressListener<UploadTask.TaskSnapshot> _b_music_upload_progress_listener;
	OnProgressListener<FileDownloadTask.TaskSnapshot> _b_music_download_progress_listener;
	OnSuccessListener<FileDownloadTask.TaskSnapshot> _b_music_download_success_listener;
	OnSuccessListener<UploadTask.TaskSnapshot> _fb_data_c_upload_success_listener;
             private InterstitialAd mInterstitialAd;
   		
         private AdView mAdView;
   		
	
			/**
			 * Sets up the banner ad first, then the views and listeners in initialize, which must
			 * run before initializeLogic because that method uses webview1, textview1 and
			 * key_store_c's listeners. The interstitial's listener is attached last; the first
			 * interstitial request is made only when a download button finds no ad loaded.
			 */
			@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_bmusic);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
  		mAdView = findViewById(R.id.adView);
  		AdRequest adRequest = new AdRequest.Builder() .build();
  		mAdView.loadAd(adRequest);
  		mInterstitialAd = new InterstitialAd(this); mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		initialize();
		initializeLogic();
  		// Requests a fresh interstitial after a load failure, an open or a close, so that a later
  		// download tap or back press can usually find one ready.
  		mInterstitialAd.setAdListener(new AdListener() {
  			 @Override
  			public void onAdLoaded() {		
  			}
  			
  			@Override
  			public void onAdFailedToLoad(int errorCode) { 	mInterstitialAd.loadAd(new AdRequest.Builder().build());
  			}
  			
  			@Override
  			public void onAdOpened() { 	mInterstitialAd.loadAd(new AdRequest.Builder().build());
  			}
  			
  			@Override
  			public void onAdLeftApplication() {
  			}
  			
  			@Override
  			public void onAdClosed() { 	mInterstitialAd.loadAd(new AdRequest.Builder().build());
  			}
  		});
	}
	
	/**
	 * Binds the views and creates every listener; the Storage listeners built here are only
	 * attached when a click handler starts a download.
	 */
	public void initialize() {
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(false);
		textview1 = findViewById(R.id.textview1);
		listview1 = findViewById(R.id.listview1);
		save_data = getSharedPreferences("save_data", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		webview1.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			// Clears the cache and history after each page finishes loading, so a rewritten player
			// page at the same file path is loaded fresh the next time.
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				webview1.clearCache(true);
				webview1.clearHistory();
				
				super.onPageFinished(_param1, _param2);
			}
		});
		
		_key_store_c_child_listener = new ChildEventListener() {
			// Firebase calls onChildAdded once for each existing child when the listener is
			// attached, so at start-up the whole node is re-read once per existing child. Each
			// call ignores the single child and reads the full node instead.
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				key_store_c.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						// Builds a new list; a child that cannot be converted to a map ends the
						// loop through the catch, and the adapter then shows only the entries read
						// before the failure.
						take_key = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								take_key.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						// A new adapter is set around the new list, so the adapter's list and
						// take_key are the same object; the notify call that follows is redundant
						// but harmless.
						listview1.setAdapter(new ListView1Adapter(take_key));
						textview1.setText("File Loaded");
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError databaseError) {
						textview1.setText("Failed :-" + databaseError);
					}
				});
			}
			
			// A change to any child triggers the same full re-read as an addition, but it leaves
			// textview1 unchanged and ignores read errors.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				key_store_c.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot dataSnapshot) {
						take_key = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
							for (DataSnapshot _data : dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								take_key.add(_map);
							}
						}
						catch (Exception _e) {
							_e.printStackTrace();
						}
						listview1.setAdapter(new ListView1Adapter(take_key));
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					}
					@Override
					public void onCancelled(DatabaseError databaseError) {
					}
				});
			}
			
			// Removals only convert the child and do not refresh the list, so a removed clip stays
			// visible until the next addition or change.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Attached here and removed in onDestroy, so no database callback can reach the views
		// after the activity is gone.
		key_store_c.addChildEventListener(_key_store_c_child_listener);
		
		_b_music_delete_success_listener = new OnSuccessListener() {
			@Override
			public void onSuccess(Object result) {
			}
		};
		
		// Shared by every download; it shows the error message both in textview1 and as a toast.
		_b_music_failure_listner = new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				final String _message = e.getMessage();
				// Clearing check means a failed preview leaves no pending playback, so a later
				// download does not build a player page for a stale take_name.
				check = "";
				textview1.setVisibility(View.VISIBLE);
				textview1.setText(_message);
				Toast.makeText(getApplicationContext(), _message, Toast.LENGTH_LONG).show();
			}
		};
		
		_b_music_upload_progress_listener = new OnProgressListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
				double _progressValue = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
				
			}
		};
		
		// Converts transferred bytes to a percentage, for example 150000 of 600000 bytes gives
		// 25.0, which is shown truncated as "Downloading 25".
		_b_music_download_progress_listener = new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
				double _progressValue = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
				prog = _progressValue;
				progress_true = 1;
				prog_cancel = 1;
				textview1.setVisibility(View.VISIBLE);
				textview1.setText("Downloading ".concat(String.valueOf((long)_progressValue)));
				// stops any playing audio by loading an empty player page
				webview1.loadUrl("data:text/html, <!DOCTYPE html> <html> <body> <audio controls autoplay> <source src=\"".concat("".concat("\" type=\"audio/ogg\"> <source src=\"\" type=\"audio/mpeg\"> </audio> </body> </html> ")));
				// The no-cache mode is applied after each blank-page load so the player page
				// written later is not served from the WebView cache.
				webview1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
			}
		};
		
		// Runs for preview and save downloads alike; only a preview, marked by check, writes and
		// loads the player page.
		_b_music_download_success_listener = new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) { final double _totalByteCount = taskSnapshot.getTotalByteCount();
				if (check.equals("y")) {
					// When the page folder already exists it is deleted and made again, so the
					// page is always written into an empty folder; both branches then write the
					// same page.
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"))) {
						FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"));
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"));
						// The page lists the cached clip twice, once as audio/ogg and once as
						// audio/mpeg, so the WebView can play whichever type it supports; for
						// take_name "boom.mp3" both sources point to the stt cache folder's
						// boom.mp3.
						data_str = "<!DOCTYPE html> <html> <body>  <audio controls autoplay>   <source src=\"file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(take_name).concat("\" type=\"audio/ogg\">   <source src=\"file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(take_name).concat("\" type=\"audio/mpeg\"> Your browser does not support the audio element. </audio>   </body> </html>  ".concat("")))))));
						FileUtil.writeFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html"), data_str);
						webview1.loadUrl("file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html")));
					}
					else {
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"));
						data_str = "<!DOCTYPE html> <html> <body>  <audio controls autoplay>   <source src=\"file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(take_name).concat("\" type=\"audio/ogg\">   <source src=\"file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(take_name).concat("\" type=\"audio/mpeg\"> Your browser does not support the audio element. </audio>   </body> </html>  ".concat("")))))));
						FileUtil.writeFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html"), data_str);
						webview1.loadUrl("file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html")));
					}
					// Reset only after the page is loaded, so another preview has to set it again
					// before its download finishes.
					check = "";
				}
				prog_cancel = 2;
				textview1.setVisibility(View.VISIBLE);
				textview1.setText("Downloading success");
				// Clears the page text once it has been written to the file.
				data_str = "";
			}
		};
	}
	
	/**
	 * Reads the node once to fill the list as soon as possible; this reads the same data that the
	 * child listener reads again, but it does not change textview1.
	 */
	public void initializeLogic() {
		
		key_store_c.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				take_key = new ArrayList<>();
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
					for (DataSnapshot _data : dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						take_key.add(_map);
					}
				}
				catch (Exception _e) {
					_e.printStackTrace();
				}
				listview1.setAdapter(new ListView1Adapter(take_key));
			}
			@Override
			public void onCancelled(DatabaseError databaseError) {
				textview1.setText("Failed :-" + databaseError);
			}
		});
		// This text is replaced in onStart by the "Connecting" message, and later by "File Loaded"
		// when the child listener's read completes.
		textview1.setText("This Apliction Doesn't work without Internet Connection");
		// Loads a player page with empty audio sources so the WebView starts blank with no clip
		// playing.
		webview1.loadUrl("data:text/html, <!DOCTYPE html> <html> <body> <audio controls autoplay> <source src=\"".concat("".concat("\" type=\"audio/ogg\"> <source src=\"\" type=\"audio/mpeg\"> </audio> </body> </html> ")));
		webview1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		setTitle("Sound Effect");
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_LONG).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range min to max; for min 3 and max 5, nextInt(3) gives 0
	 * to 2 and adding 3 gives 3 to 5. A max below min makes the bound zero or negative, and
	 * nextInt then throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Copies each key of the checked-positions array as a double, including keys whose stored
	 * value is false.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositonToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Runs after onCreate, so this message replaces the text set in initializeLogic on every
	 * start.
	 */
	@Override
	public void onStart() {
		textview1.setText("Connecting With Server.... ");
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		key_store_c.removeEventListener(_key_store_c_child_listener);
		super.onDestroy();
	}
	
	/**
	 * Shows the interstitial when one is loaded, then ends the activity in either case.
	 */
	@Override
	public void onBackPressed() {
		
		if (mInterstitialAd.isLoaded()) { 	mInterstitialAd.show();
		}   			
		finish();
		super.onBackPressed();
	}
	/**
	 * Row adapter for the clip list; rows are filled from the activity's take_key field, which
	 * each refresh sets to the same list passed to this constructor.
	 */
	public class ListView1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ListView1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		/**
		 * Reuses a recycled row when the ListView passes one in and otherwise inflates sound_list;
		 * every listener is set again each time, so a reused row always acts on its current
		 * position.
		 */
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.sound_list, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final LinearLayout linear6 = _view.findViewById(R.id.linear6);
			final LinearLayout linear4 = _view.findViewById(R.id.linear4);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView take_link = _view.findViewById(R.id.take_link);
			final TextView textview3 = _view.findViewById(R.id.textview3);
			
			// Each map must hold non-null "name", "details" and "link" values, otherwise toString
			// throws while the row is being built.
			textview1.setText(take_key.get(_position).get("name").toString());
			textview3.setText(take_key.get(_position).get("details").toString());
			take_link.setText(take_key.get(_position).get("link").toString());
			// The storage link is kept in a hidden TextView so the click handlers below can read
			// it back.
			take_link.setVisibility(View.GONE);
			// Keeps only the last path part of the name, for example "fx/boom" becomes "boom", and
			// the handlers add ".mp3" to build the local file name.
			final String file_name = new File(take_key.get(_position).get("name").toString()).getName();
			
			// Saves the clip to Music/sound Effect, asking for confirmation first when a file with
			// the same name is already there.
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Music/sound Effect"))) {
						if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(file_name.concat(".mp3")))) {
							dialog.setTitle("File Exist");
							dialog.setMessage("This file already downloaded.\nDo you want to download again.");
							// Confirming downloads to the same path again and replaces the
							// existing file; the builder is shared, so each tap sets new title,
							// message and buttons.
							dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(file_name.concat(".mp3")))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
									// Shows an interstitial after the download starts, or requests
									// one when none is loaded, so a later tap can show it.
									if (mInterstitialAd.isLoaded()) { 	mInterstitialAd.show();
									}   			else {
										mInterstitialAd.loadAd(new AdRequest.Builder().build());
									}
									
								}
							});
							dialog.setNegativeButton("no", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
								}
							});
							dialog.create().show();
						}
						else {
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(file_name.concat(".mp3")))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
							if (mInterstitialAd.isLoaded()) { 	mInterstitialAd.show();
							}   			else {
								mInterstitialAd.loadAd(new AdRequest.Builder().build());
							}
							ccc = 0;
						}
					}
					else {
						// Reached only when the folder is missing, so the folder is made before
						// the download writes into it.
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Music/sound Effect"))) {
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Music/sound Effect"));
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(file_name.concat(".mp3")))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
							if (mInterstitialAd.isLoaded()) { 	mInterstitialAd.show();
							}   			else {
								mInterstitialAd.loadAd(new AdRequest.Builder().build());
							}
						}
					}
				}
			});
			
			// Previews the clip: it marks the download for playback, empties the stt cache folder
			// so it holds only this clip, and downloads the clip there.
			textview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					ccc = 0;
					check = "y";
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
						FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						// take_name is set before the download starts because the shared success
						// listener reads it to build the player page.
						take_name = file_name.concat(".mp3");
						_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(file_name.concat(".mp3"))))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
						Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
						Toast.makeText(getApplicationContext(), "file path exist", Toast.LENGTH_LONG).show();
					}
					else {
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
							take_name = file_name.concat(".mp3");
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(file_name.concat(".mp3"))))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
							Toast.makeText(getApplicationContext(), "creating file path", Toast.LENGTH_LONG).show();
							Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
						}
					}
				}
			});
			
			// Same preview as tapping the title text, started from the linear4 area of the row.
			linear4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					check = "y";
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
						FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						take_name = file_name.concat(".mp3");
						_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(file_name.concat(".mp3"))))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
						Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
					}
					else {
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(file_name.concat(".mp3"))))).addOnSuccessListener(_b_music_download_success_listener).addOnFailureListener(_b_music_failure_listner).addOnProgressListener(_b_music_download_progress_listener);
							take_name = file_name.concat(".mp3");
							Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
						}
					}
				}
			});
			
			// Returns the filled row, which is either the reused view or the one just inflated.
			return _view;
		}
	}
	
}
