/*
 * Shows one news item and its action rows. NewsOperate fills the image and text views and wires
 * the l1 and l3 rows. share() builds a share item from the "news" extra plus an asset image, and
 * opens the share library's list on click. Share callbacks arrive in DemoHandler, which turns them
 * into message codes for the activity's handler, where each code becomes a toast. The cancel
 * button removes stored credentials for several share platforms.
 */
package com.prisalin.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrilin.BShare;
import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.Config;
import com.fenrilin.core.DefaultHandler;
import com.fenrilin.core.PlatformType;
import com.fenrilin.core.ShareResult;
import com.prisalin.entity.NewsInfo;
import com.prisalin.operate.NewsOperate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NewsAct extends Activity {
	private TextView text1, text2, text3, text4;// 标题，时间，来源
	private ImageView image;
	private Button back, cancel;
	private LinearLayout l1, l2, l3;// 收藏，分享，评论
	private BSShareItem shareItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_act);

		// 设置内容
		NewsOperate operate = new NewsOperate(this);
		image = (ImageView) findViewById(R.id.news_image);
		text1 = (TextView) findViewById(R.id.news_text1);
		text2 = (TextView) findViewById(R.id.news_text2);
		text3 = (TextView) findViewById(R.id.news_text3);
		text4 = (TextView) findViewById(R.id.news_text4);
		operate.setContent(this, image, text1, text2, text3, text4);

		// 返回按钮事件
		back = (Button) findViewById(R.id.news_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 收藏
		l1 = (LinearLayout) findViewById(R.id.news_l1);
		operate.shoucang(this, l1);
		// 分享
		l2 = (LinearLayout) findViewById(R.id.news_l2);
		// share() reads l2, so l2 must be assigned before this call. The handler it uses already
		// exists because field initializers ran at construction.
		share();
		// 评论
		l3 = (LinearLayout) findViewById(R.id.news_l3);
		operate.pinglun(this, l3);
		
		//清除当前账号
		cancel = (Button)findViewById(R.id.news_cancel);
		// cancel() uses the cancel field, so the lookup must come before it.
		cancel();
	}

	/*
	 * 分享
	 */
	private void share() {
		// 不显示更多
		Config.configObject().setShouldDisplayMore(false);
		Config.configObject().setAutoCloseShareList(true);
		// 匿名验证
		BShare.allowVerify(true);

		// Expects a "news" extra that is a NewsInfo with a non-null body. The text is a fixed
		// prefix, then the title, then at most the first 80 body characters, then a download
		// suffix. A 200-character body contributes 80 characters; a 30-character body contributes
		// all 30.
		String body = ((NewsInfo) getIntent().getSerializableExtra("news")).getBody();
		shareItem = new BSShareItem(PlatformType.SOHUMINIBLOG, "",
				"分享纪晓岚："
						+ ((NewsInfo) getIntent().getSerializableExtra("news"))
								.getTitle() + 
								body.substring(0, Math.min(80, body.length()))+"......http://downloads.example/down/android/prisalin.apk"
						, "http://downloads.example/down/android/prisalin.apk");
		/*
		 * 分享图片取自assets
		 */
		AssetManager am = getAssets();
		// The asset is copied into memory in chunks of up to 1024 bytes until read() returns -1. A
		// 2500-byte file read in full chunks takes 1024 + 1024 + 452.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream is;
		// If the asset can't be opened or read, the IOException is swallowed and the item is
		// shared without the image set here.
		try {
			is = am.open("lodding.png");
			byte[] buff = new byte[1024];
			if (is != null) {
				int len;
				while ((len = is.read(buff, 0, buff.length)) != -1) {
					baos.write(buff, 0, len);
				}
				is.close();
				baos.flush();
				byte[] data = baos.toByteArray();
				shareItem.setImg(data);
			}
		} catch (IOException e) {
		}
		// The item is built once in onCreate. Every click reuses it and gives the library a fresh
		// DemoHandler.
		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BShare.showShareList(NewsAct.this, shareItem,
						new DemoHandler(handler));
			}
		});
	}

	/**
	 * 将分享回调转发给Handler
	 *
	 */
	private class DemoHandler extends DefaultHandler {

		/**
		 * The activity's handler. Every callback goes through it, so the toasts run on the main
		 * thread it belongs to.
		 */
		private Handler handler;

		public DemoHandler(Handler handler) {
			this.handler = handler;
		}

		public void onShareComplete(PlatformType p, ShareResult sr) {

			// Success maps to 1 and failure to 2, with the ShareResult attached as msg.obj. Start
			// is 3 and verification error is 4.
			Message msg = handler.obtainMessage(sr.isSuccess() ? 1 : 2, sr);
			handler.sendMessage(msg);
		}

		public void onShareStart(PlatformType p, BSShareItem shareItem) {

			handler.sendEmptyMessage(3);
		}

		public void onVerifyError(PlatformType p) {

			handler.sendEmptyMessage(4);
		}
	}

	/**
	 * Created with the activity on the main thread, before onCreate, so share() can hand it out.
	 * Codes 1 to 3 each have their own toast. Any other code, which DemoHandler only sends as 4,
	 * shows the verification-error toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(NewsAct.this, "分享成功", Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 2) {
				Toast.makeText(NewsAct.this, "分享失败", Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == 3) {
				Toast.makeText(NewsAct.this, "分享中", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(NewsAct.this, "验证错误", Toast.LENGTH_SHORT).show();
			}

		};
	};
	private void cancel(){
		cancel.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// 清除当前账号
			BShare.removeCredential(NewsAct.this, PlatformType.RENREN);
			BShare.removeCredential(NewsAct.this, PlatformType.KAIXIN);
			BShare.removeCredential(NewsAct.this, PlatformType.SINAMINIBLOG);
			BShare.removeCredential(NewsAct.this, PlatformType.SOHUMINIBLOG);
			BShare.removeCredential(NewsAct.this, PlatformType.QQMB);
			Toast.makeText(NewsAct.this, "已清除当前分享账号!", Toast.LENGTH_SHORT)
					.show();
		}
	});
	}
}
