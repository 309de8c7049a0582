/*
 * Shows downloaded files as list rows, where each row reads the same index from three parallel
 * arrays holding file names, full paths and sizes. For each row, getView shows a thumbnail URL
 * saved in the default shared preferences, or starts a getImage task that pulls a frame from the
 * file when none is saved. Row buttons open the file in a viewer, send it through share intents,
 * or delete it after a confirmation dialog. A long press on the thumbnail opens a separate options
 * dialog. A boolean preference keyed by the file name picks video or image MIME types in every
 * handler.
 */
package com.welmelin.instavideodownloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.image.SmartImageView;

import java.io.File;

/**
 * The row count comes from size.length, so name, paths and size must always have equal lengths.
 * The delete button keeps them aligned by trimming all three with without().
 */
public class ViewListAdapter extends BaseAdapter {
	ViewPagerAdapter pagerAdapter;
	/**
	 * Only one dialog reference exists, so opening a second dialog replaces the first in this
	 * field.
	 */
	AlertDialog alertDialog;
	int count;
	LayoutInflater Inflater;
	Activity act;
	/**
	 * Per file name, this holds an optional thumbnail URL string and a boolean stored under the
	 * name plus "info".
	 */
	SharedPreferences pre;
	String[] name,size,paths;
	/**
	 * Passes the current row index to getImage. It is read once, as each task starts.
	 */
	int x;

	/**
	 * The inflater and preferences are looked up once here and reused for every row.
	 */
	public ViewListAdapter(Activity act,String[] name, String[] paths, String[] size, int count) {
		this.act = act;
		this.name = name;
		this.paths = paths;
		this.size = size;
		this.count = count;
		Inflater = (LayoutInflater) this.act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pre = PreferenceManager.getDefaultSharedPreferences(act);
	}

