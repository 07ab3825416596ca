/*
 * Drives a news detail screen from the NewsInfo and flag passed in the launching Activity's
 * Intent. It fills the image, title, date and body views, chooses the back destination by flag,
 * and wires the favorite and comment buttons. Both buttons require a nonzero "mid" in the
 * "save_pres" preferences and a non-empty news id before they create a ShoucangNews or PinglunNews
 * thread. Each thread starts itself from its constructor when the network is up and calls
 * Tool.AccessService with a JSON request. It reports back through its own Handler, which dismisses
 * the progress dialog and shows a toast or an error dialog.
 */
package com.prisalin.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.activity.HomeAct;
import com.prisalin.activity.Pic;
import com.prisalin.activity.PinglunAct;
import com.prisalin.activity.R;
import com.prisalin.activity.ShoucangAct;
import com.prisalin.asynctask.AsyncBitmapLoader;
import com.prisalin.entity.NewsInfo;
import com.prisalin.tool.Tool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 新闻操作类，实现如查看新闻、收藏、评论、返回上一页面等功能
 *
 */
public class NewsOperate {

	/**
	 * Taken from the Intent extra "news"; every method here dereferences it, so it must be
	 * present.
	 */
	private NewsInfo info;
	private AsyncBitmapLoader asyncBitmapLoader;
	/**
	 * Selects the screen to return to and is 0 when the Intent has no "flag" extra.
	 */
	private int flag;

	public NewsOperate(Activity activity) {

		
		 info = (NewsInfo) activity.getIntent().getSerializableExtra("news");
		 flag=activity.getIntent().getIntExtra("flag", 0);
	}

	public void setContent(Context context, ImageView image, TextView title,
			TextView dtime, TextView body, final TextView body_end) {
		
		asyncBitmapLoader = new AsyncBitmapLoader();
	
		// The image view is hidden when the picture URL is empty or equals the fixed placeholder
		// image URL.
		if(info.getLitpicurl().equals("")||info.getLitpicurl().equals("http://app-server.example/gangtie/images/null.png")){
			image.setVisibility(View.GONE);
		}else{
			image.setVisibility(View.VISIBLE);
			
			Bitmap bitmap = asyncBitmapLoader.loadBitmap(image,info.getLitpicurl(),
					new AsyncBitmapLoader.ImageCallBack() {

						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							imageView.setImageBitmap(bitmap);
							System.out.println(bitmap);
						}
					});
			// A null result shows the banner drawable until the callback, when AsyncBitmapLoader
			// invokes it, sets the loaded bitmap.
			if (bitmap == null) {
				image.setImageResource(R.drawable.banner);
			} else {
				image.setImageBitmap(bitmap);
			}
		}
		
		

