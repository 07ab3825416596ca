/*
 * A dialog that lists several social platforms as buttons and shares one item to whichever button
 * is tapped. A tap looks up a platform object, gives it the item and the callback handler, checks
 * that the device is online and that the platform validates, then runs the share on a background
 * task. Window handlers registered beforehand are notified once when the dialog is dismissed. The
 * "more" button either opens a further list with the same item and handler or is hidden, depending
 * on the configuration.
 */
package com.fenrilin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.fenrilin.core.BSShareItem;
import com.fenrilin.core.BShareHandler;
import com.fenrilin.core.BShareWindowHandler;
import com.fenrilin.core.Config;
import com.fenrilin.core.PlatformType;
import com.fenrilin.platform.IPlatform;
import com.fenrilin.platform.Platform;
import com.fenrilin.utils.BSUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的Sns列表
 * 
 */
public class ShareList extends Dialog {
    /**
     * These views stay null until onCreate runs, and any of them stays null if the layout has no
     * matching id; a click listener is attached only to the buttons that were found.
     */
    private View btnSina;
    private View btnQQMB;
    private View btnSohu;
    private View btnKaixin;
    private View btnRenren;
    private View btnMore;

    // 分享内容
    private BSShareItem shareItem;
    // 分享回调处理对象
    private BShareHandler handler;

    /**
     * A handler registered twice is kept twice and so notified twice on dismiss.
     */
    private List<BShareWindowHandler> windowHandlers = new ArrayList<BShareWindowHandler>();

    public ShareList(Context context, BSShareItem shareItem, BShareHandler handler) {
        // The dialog theme is looked up by resource name at runtime rather than through a
        // generated id.
        super(context, BSUtils.getResourseIdByName(context, "style", "bshare_dialog"));
        this.shareItem = shareItem;
        this.handler = handler;
    }

    /**
     * A null window handler is skipped by registerWindowHandler, so this constructor then behaves
     * like the three-argument one.
     */
    public ShareList(Context context, BSShareItem shareItem, BShareWindowHandler windowHandler, BShareHandler handler) {
        this(context, shareItem, handler);
        this.registerWindowHandler(windowHandler);
    }

    /**
     * 注册窗口回调处理对象
     * 
     * @param handler
     */
    public void registerWindowHandler(BShareWindowHandler handler) {
        if (handler != null) {
            this.windowHandlers.add(handler);
        }
    }

    /**
     * 取消注册窗口回调处理对象
     * 
     * @param handler
     */
    public void unregisterWindowHandler(BShareWindowHandler handler) {
        if (handler != null) {
            // List.remove drops only the first matching entry, so a handler registered twice stays
            // registered once.
            this.windowHandlers.remove(handler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A tap outside the dialog cancels it, and the dismiss listener below still runs in that
        // case.
        setCanceledOnTouchOutside(true);
        // This must come before setContentView, because a window feature can no longer be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View layoutView = LayoutInflater.from(getContext()).inflate(
                BSUtils.getResourseIdByName(getContext(), "layout", "bshare_share_list"), null);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each registered handler is told once, and the list is then cleared, so a second
                // dismiss or a reshow notifies nobody until handlers register again. The argument
                // is this dialog.
                if (!windowHandlers.isEmpty()) {
                    for (BShareWindowHandler handler : windowHandlers) {
                        if (handler != null) {
                            handler.onWindowClose(ShareList.this);
                        }
                    }

                    windowHandlers.clear();
                }
            }
        });

        setContentView(layoutView);
        // findViewById only finds these views after setContentView has installed the inflated
        // layout.
        btnSina = findViewById(BSUtils.getResourseIdByName(getContext(), "id", "share_button_sina"));
        btnSohu = findViewById(BSUtils.getResourseIdByName(getContext(), "id", "share_button_sohu"));
        btnQQMB = findViewById(BSUtils.getResourseIdByName(getContext(), "id", "share_button_qqmb"));
        btnKaixin = findViewById(BSUtils.getResourseIdByName(getContext(), "id", "share_button_kaixin"));
        btnRenren = findViewById(BSUtils.getResourseIdByName(getContext(), "id", "share_button_renren"));
        btnMore = findViewById(BSUtils.getResourseIdByName(getContext(), "id", "share_button_more"));

        if (btnSina != null) {
            btnSina.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    share(PlatformType.SINAMINIBLOG);
                }
            });
        }

        if (btnSohu != null) {
            btnSohu.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    share(PlatformType.SOHUMINIBLOG);
                }
            });
        }

        if (btnQQMB != null) {
            btnQQMB.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    share(PlatformType.QQMB);
                }
            });
        }

        if (btnKaixin != null) {
            btnKaixin.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    share(PlatformType.KAIXIN);
                }
            });
        }

        if (btnRenren != null) {
            btnRenren.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    share(PlatformType.RENREN);
                }
            });
        }

        // more
        if (btnMore != null) {
            // The configuration is read once here, so changing it later has no effect on a dialog
            // that has already been created.
            if (Config.configObject().isShouldDisplayMore()) {
                btnMore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The new list gets the same item and handler but none of the window
                        // handlers; dismissing this dialog afterwards notifies and clears them
                        // here.
                        MoreList moreList = new MoreList(getContext(), shareItem, handler);
                        moreList.show();
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            } else {
                btnMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分享到sns
     * 
     * @param platformType
     */
    public void share(PlatformType platformType) {
        // The platform receives the item and the handler before any check is made, even when the
        // share is then skipped.
        final IPlatform platform = Platform.getPlatform(getContext(), platformType);
        platform.setShareItem(shareItem);
        platform.setBShareHandler(handler);
        // When the device is offline, only a short message is shown and no share is attempted.
        if (!BSUtils.isOnline(getContext())) {
            Toast.makeText(getContext(),
                    BSUtils.getResourseIdByName(getContext(), "string", "bshare_error_msg_offline"), Toast.LENGTH_SHORT)
                    .show();
        } else if (platform.validation(true)) {
            // platform.share() runs off the UI thread, and the task's result is ignored.
            AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
                @Override
                protected Object doInBackground(Object... arg0) {
                    platform.share();
                    return null;
                }
            };
            task.execute();
        }
        // This check runs on every path through share, so the list can close even after the
        // offline message or a failed validation.
        if (Config.configObject().isAutoCloseShareList() && isShowing()) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: it dismisses the dialog and returns true so the default
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                dismiss();
            }
            return true;
        }
        // Every other key gets the default Dialog handling.
        return super.onKeyDown(keyCode, event);
    }
}