	@Override
	public int getCount() {
		return size.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the file data, so callers must index the arrays
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call instead of reusing convertView, so each listener
		// below is tied to this call's position.
		View vi = Inflater.inflate(R.layout.downloaded_elemain, null);
		ImageView video_icon = (ImageView) vi.findViewById(R.id.video_icon);
		ImageView trans_overlay = (ImageView) vi.findViewById(R.id.overlay);
		SmartImageView img = (SmartImageView) vi.findViewById(R.id.image_thumb);

		String thumbUrl = pre.getString(name[position], "");

		// Entries flagged "<name>info" are videos; others are images
		if (!pre.getBoolean(name[position] + "info", false)) {
			video_icon.setVisibility(View.GONE);
			trans_overlay.setVisibility(View.GONE);
		}
		// The empty-string default means no thumbnail URL was saved, so one is built from the file
		// itself.
		if (thumbUrl.equals("")) {
			// x must be set before execute(). execute() runs onPreExecute on this same thread
			// before it returns, so the task copies this value before the next getView call can
			// change x.
			x = position;
			new getImage(img).execute();
		} else {
			img.setImageUrl(thumbUrl);
		}

		final Button btn_play = (Button) vi.findViewById(R.id.btn_play);
		final Button btn_repost = (Button) vi.findViewById(R.id.btn_repost);
		final Button btn_share = (Button) vi.findViewById(R.id.btn_share);
		final Button btn_delete = (Button) vi.findViewById(R.id.btn_delete);
		
		btn_play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The file URI is built from the storage root, the "InstaQuickApp" folder and
				// name[position], not from paths[position]. Both must point to the same file for play and
				// delete to act on one item.
				Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + File.separator + "InstaQuickApp" + "/" + name[position]);
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,uri);
				// The last dot-separated piece becomes the MIME subtype. For example, "clip.mp4"
				// gives ["clip","mp4"] and then "video/mp4". A name with no dot gives the whole
				// name as the subtype.
				String[] ext = name[position].split("\\.");
				if(pre.getBoolean(name[position] + "info", false)){
					intent.setDataAndType(uri, "video/"+ ext[ext.length-1]);
				}else{
					// "pic.JPG" maps to "image/jpeg", because "jpg" is not a standard image
					// subtype. Other extensions, such as "png", are used as they are.
					if(ext[ext.length-1].equalsIgnoreCase("jpg"))
					intent.setDataAndType(uri, "image/"+"jpeg");
					else
					intent.setDataAndType(uri, "image/"+ ext[ext.length-1]);
				}
				// startActivity throws when no installed app handles this type. The catch then
				// offers a dialog that links to a video player's store listing.
				try {
					act.startActivity(intent);
				} catch (Exception e) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							act);
					builder.setMessage(
							act.getResources().getString(R.string.player_msg))
							.setCancelable(false)
							.setPositiveButton(
									act.getResources().getString(
											R.string.download),
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {

											Intent intent = new Intent(
													android.content.Intent.ACTION_VIEW);
											intent.setData(Uri
															.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en"));
											act.startActivity(intent);

											dialog.dismiss();
										}
									});
					builder.setNegativeButton(
							act.getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int id) {
									// alertDialog holds whichever dialog this adapter created last. It
									// is shared by all rows and by the long-press options dialog.
									alertDialog.dismiss();
								}
							});
					// The dialog is kept in the field so the negative button's listener can close
					// it.
					alertDialog = builder.create();
					alertDialog.show();
				}
			}
		});
		
		btn_repost.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				if(pre.getBoolean(name[position] + "info", false)){
					i.setType("video/*");
			 		i.setAction(Intent.ACTION_SEND);
			 		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + paths[position]));
			 		i.putExtra(android.content.Intent.EXTRA_TEXT 
			 				, " #repost w/ @InstaQuick ");
			 		// setPackage limits the share to one target app, so the chooser offers only
			 		// that app.
			 		i.setPackage("com.instagram.android");
			 		act.startActivity(Intent.createChooser(i, act.getResources().getString(R.string.share_video)));
				}
				else{
					i.setType("image/*");
	                i.setAction(Intent.ACTION_SEND);
	                i.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + paths[position]));
	                i.putExtra(android.content.Intent.EXTRA_TEXT 
	    	 				, " #repost w/ @InstaQuick ");
	                i.setPackage("com.instagram.android");
	                act.startActivity(Intent.createChooser(i, act.getResources().getString(R.string.share_image)));
				}
				// The toast appears as soon as the chooser is launched, not after the share
				// finishes.
				Toast.makeText(act, act.getResources().getString(R.string.repost_toast),Toast.LENGTH_LONG).show();
			}
		});
		
		btn_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Works like repost, including the caption text, but sets no target package, so
				// any app that accepts the type can receive the file.
				Intent i = new Intent();
				if(pre.getBoolean(name[position] + "info", false)){
					i.setType("video/*");
			 		i.setAction(Intent.ACTION_SEND);
			 		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + paths[position]));
			 		i.putExtra(android.content.Intent.EXTRA_TEXT 
			 				, " #repost w/ @InstaQuick ");
			 		act.startActivity(Intent.createChooser(i, act.getResources().getString(R.string.share_video)));
				}
				else{
					i.setType("image/*");
	                i.setAction(Intent.ACTION_SEND);
	                i.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + paths[position]));
	                i.putExtra(android.content.Intent.EXTRA_TEXT 
	    	 				, " #repost w/ @InstaQuick ");
	                act.startActivity(Intent.createChooser(i, act.getResources().getString(R.string.share_image)));
				}
				Toast.makeText(act, act.getResources().getString(R.string.share_toast),Toast.LENGTH_LONG).show();
			}
		});
				
		btn_delete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setIcon(act.getResources().getDrawable(R.drawable.ic_launcher));
				builder.setMessage(act.getResources().getString(R.string.delete_message));
				builder.setPositiveButton(act.getResources().getString(R.string.ok_1), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			        		   // The file and its entry in the arrays are removed, so the redraw drops its row.
			        		   File file = new File(paths[position]);
							   // If the file is already missing, nothing changes and the row stays
							   // in the list.
							   if(file.exists()){
								   file.delete();
								   // All three arrays must be trimmed at the same index before
								   // notifyDataSetChanged, or getCount and the row lookups would
								   // disagree.
								   name = without(name, position);
								   paths = without(paths, position);
								   size = without(size, position);
								   notifyDataSetChanged();
							   }
			           }
			       });
				builder.setNegativeButton(act.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.dismiss();
			           }
			       });
				builder.show();
			}
		});
		
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the thumbnail does the same thing as the play button.
				Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + File.separator + "InstaQuickApp" + "/" + name[position]);
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,uri);
				String[] ext = name[position].split("\\.");
				if(pre.getBoolean(name[position] + "info", false)){
					intent.setDataAndType(uri, "video/"+ ext[ext.length-1]);
				}else{
					if(ext[ext.length-1].equalsIgnoreCase("jpg"))
					intent.setDataAndType(uri, "image/"+"jpeg");
					else
					intent.setDataAndType(uri, "image/"+ ext[ext.length-1]);
				}
				try {
					act.startActivity(intent);
				} catch (Exception e) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							act);
					builder.setMessage(
							act.getResources().getString(R.string.player_msg))
							.setCancelable(false)
							.setPositiveButton(
									act.getResources().getString(
											R.string.download),
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {

											Intent intent = new Intent(
													android.content.Intent.ACTION_VIEW);
											intent.setData(Uri
															.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en"));
											act.startActivity(intent);

											dialog.dismiss();
										}
									});
					builder.setNegativeButton(
							act.getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int id) {
									alertDialog.dismiss();
								}
							});
					alertDialog = builder.create();
					alertDialog.show();
				}
			}
		});
		
		img.setOnLongClickListener(new OnLongClickListener() {
					@SuppressLint("ViewHolder")
					@Override
					public boolean onLongClick(View v) {
						// On older SDKs no dialog appears, but the long press is still consumed.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							LayoutInflater inflater = LayoutInflater.from(act);
							View layout = inflater.inflate(
									R.layout.downloaded_video_options, null,
									false);
							final ListView list = (ListView) layout
									.findViewById(R.id.option);
							final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									act, android.R.layout.select_dialog_item);
							adapter.add(act.getResources().getString(
									R.string.delete));
							// Index 0 is delete and index 1 is this cancel entry. The adapter
							// holds only these two items.
							adapter.add("Cancel");
							list.setAdapter(adapter);
							list.setOnItemClickListener(new OnItemClickListener() {

								@SuppressWarnings("rawtypes")
								@Override
								public void onItemClick(AdapterView parent,
										View view, int list_position, long id) {
									// Cancel closes the options dialog through the shared field,
									// which still points to it at this moment.
									if (list_position == 1) {
										alertDialog.dismiss();
									}
									if (list_position == 2) {
										Intent i = new Intent();
										if(pre.getBoolean(name[position] + "info", false)){
											i.setType("video/*");
									 		i.setAction(Intent.ACTION_SEND);
									 		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + paths[position]));
									 		act.startActivity(Intent.createChooser(i, "Share video via:"));
										}
										else{
											i.setType("image/*");
						                    i.setAction(Intent.ACTION_SEND);
						                    i.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://" + paths[position]));
						                    act.startActivity(Intent.createChooser(i, "Share Image via:"));
										}
										alertDialog.dismiss();
									}
									// Delete opens a second confirmation dialog on top of the
									// options dialog.
									if (list_position == 0) {
										final AlertDialog.Builder builder = new AlertDialog.Builder(
												act);
										builder.setIcon(act.getResources()
												.getDrawable(
														R.drawable.ic_launcher));
										builder.setMessage(act.getResources()
												.getString(
														R.string.delete_message));
										builder.setPositiveButton(act.getResources().getString(R.string.ok_1),
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int id) {
														// The options dialog is closed first. The
														// confirmation dialog is closed by the button press
														// itself.
														alertDialog.dismiss();
														File file = new File(paths[position]);
														if (file.exists()) {
															file.delete();
															// This path does not trim the arrays. It rebuilds
															// the list by starting MainActivity again and
															// finishing the current activity.
															Intent i = new Intent(
																	act,
																	MainActivity.class);
															i.putExtra("ska",
																	"sample_user");
															act.startActivity(i);
															act.finish();
														}
													}
												});
										builder.setNegativeButton(act
												.getResources()
												.getString(R.string.cancel),
												new DialogInterface.OnClickListener() {
													// Cancelling here closes both the confirmation
													// dialog and the options dialog beneath it.
													public void onClick(
															DialogInterface dialog,
															int id) {
														dialog.dismiss();
														alertDialog.dismiss();
													}
												});
										builder.show();
									}
								}
							});

							AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(
									act);
							// The dialog cannot be cancelled, so only the list items close it.
							// That is why alertDialog must point to it.
							alertdialogbuilder.setView(layout).setCancelable(
									false);
							alertDialog = alertdialogbuilder.create();
							alertDialog.show();
						}
						// Returning true consumes the long press, so the thumbnail's click
						// listener does not also fire.
						return true;
					}
				});
		
		return vi;
	}
	
	// Returns a copy of the array without the entry at index i
	static String[] without(String[] array, int i) {
		// Precondition: i must lie in 0..length-1. For example, length 4 with i=1 gives a result
		// of length 3. The first copy takes element 0, and the second copies elements 2 and 3 into
		// slots 1 and 2 (3-1=2 elements). When i is the last index, the second copy moves zero
		// elements.
		String[] rest = new String[array.length - 1];
		System.arraycopy(array, 0, rest, 0, i);
		System.arraycopy(array, i + 1, rest, i, rest.length - i);
		return rest;
	}

	// Builds the video thumbnail of row x in the background and shows it in that row's image_thumb
	class getImage extends AsyncTask<String, String, String>{
		String resp = "";
		Bitmap bmp;
		/**
		 * Each task keeps its own copy of the row index, so later changes to the adapter's x do
		 * not affect it.
		 */
		int x;
		SmartImageView img;

		getImage(SmartImageView img) {
			this.img = img;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			x = ViewListAdapter.this.x;
		}
		
		@Override
		protected String doInBackground(String... uri) {
			// Runs off the UI thread. createVideoThumbnail returns null when it cannot decode a
			// frame from the file.
			bmp = ThumbnailUtils.createVideoThumbnail(paths[x], MediaStore.Images.Thumbnails.MINI_KIND);
			return resp;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// When bmp is null, the row keeps whatever image the view already had.
			if (bmp != null) {
				img.setImageBitmap(bmp);
			}
		}

	}

}
