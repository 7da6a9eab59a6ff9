/*
 * Shows a list of sound records read from the realtime database node key_store_l and lets the user
 * preview or save each sound, fetched from cloud storage. onCreate sets up the banner and
 * interstitial ads, then initialize wires the views and listeners, and initializeLogic does the
 * first read; every read rebuilds ListView1Adapter from the shared take_key list. Row clicks start
 * storage downloads that all report to the same progress, success and failure listeners, so the
 * fields check and take_name tell the success listener whether a download was a preview and which
 * file to play. A preview plays by writing a small HTML audio page into the app cache directory
 * and loading it in the WebView.
 */
package com.jalretra.sound;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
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

/**
 * Activity holding all state for the sound list screen; the inner adapter and every listener read
 * and write its fields directly, so they share one copy of check, take_name and take_key.
 */
public class SoundE extends AppCompatActivity {

	private static final String TAG = "SoundEActivity";

	private AdView mAd;

	private InterstitialAd mInterstitialAd;


	/**
	 * Shared database and storage instances; every reference and download in this class comes from
	 * these two.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private FirebaseStorage _firebase_storage = FirebaseStorage.getInstance();
	private double prog = 0;
	private int ccc = 0;

	/**
	 * Database node whose children are the sound records; each child is read as a map that the
	 * adapter expects to carry name, details and link keys.
	 */
	private DatabaseReference key_store_c = _firebase.getReference("key_store_l");
	private ChildEventListener _key_store_c_child_listener;
	private StorageReference fb_data_c = _firebase_storage.getReference("fb_data_l");
	private OnSuccessListener<UploadTask.TaskSnapshot> _fb_data_c_upload_success_listener;
	private OnSuccessListener<FileDownloadTask.TaskSnapshot> _fb_data_c_download_success_listener;
	private OnSuccessListener _fb_data_c_delete_success_listener;
	private OnProgressListener<UploadTask.TaskSnapshot> _fb_data_c_upload_progress_listener;
	private OnProgressListener<FileDownloadTask.TaskSnapshot> _fb_data_c_download_progress_listener;
	private OnFailureListener _fb_data_c_failure_listner;

	/**
	 * Records from the last full read of key_store_c, replaced by a new list on each read; adapter
	 * rows read their text from here by position.
	 */
	private ArrayList<HashMap<String, Object>> take_key = new ArrayList<>();
	double progress_true;
	double prog_cancel;
	/**
	 * File name of the sound being previewed, set by a row click and read by the download success
	 * listener to build the player URL.
	 */
	String take_name;

	/**
	 * Set to "y" by a preview click so the shared success listener knows to play the file; reset
	 * to "" after that playback and on any failure.
	 */
	private String check = "";
	/**
	 * Holds the player HTML only while it is written to disk, then cleared.
	 */
	private String data_str = "";

	private WebView webview1;
	private TextView textview1;
	private ListView listview1;