		// The listener is attached even when the image is hidden, and it opens Pic with the
		// picture URL.
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Pic.class);
				intent.putExtra("url", info.getLitpicurl());
				context.startActivity(intent);
			}
		});
		

		title.setText(info.getTitle());

		StringBuffer sb = new StringBuffer();
		sb.append("\u53d1\u5e03\u65f6\u95f4\uff1a").append(info.getDtime());
		dtime.setText(sb.toString());

	
		String text=info.getBody();
	      
	      StringBuilder  sbbody=new StringBuilder();
	      StringBuilder sbbodyend=new StringBuilder();
	      // Splits the body at 55 characters: a 60-character body puts characters 0 to 54 in body
	      // and the last 5 in body_end, while a body of 55 or fewer leaves body_end empty.
	      for(int i=0;i<text.length();i++){
	          if(i<55){
	              sbbody.append(text.charAt(i));
	          }else{
	              sbbodyend.append(text.charAt(i));
	             
	          }
	         
	      }
	      body.setText(sbbody.toString());
	      body_end.setText(sbbodyend.toString());
	      
	     
	}

	/**
	 * Flags 0 and 4 both return to HomeAct with flag 0, while 2 and 3 pass their own value to
	 * HomeAct. Flag 5 opens ShoucangAct, 6 opens PinglunAct, and any other value does nothing.
	 * CLEAR_TOP brings an existing instance forward and closes the activities above it.
	 */
	public void setBackView(Context context) {
		switch (flag) {
		case 0:
			Intent i0=new Intent(context,HomeAct.class);
			i0.putExtra("flag", 0);
			i0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i0);
			break;
		case 3:
			Intent intent = new Intent(context, HomeAct.class);
			intent.putExtra("flag", 3);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			break;
		case 2:
			Intent i1 = new Intent(context, HomeAct.class);
			i1.putExtra("flag", 2);
			i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i1);
			break;
		case 5:
			Intent i2 = new Intent(context, ShoucangAct.class);
			i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i2);
			break;
		case 6:
			Intent i3 = new Intent(context, PinglunAct.class);
			i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i3);
			break;
		case 4:
			Intent i=new Intent(context,HomeAct.class);
			i.putExtra("flag", 0);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			break;
		}

	}
	public void shoucang(final Context context,LinearLayout l1){
		l1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Preferences are read on each click, so a login made after the screen opened is seen;
			// a mid of 0 means no member is logged in.
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("save_pres", Context.MODE_PRIVATE);
			final int mid = sharedPreferences.getInt("mid", 0);
			if (mid!=0) {
				if(!"".equals(info.getId())){
					new AlertDialog.Builder(context).setTitle("\u6536\u85cf\u63d0\u793a").setMessage("\u662f\u5426\u6536\u85cf\u6b64\u6761\u65b0\u95fb\uff1f")
							.setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The thread starts itself from its constructor, so creating
									// it is enough.
									new ShoucangNews(context, info.getId(), mid+"");
									
								}
							}).setNegativeButton("\u5426", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							}).create().show();
				}else{
					Toast.makeText(context, "\u627e\u4e0d\u5230\u8be5\u6761\u65b0\u95fb", Toast.LENGTH_SHORT).show();
				}		
			}else{
				Toast.makeText(context, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
			}
			
			}
		});
	}
	public void pinglun(final Context context,LinearLayout l3) {
		l3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				View view = LayoutInflater.from(context).inflate(R.layout.pinglun_dialog, null);
				final EditText editText = (EditText) view.findViewById(R.id.pinglun_dialog_text);
				new AlertDialog.Builder(context).setTitle("\u53d1\u8868\u8bc4\u8bba").setView(view).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The login check runs only when the dialog is confirmed, so a logged-out
						// user can type a comment before being told to log in.
						SharedPreferences sharedPreferences = context
								.getSharedPreferences("save_pres", Context.MODE_PRIVATE);
						final int mid = sharedPreferences.getInt("mid", 0);
						if (mid!=0) {
							if(!"".equals(info.getId())){
								// The trimmed text is both checked and sent, so input made only of
								// whitespace counts as empty.
								if (!"".equals(editText.getText().toString().trim())) {
									new PinglunNews(context, info.getId(), mid+"", editText.getText().toString().trim());
								}else{
									Toast.makeText(context, "\u8bc4\u8bba\u5185\u5bb9\u4e3a\u7a7a\uff0c\u8bc4\u8bba\u5931\u8d25", Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(context, "\u627e\u4e0d\u5230\u8be5\u6761\u65b0\u95fb", Toast.LENGTH_SHORT).show();
							}		
						}else{
							Toast.makeText(context, "\u8bf7\u5148\u767b\u5f55", Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create().show();
				
			}
		});
	}
	/**
	 * Adds the news item to the member's favorites on a background thread and reports the outcome
	 * on the thread that created it.
	 */
	class  ShoucangNews extends Thread {
		private Context mcontext;
		private String aid,mid;
		private ProgressDialog dialog;
		public ShoucangNews (Context context,String aid,String mid) {
			mcontext = context;
			this.aid = aid;
			this.mid = mid;
			// Without a network connection only a toast appears, and the thread is never started,
			// so the Handler never receives a message.
			if (Tool.checkNet(context)) {
				dialog = new ProgressDialog(mcontext);
				dialog.setMessage("\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
				dialog.show();
				// handler is already assigned at this point, because instance field initializers
				// run before the constructor body.
				start();
			}else{
				Toast.makeText(mcontext, "\u5f53\u524d\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT).show();
			}
		}

		public void run(){
			
			Message msg;
			// Runs off the UI thread; a null reply is treated as failure.
			String jsonString = Tool.AccessService(packToJson());
			
			if (jsonString != null) {
				parseJson(jsonString);
				// Message 0 is sent for any non-null reply, whether or not parseJson finds an id.
				msg = handler.obtainMessage(0);
			}else{
				msg = handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}

		/**
		 * Created during construction, which happens in a click callback on the UI thread, so
		 * handleMessage runs there and can touch the dialog and show UI.
		 */
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				dialog.dismiss();
				switch (msg.what) {
				case 0:
				Toast.makeText(mcontext, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Tool.errDialog(mcontext);
					break;
				}
			}
		};
		/**
		 * The request carries the fixed cid "106", the news id and the member id. If put throws,
		 * the fields added before it remain.
		 */
		private String packToJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cid", "106");
				jsonObject.put("aid", aid);
				jsonObject.put("mid", mid+"");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}
		/**
		 * Only logs the returned id; a missing or malformed id is caught and printed.
		 */
		private void parseJson(String jsonString) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				String id = jsonObject.getString("id");//返回的id
				System.out.println("id=" + id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Posts a comment on the news item, following the same constructor, run and Handler flow as
	 * ShoucangNews.
	 */
	class PinglunNews extends Thread {
		private Context mcontext;
		private String aid,mid,pinglun;
		private ProgressDialog dialog;
		public PinglunNews (Context context,String aid,String mid,String pinglun) {
			mcontext = context;
			this.aid = aid;
			this.mid = mid;
			this.pinglun = pinglun;
			if (Tool.checkNet(context)) {
				dialog = new ProgressDialog(mcontext);
				dialog.setMessage("\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
				dialog.show();
				start();
			}else{
				Toast.makeText(mcontext, "\u5f53\u524d\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT).show();
			}
		}

		public void run(){
			
			Message msg;
			String jsonString = Tool.AccessService(packToJson());
			
			if (jsonString != null) {
				parseJson(jsonString);
				msg = handler.obtainMessage(0);
			}else{
				msg = handler.obtainMessage(1);
			}
			handler.sendMessage(msg);
		}

		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				dialog.dismiss();
				switch (msg.what) {
				case 0:
				Toast.makeText(mcontext, "\u8bc4\u8bba\u6210\u529f", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Tool.errDialog(mcontext);
					break;
				}
			}
		};
		/**
		 * Same request shape as the favorite call, but with cid "107" and the comment text under
		 * "pinglun".
		 */
		private String packToJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("cid", "107");
				jsonObject.put("aid", aid);
				jsonObject.put("mid", mid+"");
				jsonObject.put("pinglun", pinglun);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject.toString();
		}
		private void parseJson(String jsonString) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				String id = jsonObject.getString("id");//返回的id
				System.out.println("id=" + id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