	private SharedPreferences save_data;
	/**
	 * One builder is shared by all rows; each overwrite prompt sets title, message and both
	 * buttons again before showing.
	 */
	private AlertDialog.Builder dialog;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before any findViewById call below and in initialize.
		setContentView(R.layout.activity_sound_e);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		mAd = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAd.loadAd(adRequest);
		// No interstitial is requested here; the first request comes from the first download click
		// that finds no ad loaded, or from the listener below.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// initialize must run first: initializeLogic uses the views and preferences it looks up.
		initialize();
		initializeLogic();
		// The listener requests a new ad after a failure, an open and a close, so one is loading
		// again for the next show.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int i) {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdOpened() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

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

			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				// Cache and back history are wiped after every page finishes, including each
				// preview player page.
				webview1.clearCache(true);
				webview1.clearHistory();
				super.onPageFinished(_param1, _param2);
			}
		});

		// Every add or change under key_store_l triggers a full re-read of the node. With three
		// records present when the listener attaches, onChildAdded runs three times, and each run
		// reloads all three records.
		_key_store_c_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);

				key_store_c.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						// A fresh list is built; if decoding a child throws, the loop stops but
						// rows already added are kept and still shown.
						take_key = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
							};
							for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								take_key.add(_map);
							}
						} catch (Exception _e) {
							_e.printStackTrace();
						}

						// A new adapter is set on each read, so the list always shows the latest
						// take_key.
						listview1.setAdapter(new ListView1Adapter(take_key));
						// Only this path sets "File Loaded", so the text changes once the first
						// child event's read completes.
						textview1.setText("File Loaded");
						((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
					}

					@Override
					public void onCancelled(DatabaseError _databaseError) {
						textview1.setText("Failed :-" + _databaseError);
					}
				});
			}

			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);

				// Same full re-read as onChildAdded, but it leaves the status text alone and
				// ignores a cancelled read.
				key_store_c.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot _dataSnapshot) {
						take_key = new ArrayList<>();
						try {
							GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
							};
							for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
								HashMap<String, Object> _map = _data.getValue(_ind);
								take_key.add(_map);
							}
						} catch (Exception _e) {
							_e.printStackTrace();
						}

						listview1.setAdapter(new ListView1Adapter(take_key));
						((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
					}

					@Override
					public void onCancelled(DatabaseError _databaseError) {
					}
				});
			}

			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
				};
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
		// Attaching the listener fires onChildAdded once for each child already stored.
		key_store_c.addChildEventListener(_key_store_c_child_listener);

		_fb_data_c_upload_progress_listener = new OnProgressListener<UploadTask.TaskSnapshot>() {
			@Override
			public void onProgress(UploadTask.TaskSnapshot _param1) {
				final double _progressValue = 100.0 * _param1.getBytesTransferred() / _param1.getTotalByteCount();
			}
		};


		// Each progress event updates the status with a whole percent: 512 of 2048 bytes gives
		// 25.0, shown as "Downloading 25"; the long cast drops the fraction, so 99.9 shows as 99.
		_fb_data_c_download_progress_listener = new OnProgressListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onProgress(FileDownloadTask.TaskSnapshot _param1) {
				final double _progressValue = 100.0 * _param1.getBytesTransferred() / _param1.getTotalByteCount();
				prog = _progressValue;
				progress_true = 1;
				prog_cancel = 1;
				textview1.setVisibility(View.VISIBLE);
				textview1.setText("Downloading " + String.valueOf((long) (_progressValue)));
				// Each progress tick reloads the blank player page that is also loaded at
				// start-up, replacing whatever page the WebView held.
				webview1.loadUrl(("data:text/html, <!DOCTYPE html> <html> <body> <audio controls autoplay> <source src=\"" + ("") + "\" type=\"audio/ogg\"> <source src=\"\" type=\"audio/mpeg\"> </audio> </body> </html> "));
				webview1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
		};

		_fb_data_c_download_success_listener = new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
			@Override
			public void onSuccess(FileDownloadTask.TaskSnapshot _param1) {
				double _fileSize = _param1.getTotalByteCount();
				// For a preview, write an HTML player page for the downloaded file and open it
				if (check.equals("y")) {
					// The file URI points at take_name inside the stt cache directory, the same
					// path the preview click passed to getFile, so take_name must still name that
					// file when this runs.
					final String _sourceUrl = Uri.fromFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/"), take_name)).toString();
					// Both branches write and load the same page; an existing sgjb directory is
					// deleted and re-created first.
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"))) {
						FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"));
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"));
						// The same file URI goes in both source tags, typed ogg and mpeg, so the
						// player can use whichever type it accepts.
						data_str = "<!DOCTYPE html> <html> <body>  <audio controls autoplay>   <source src=\"".concat(_sourceUrl).concat("\" type=\"audio/ogg\">   <source src=\"".concat(_sourceUrl).concat("\" type=\"audio/mpeg\"> Your browser does not support the audio element. </audio>   </body> </html>  ".concat("")));
						FileUtil.writeFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html"), data_str);
						webview1.loadUrl("file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html")));
					}
					else {
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb"));
						data_str = "<!DOCTYPE html> <html> <body>  <audio controls autoplay>   <source src=\"".concat(_sourceUrl).concat("\" type=\"audio/ogg\">   <source src=\"".concat(_sourceUrl).concat("\" type=\"audio/mpeg\"> Your browser does not support the audio element. </audio>   </body> </html>  ".concat("")));
						FileUtil.writeFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html"), data_str);
						webview1.loadUrl("file://".concat(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html")));
					}

					// Cleared so a later save download finishing through this same listener is not
					// played as a preview.
					check = "";
				}
				// Runs for every successful download, preview or save, so a save ends with only
				// this status change.
				prog_cancel = 2;
				textview1.setVisibility(View.VISIBLE);
				textview1.setText("Downloading success");
				data_str = "";
			}
		};

		_fb_data_c_delete_success_listener = new OnSuccessListener() {
			@Override
			public void onSuccess(Object _param1) {

			}
		};

		// Shared by all downloads; resetting check stops a failed preview from making the next
		// save download start playback. The message goes to both the status text and a toast.
		_fb_data_c_failure_listner = new OnFailureListener() {
			@Override
			public void onFailure(Exception _param1) {
				final String _message = _param1.getMessage();
				check = "";
				textview1.setVisibility(View.VISIBLE);
				textview1.setText(_message);
				Toast.makeText(getApplicationContext(), _message, Toast.LENGTH_LONG).show();
			}
		};
	}

	public void initializeLogic() {
		// First full read of the node; unlike the child listener's read it sets no success text.
		key_store_c.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot _dataSnapshot) {
				take_key = new ArrayList<>();
				try {
					GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
					};
					for (final DataSnapshot _data : _dataSnapshot.getChildren()) {
						HashMap<String, Object> _map = _data.getValue(_ind);
						take_key.add(_map);
					}
				} catch (Exception _e) {
					_e.printStackTrace();
				}

				listview1.setAdapter(new ListView1Adapter(take_key));
			}

			@Override
			public void onCancelled(DatabaseError _databaseError) {
				textview1.setText("Failed :-" + _databaseError);
			}
		});
		// onStart runs after onCreate and overwrites this text with its own, which stays until a
		// read completes.
		textview1.setText("This Apliction Doesn't work without Internet Connection");
		// Starts the WebView on a player page with no sound.
		webview1.loadUrl(("data:text/html, <!DOCTYPE html> <html> <body> <audio controls autoplay> <source src=\"" + ("") + "\" type=\"audio/ogg\"> <source src=\"\" type=\"audio/mpeg\"> </audio> </body> </html> "));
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

	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositonToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			_result.add((double) _arr.keyAt(_iIdx));
		}
		return _result;
	}

	/**
	 * Appends ".mp3" and keeps only the last path segment, so a name "rain/drop" becomes
	 * "drop.mp3"; every download target and take_name go through this.
	 */
	private String soundFileName(String _name) {
		return new File(_name.concat(".mp3")).getName();
	}

	/**
	 * Builds one row per record with title, details and a hidden link, and attaches the preview
	 * and save click handlers.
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
			// Row ids are positions, so they change when the list is rebuilt.
			return _index;
		}

		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row view is reused as is; sound_list is inflated only when none is passed
			// in.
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

			// Every record must carry name, details and link; toString on an absent value throws
			// NullPointerException.
			textview1.setText(take_key.get(_position).get("name").toString());
			textview3.setText(take_key.get(_position).get("details").toString());
			take_link.setText(take_key.get(_position).get("link").toString());
			// The storage URL is kept in a hidden text view so the click handlers below read it
			// from the row view.
			take_link.setVisibility(View.GONE);

			// The image saves the sound to the Music/sound Effect directory under the row title
			// plus ".mp3": it asks before overwriting an existing file and creates the directory
			// when it is missing.
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Music/sound Effect"))) {
						if (FileUtil.isExistFile((FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(soundFileName(textview1.getText().toString()))))) {

							// Choosing yes downloads again to the same path, overwriting the
							// earlier file.
							dialog.setTitle("File Exist");
							dialog.setMessage("This file already downloaded.\nDo you want to download again.");
							dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface _dialog, int _which) {
									// check is normally "" here, so success only updates the
									// status text and the file stays in the music directory.
									_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(soundFileName(textview1.getText().toString())))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
									// Each save shows the interstitial if one is ready, otherwise
									// requests one for a later click.
									if (mInterstitialAd.isLoaded()) {
										mInterstitialAd.show();

									} else {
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
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(soundFileName(textview1.getText().toString())))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
							if (mInterstitialAd.isLoaded()) {

								mInterstitialAd.show();
							} else {
								mInterstitialAd.loadAd(new AdRequest.Builder().build());
							}
							ccc = 0;
						}
					}
					else {
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Music/sound Effect"))) {
							// The directory is made before getFile so the target path has a
							// parent.
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Music/sound Effect"));
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Music/sound Effect/").concat(soundFileName(textview1.getText().toString())))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
							if (mInterstitialAd.isLoaded()) {

								mInterstitialAd.show();
							} else {
								mInterstitialAd.loadAd(new AdRequest.Builder().build());
							}
						}
					}
				}
			});

			// Tapping the title previews the sound: it downloads into the stt cache directory, and
			// the success listener then plays it in the WebView.
			textview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					ccc = 0;
					// check must be set before the download starts, since the success listener
					// reads it when the file arrives.
					check = "y";
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
						// The stt directory is removed and re-created before each preview
						// download.
						FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						// take_name is the same name used for the target file, so the success
						// listener builds a URL to the file just written.
						take_name = soundFileName(textview1.getText().toString());
						_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(soundFileName(textview1.getText().toString()))))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
						Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
						Toast.makeText(getApplicationContext(), "file path exist", Toast.LENGTH_LONG).show();

					}
					else {
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
							take_name = soundFileName(textview1.getText().toString());
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(soundFileName(textview1.getText().toString()))))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
							Toast.makeText(getApplicationContext(), "creating file path", Toast.LENGTH_LONG).show();
							Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();

						}
					}
				}
			});

			// Tapping linear4 starts the same preview download as tapping the title.
			linear4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					check = "y";
					if (FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
						FileUtil.deleteFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
						take_name = soundFileName(textview1.getText().toString());
						_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(soundFileName(textview1.getText().toString()))))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
						Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
					}
					else {
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"))) {
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt"));
							_firebase_storage.getReferenceFromUrl(take_link.getText().toString()).getFile(new File(FileUtil.getExternalStorageDir().concat("/Android/data/Sound.YouTube.effect/cache/stt/".concat(soundFileName(textview1.getText().toString()))))).addOnSuccessListener(_fb_data_c_download_success_listener).addOnFailureListener(_fb_data_c_failure_listner).addOnProgressListener(_fb_data_c_download_progress_listener);
							// take_name is set after getFile returns but still before the success
							// callback, which is delivered later on the main thread.
							take_name = soundFileName(textview1.getText().toString());
							Toast.makeText(getApplicationContext(), "loading", Toast.LENGTH_LONG).show();
						}
					}
				}
			});

			return _view;
		}
	}

	@Override
	public void onStart() {
		// Shown on every start, including the first, until a read completes and replaces it.
		textview1.setText("Connecting With Server.... ");
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// The child listener holds this activity, so it is removed before the activity goes.
		key_store_c.removeEventListener(_key_store_c_child_listener);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Shows the interstitial if one is loaded, then closes the activity.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		}
		finish();
		super.onBackPressed();
	}
}
